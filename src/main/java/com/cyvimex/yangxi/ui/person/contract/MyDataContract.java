/*
 * Ties the profile screen's view, presenter and model together: the presenter takes a JSON string
 * for each save, asks the model, and passes the answer to the matching view callback.
 */
package com.cyvimex.yangxi.ui.person.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.yangxi.bean.ModifyAvatarResponseBean;

import rx.Observable;

/**
 * 我的资料: avatar upload and profile save. Both answers reach the view whole, because the view
 * reads errcode itself.
 */
public interface MyDataContract {
    interface Model extends BaseModel {
        Observable<ModifyAvatarResponseBean> saveUserHead(String json);

        Observable<BaseRespose<Object>> saveUserDatum(String json);
    }

    interface View extends BaseView {
        void saveUserHeadCall(ModifyAvatarResponseBean bean);

        /**
         * Takes a raw BaseRespose, so the model's BaseRespose<Object> passes in unchanged.
         */
        void saveUserDatumCall(BaseRespose bean);
    }

    abstract class Presenter extends BasePresenter<MyDataContract.View, MyDataContract.Model> {
        public abstract void saveUserHead(String json);

        public abstract void saveUserDatum(String json);
    }
}
