/*
 * Runs the binding Model's three calls and routes their results to the View. Each request
 * subscribes to the Model's Observable with an RxSubscriber and registers the subscription with
 * the inherited mRxManage. On success it calls the View's matching return method, and every
 * failure goes to showErrorTip with the subscriber's message.
 */
package com.cyvimex.yangxi.ui.wallet.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.contract.BindingWalletContract;

public class BindingWalletPersenter extends BindingWalletContract.Presenter {

         @Override
    public void OpenWalletRequest(String jsonStr) {
        mRxManage.add(mModel.OpenWallet(jsonStr).subscribe(new RxSubscriber<WalletInfo>(mContext, true) {

            @Override
            protected void _onNext(WalletInfo walletInfo) {
                mView.returnResult(walletInfo);
            }

            @Override
            protected void _onError(String message) {
                // A failed open shows an error tip here and never calls returnResult;
                // OpenWalletPersenter handles this case differently.
                mView.showErrorTip(message);
            }
        }));
    }
    @Override
    public void getVcodeRequest(String jsonStr) {
        mRxManage.add(mModel.getVcode(jsonStr).subscribe(new RxSubscriber<WallTokenbean>(mContext, true) {
            @Override
            protected void _onNext(WallTokenbean tokenBean) {
                // returnVcode always receives null from this presenter, so it only signals that
                // the request succeeded.
                mView.returnVcode(null);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }    @Override
    public void checkVcodeRequest(String jsonStr) {
        mRxManage.add(mModel.checkVcode(jsonStr).subscribe(new RxSubscriber<Object>(mContext, true) {
            @Override
            protected void _onNext(Object result) {
                mView.returnCheckcode(result);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
