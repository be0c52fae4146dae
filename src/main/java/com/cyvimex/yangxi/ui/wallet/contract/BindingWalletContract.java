/*
 * Declares the Model, View and Presenter types that the binding flow shares. Each Presenter
 * request method pairs with one Model method that returns an rx Observable, and the View receives
 * the result through the matching return callback. Every request carries its input as a single
 * JSON string.
 */
package com.cyvimex.yangxi.ui.wallet.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface BindingWalletContract {
interface Model extends BaseModel {
    Observable<WalletInfo> OpenWallet( String jsonStr);
    Observable<WallTokenbean> getVcode(String jsonStr);
    Observable<Object> checkVcode(String jsonStr);
}


interface View extends BaseView {
    void returnResult(WalletInfo walletInfo);
    void returnVcode(String vcode);
    void returnCheckcode(Object result);
}


abstract class Presenter extends BasePresenter<BindingWalletContract.View,BindingWalletContract.Model> {
    public abstract void OpenWalletRequest(String jsonStr);
    public abstract void getVcodeRequest(String jsonStr);
    public abstract void checkVcodeRequest(String jsonStr);
}
}
