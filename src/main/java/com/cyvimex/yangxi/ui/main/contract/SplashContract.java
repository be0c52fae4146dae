/*
 * Contract for the splash screen. The model exposes Observables for boot data, advertisement data
 * and a first-start call. The presenter declares one request for each, and the view receives the
 * boot data and ad data through two callbacks.
 */
package com.cyvimex.yangxi.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;

import rx.Observable;

public interface SplashContract  {
    interface View extends BaseView {

        void returnBootdata(BootBean bean);
        void returnMaindata(AdvBean bean);
    }

    interface Model extends BaseModel {
        Observable<BootBean> GetBootdata(String fid);
        Observable<AdvBean> GetMaindata(String fid);
        /**
         * Emits a plain Object, and the view has no callback that takes its result.
         */
        Observable<Object> firstStart(String fid);
    }

    abstract class Presenter extends BasePresenter<SplashContract.View, SplashContract.Model> {



        public abstract void lodeMaindataRequest(String uid);

        public abstract void loadbootdataRequest(String uid);

        public abstract void firstStart(String uid);

    }
}
