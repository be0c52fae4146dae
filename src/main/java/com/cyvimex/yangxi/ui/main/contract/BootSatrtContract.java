/*
 * Contract for the main boot screen. The presenter loads a BootBean through the model's Observable
 * and gives it to the view, which can also be asked to scroll back to the top.
 */
package com.cyvimex.yangxi.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.BootBean;

import rx.Observable;

public interface BootSatrtContract {
    interface View extends BaseView {
        void returnMaindata(BootBean bean);
        void scrolltoTop();
    }

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String fid);
    }

    abstract class Presenter extends BasePresenter<BootSatrtContract.View, BootSatrtContract.Model> {

        /**
         * The view can hand the result only to returnMaindata, since that is the one data callback
         * it declares.
         */
        public abstract void lodeMaindataRequest(String uid);


    }
}
