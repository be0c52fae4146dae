/*
 * MVP contract for the composer: Presenter methods start the work, Model methods return
 * Observables, and View callbacks receive the results. Presenter.uploadPhoto and
 * View.uploadCallBack carry an image index that Model.uploadPhoto lacks, so an upload answer can
 * be tied back to its image row. Edit data is loaded with getEditPostInfo and saved with
 * EditPostInfo, and both answer with PostTypeResponseBean.
 */
package com.cyvimex.yangxi.ui.bbs.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.PostResponseBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.bean.UploadPhotoResponseBean;

import okhttp3.MultipartBody;
import rx.Observable;

/**
 * Contract of the post composer: the board's post types, image upload, new post and edit.
 */
public interface PostContract {
    interface Model extends BaseModel {
        Observable<PostTypeResponseBean> getPostType(String json);

        Observable<PostTypeResponseBean> getEditPostInfo(String json);

        Observable<PostTypeResponseBean> EditPostInfo(String json);

        /**
         * Image upload and the final post send multipart bodies, while the type and edit requests
         * take a JSON string.
         */
        Observable<UploadPhotoResponseBean> uploadPhoto(MultipartBody body);

        Observable<PostResponseBean> postRequest(MultipartBody body);
    }

    interface View extends BaseView {
        void postCallBack(PostResponseBean mPostResponseBean);

        void uploadCallBack(int index, UploadPhotoResponseBean mUploadPhotoResponseBean);

        void getPostTypeCallBack(PostTypeResponseBean mPostTypeResponseBean);

        void getEditPostInfoCallBack(PostTypeResponseBean mPostTypeResponseBean);

        void EditPostInfoCallBack(PostTypeResponseBean mPostTypeResponseBean);
    }

    abstract class Presenter extends BasePresenter<PostContract.View, PostContract.Model> {
        public abstract void getPostType(String json);

        public abstract void getEditPostInfo(String json);

        public abstract void uploadPhoto(int index, MultipartBody body);

        public abstract void postRequest(MultipartBody body);

        public abstract void EditPostInfo(String json);
    }
}
