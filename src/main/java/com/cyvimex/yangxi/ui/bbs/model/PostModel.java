/*
 * Builds the forum post requests for PostContract.Model, one Observable per server call;
 * PostPresenter does the subscribing. Four methods pass the request through RxHelper.handleResult
 * before returning it. postRequest only sets io-thread subscription and main-thread delivery and
 * returns the raw PostResponseBean.
 */
package com.cyvimex.yangxi.ui.bbs.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.PostResponseBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.bean.UploadPhotoResponseBean;
import com.cyvimex.yangxi.ui.bbs.contract.PostContract;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * All calls go to the forum server (host 2).
 */
public class PostModel implements PostContract.Model {
    @Override
    public Observable<PostTypeResponseBean> getPostType(String json) {
        return Api.getDefault(2).getPostType(json).compose(RxHelper.<PostTypeResponseBean>handleResult());
    }

    @Override
    public Observable<PostTypeResponseBean> getEditPostInfo(String json) {
        return Api.getDefault(2).getEditPostInfo(json).compose(RxHelper.<PostTypeResponseBean>handleResult());
    }

    @Override
    public Observable<PostTypeResponseBean> EditPostInfo(String json) {
        return Api.getDefault(2).EditPostInfo(json).compose(RxHelper.<PostTypeResponseBean>handleResult());
    }

    @Override
    public Observable<UploadPhotoResponseBean> uploadPhoto(MultipartBody body) {
        return Api.getDefault(2).uploadPhoto(body).compose(RxHelper.<UploadPhotoResponseBean>handleResult());
    }

    /**
     * The caller reads errcode from the bean itself, so the body is not unwrapped.
     */
    @Override
    public Observable<PostResponseBean> postRequest(MultipartBody body) {
        // The thread switches are set here directly, so the result still arrives on the Android
        // main thread where views can be touched.
        return Api.getDefault(2).postRequest(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
