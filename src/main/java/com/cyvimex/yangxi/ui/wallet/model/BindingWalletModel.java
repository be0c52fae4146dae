/*
 * Implements the binding Model by passing each JSON string to the service returned by
 * Api.getWallDefault(7) and composing the reply with RxHelper.handleResult(), so each Observable
 * emits the typed payload the presenter subscribes to. All three calls use that same service
 * selector, so changing it means changing every method.
 */
package com.cyvimex.yangxi.ui.wallet.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.contract.BindingWalletContract;

import rx.Observable;

public class BindingWalletModel implements BindingWalletContract.Model{
        @Override
    public Observable<WalletInfo> OpenWallet(String jsonStr) {
        return Api.getWallDefault(7)
                .openWallet(jsonStr)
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
