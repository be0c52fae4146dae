package com.cyvimex.common.base;

import android.content.Context;

import com.cyvimex.common.baserx.RxManager;

/**
 * T is the view, E the model. Subscriptions added to mRxManage end with onDestroy.
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public T mView;
    public E mModel;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
