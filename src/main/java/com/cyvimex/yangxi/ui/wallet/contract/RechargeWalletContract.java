/*
 * Declares the recharge flow. The Model fetches wallet info, the payment-mode switch and an order
 * as Observables, and the Presenter's three request methods feed the View's callbacks. Fetching an
 * order has no View callback that carries the order; a successful payment surfaces only later,
 * through returnSucess.
 */
package com.cyvimex.yangxi.ui.wallet.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.PaymentSwitchBean;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WalletOrderInfo;

import rx.Observable;

public interface RechargeWalletContract {
interface Model extends BaseModel {
    Observable<WalletInfo> getWalletinfo( String jsonStr);
    Observable<PaymentSwitchBean> getModeOfPaymentSwitch( String jsonStr);
    Observable<WalletOrderInfo> getOrder(String jsonStr);
}


interface View extends BaseView {
    void returnWalletinfo(WalletInfo bean);
    void returnModeOfPaymentSwitch(PaymentSwitchBean mPaymentSwitchBean);
    /**
     * Called after a balance payment or the payment result status "9000", never on a pending or failed payment.
     */
    void returnSucess();
}


abstract class Presenter extends BasePresenter<RechargeWalletContract.View,RechargeWalletContract.Model> {
    public abstract void RequestWalletPresenter(String jsonStr);
    public abstract void getModeOfPaymentSwitch(String jsonStr);
     /**
      * The order itself never reaches the View; the Presenter acts on the order's pay type
      * directly.
      */
     public abstract void getOrderRequest(String jsonStr);
}
}
