/*
 * Contract for the find screen. The presenter's loadFindData goes through the model's getFindData
 * Observable, and the FindBean it yields is returned to the view through callBack.
 */
package com.cyvimex.yangxi.ui.main.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.FindBean;

import rx.Observable;

public interface FindContract {
    interface View extends BaseView {
    void callBack(FindBean bean);
    }

    interface Model extends BaseModel {
        Observable<FindBean> getFindData(String uid);
    }

    abstract class Presenter extends BasePresenter<FindContract.View, FindContract.Model> {
    public abstract void loadFindData(String s);
    }
}
