/*
 * Implements the recharge Model. Order and wallet-info requests pass their JSON string to the
 * Api.getWallDefault(7) service, and every reply is composed with RxHelper.handleResult() into a
 * typed Observable for the presenter.
 */
package com.cyvimex.yangxi.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.PaymentSwitchBean;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WalletOrderInfo;
import com.cyvimex.yangxi.ui.wallet.contract.RechargeWalletContract;

import rx.Observable;

public class RechargeWalletModel implements RechargeWalletContract.Model{
        @Override
    public Observable<WalletOrderInfo> getOrder(String jsonStr) {
        return Api.getWallDefault(7)
                .wallerGetorder(jsonStr)
                .compose(RxHelper.handleResult());
    }
    @Override
    public Observable<WalletInfo> getWalletinfo(String jsonStr) {
        return Api.getWallDefault(7)
                .getWalletinfo(jsonStr)
                .compose(RxHelper.handleResult());
    }
    @Override
    public Observable<PaymentSwitchBean> getModeOfPaymentSwitch(String jsonStr) {
        // Unlike the two wallet calls, the payment-mode switch goes through Api.getDefault(1)
        // rather than the wallet service.
        return Api.getDefault(1)
                .getModeOfPaymentSwitch(jsonStr)
                .compose(RxHelper.handleResult());
    }

}
