/*
 * Requests discovery data through the model and hands the FindBean to the view's callBack, or the
 * error message to showErrorTip. The subscription is kept in mRxManage.
 */
package com.cyvimex.yangxi.ui.main.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.FindBean;
import com.cyvimex.yangxi.ui.main.contract.FindContract;

public class FindPresenter extends FindContract.Presenter {
    @Override
    public void loadFindData(String s) {
        mRxManage.add(mModel.getFindData(s).subscribe(new RxSubscriber<FindBean>(mContext, false) {
            @Override
            protected void _onNext(FindBean bean) {
                mView.callBack(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
