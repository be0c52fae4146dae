/*
 * Connects the post screen's view to PostModel. Each public method subscribes to one model call,
 * adds the subscription to mRxManage and passes the result to the matching view callback.
 * getPostType and getEditPostInfo subscribe with the flag true, the other three with false.
 * postRequest and EditPostInfo call stopLoading before their callback. mView and mModel must
 * already be set when any of these methods runs.
 */
package com.cyvimex.yangxi.ui.bbs.presenter;

import android.text.TextUtils;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.bean.PostResponseBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.bean.UploadPhotoResponseBean;
import com.cyvimex.yangxi.ui.bbs.contract.PostContract;

import okhttp3.MultipartBody;

/**
 * Failures are shown as a toast and reset the screen through showErrorTip.
 */
public class PostPresenter extends PostContract.Presenter {
    @Override
    public void getPostType(String json) {
        mRxManage.add(mModel.getPostType(json).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, true) {
            @Override
            protected void _onNext(PostTypeResponseBean bean) {
                mView.getPostTypeCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                onFail(message);
            }
        }));
    }

    @Override
    public void getEditPostInfo(String json) {
        mRxManage.add(mModel.getEditPostInfo(json).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, true) {
            @Override
            protected void _onNext(PostTypeResponseBean bean) {
                mView.getEditPostInfoCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                onFail(message);
            }
        }));
    }

    @Override
    public void uploadPhoto(final int index, MultipartBody body) {
        mRxManage.add(mModel.uploadPhoto(body).subscribe(new RxSubscriber<UploadPhotoResponseBean>(mContext, false) {
            @Override
            protected void _onNext(UploadPhotoResponseBean bean) {
                mView.uploadCallBack(index, bean);
            }

            @Override
            protected void _onError(String message) {
                onFail(message);
            }
        }));
    }

    @Override
    public void postRequest(MultipartBody body) {
        mRxManage.add(mModel.postRequest(body).subscribe(new RxSubscriber<PostResponseBean>(mContext, false) {
            @Override
            protected void _onNext(PostResponseBean bean) {
                mView.stopLoading();
                // TextUtils.equals treats a null errcode as different from "0", so a missing code
                // also shows errmsg.
                if (!TextUtils.equals(bean.getErrcode(), "0")) {
                    ToastUitl.showError(bean.getErrmsg());
                }
                // This runs whether errcode is "0" or not, so postCallBack has to check errcode
                // itself.
                mView.postCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                onFail(message);
            }
        }));
    }

    @Override
    public void EditPostInfo(String json) {
        mRxManage.add(mModel.EditPostInfo(json).subscribe(new RxSubscriber<PostTypeResponseBean>(mContext, false) {
            @Override
            protected void _onNext(PostTypeResponseBean bean) {
                mView.stopLoading();
                mView.EditPostInfoCallBack(bean);
            }

            @Override
            protected void _onError(String message) {
                onFail(message);
            }
        }));
    }

    /**
     * Every error path uses this, so changing it changes failure handling for all five requests.
     */
    private void onFail(String message) {
        ToastUitl.showError(message);
        mView.showErrorTip(message);
    }
}
