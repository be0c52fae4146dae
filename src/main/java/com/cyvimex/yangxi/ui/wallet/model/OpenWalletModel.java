/*
 * Implements the open-wallet Model. Each call goes to the service from Api.getWallDefault(7) and
 * is composed with RxHelper.handleResult(), so it yields a typed Observable. Opening, Vcode
 * requests and Vcode checks forward the caller's JSON string as is. Only the token call builds its
 * request from other values.
 */
package com.cyvimex.yangxi.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.contract.OpenWalletContract;
import com.cyvimex.yangxi.utils.BaseUtil;

import rx.Observable;

public class OpenWalletModel implements OpenWalletContract.Model{
        @Override
    public Observable<WalletInfo> OpenWallet(String jsonStr) {
        return Api.getWallDefault(7)
                .openWallet(jsonStr)
                .compose(RxHelper.handleResult());
    }
    @Override
    public Observable<WallTokenbean> getToken(String jsonStr) {
        // The token request sends BaseUtil's wallet SDK name and WalletSDKPwd, along with three
        // fixed string arguments.
        return Api.getWallDefault(7)
                .getToken(BaseUtil.getWalletSDKName(),BaseUtil.WalletSDKPwd,"password","wallet","secret")
                .compose(RxHelper.handleResult());
    }
    @Override
    public Observable<WallTokenbean> getVcode(String jsonStr) {
        return Api.getWallDefault(7)
                .getWallVcode(jsonStr)
                .compose(RxHelper.handleResult());
    }
    @Override
    public Observable<Object> checkVcode(String jsonStr) {
        return Api.getWallDefault(7)
                .checkWallVcode(jsonStr)
                .compose(RxHelper.handleResult());
    }
}
