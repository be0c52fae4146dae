/*
 * Subscribes to the model's save calls and forwards each result to the matching view callback.
 */
package com.cyvimex.yangxi.ui.person.presenter;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.ModifyAvatarResponseBean;
import com.cyvimex.yangxi.ui.person.contract.MyDataContract;

/**
 * Hands each whole answer to the view; network errors go to showErrorTip.
 */
public class MyDataPresenter extends MyDataContract.Presenter {
    /**
     * Relies on mModel, mView and mContext being set first; the subscription goes into mRxManage
     * with the presenter's others.
     */
    @Override
    public void saveUserHead(String json) {
        mRxManage.add(mModel.saveUserHead(json).subscribe(new RxSubscriber<ModifyAvatarResponseBean>(mContext, true) {
            @Override
            protected void _onNext(ModifyAvatarResponseBean bean) {
                mView.saveUserHeadCall(bean);
            }

            @Override
            protected void _onError(String message) {
                // The view decides how to show the message; nothing is retried.
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void saveUserDatum(String json) {
        mRxManage.add(mModel.saveUserDatum(json).subscribe(new RxSubscriber<BaseRespose<Object>>(mContext, true) {
            @Override
            protected void _onNext(BaseRespose<Object> bean) {
                mView.saveUserDatumCall(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
