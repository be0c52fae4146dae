/*
 * Has the same three-part shape as the binding contract, plus a token step: the Model adds
 * getToken, the Presenter adds getTokenRequest, and the View adds returnToken, which receives the
 * WallTokenbean itself. Opening, Vcode requests and Vcode checks keep their shapes, with each
 * request taking one JSON string and answering through one View callback.
 */
package com.cyvimex.yangxi.ui.wallet.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;

import rx.Observable;

public interface OpenWalletContract {
interface Model extends BaseModel {
    Observable<WalletInfo> OpenWallet( String jsonStr);
    Observable<WallTokenbean> getToken(String jsonStr);
    Observable<WallTokenbean> getVcode(String jsonStr);
    Observable<Object> checkVcode(String jsonStr);
}


interface View extends BaseView {
    void returnResult(WalletInfo walletInfo);
    void returnToken(WallTokenbean token);
    void returnVcode(String vcode);
    void returnCheckcode(Object result);
}


abstract class Presenter extends BasePresenter<OpenWalletContract.View,OpenWalletContract.Model> {
    public abstract void OpenWalletRequest(String jsonStr);
    public abstract void getTokenRequest(String jsonStr);
    public abstract void getVcodeRequest(String jsonStr);
    public abstract void checkVcodeRequest(String jsonStr);
}
}
