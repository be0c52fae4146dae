/*
 * Drives the open-wallet Model for its View, using the same subscribe-and-forward pattern as the
 * binding presenter, with an added token request whose WallTokenbean is passed to returnToken as
 * is. Each subscription is added to the inherited mRxManage. Failures of the token, Vcode and
 * check requests all go to showErrorTip.
 */
package com.cyvimex.yangxi.ui.wallet.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.contract.OpenWalletContract;

/**
 * Differs from BindingWalletPersenter in its error handling: open failures become a null result.
 */
public class OpenWalletPersenter extends OpenWalletContract.Presenter {

         @Override
    public void OpenWalletRequest(String jsonStr) {
        mRxManage.add(mModel.OpenWallet(jsonStr).subscribe(new RxSubscriber<WalletInfo>(mContext, true) {

            @Override
            protected void _onNext(WalletInfo walletInfo) {
                mView.returnResult(walletInfo);
            }

            @Override
            protected void _onError(String message) {
                // No error tip is shown on this path, so returnResult must treat null as the
                // failure case instead of dereferencing it.
                mView.returnResult(null);

            }
        }));
    }
    @Override
    public void getTokenRequest(String jsonStr) {
        mRxManage.add(mModel.getToken(jsonStr).subscribe(new RxSubscriber<WallTokenbean>(mContext, true) {
            @Override
            protected void _onNext(WallTokenbean tokenBean) {
                mView.returnToken(tokenBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
    @Override
    public void getVcodeRequest(String jsonStr) {
        mRxManage.add(mModel.getVcode(jsonStr).subscribe(new RxSubscriber<WallTokenbean>(mContext, true) {
            @Override
            protected void _onNext(WallTokenbean tokenBean) {
                // returnVcode is always called with null here, as in the binding presenter, so
                // only the fact of success reaches the View.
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
