/*
 * Runs the three splash requests from SplashModel. Main data goes to the view's returnMaindata and
 * boot data to returnBootdata, with errors sent to showErrorTip, and both subscriptions are held
 * in mRxManage. The first-start report ignores both its result and its error.
 */
package com.cyvimex.yangxi.ui.main.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.ui.main.contract.SplashContract;

public class SplashPresenter extends SplashContract.Presenter {
    @Override
    public void lodeMaindataRequest(String uid) {
        // Main data arrives as an AdvBean, so the view receives advert data under the name
        // returnMaindata.
        mRxManage.add(mModel.GetMaindata(uid).subscribe(new RxSubscriber<AdvBean>(mContext, false) {
            @Override
            protected void _onNext(AdvBean bean) {
                mView.returnMaindata(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void loadbootdataRequest(String uid) {
        mRxManage.add(mModel.GetBootdata(uid).subscribe(new RxSubscriber<BootBean>(mContext, false) {
            @Override
            protected void _onNext(BootBean bean) {
                mView.returnBootdata(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * 启动页随即关闭，所以不加入mRxManage，请求不随页面销毁而取消
     */
    @Override
    public void firstStart(String uid) {
        // Both callbacks are empty, so a failed report leaves no trace on screen and is not
        // retried.
        mModel.firstStart(uid).subscribe(new RxSubscriber<Object>(mContext, false) {
            @Override
            protected void _onNext(Object o) {
            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
}
