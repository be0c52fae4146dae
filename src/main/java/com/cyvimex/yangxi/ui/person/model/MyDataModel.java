/*
 * Sends both profile saves through Api.getDefault(2) with the JSON body as given.
 */
package com.cyvimex.yangxi.ui.person.model;

import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.ModifyAvatarResponseBean;
import com.cyvimex.yangxi.ui.person.contract.MyDataContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Neither answer is unwrapped by RxHelper.handleResult: the view checks errcode.
 */
public class MyDataModel implements MyDataContract.Model {
    @Override
    public Observable<ModifyAvatarResponseBean> saveUserHead(String json) {
        // Work runs on the io scheduler and results are delivered on the main thread, so the
        // presenter may touch views directly; nothing is sent until subscribed.
        return Api.getDefault(2).saveUserHead(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<Object>> saveUserDatum(String json) {
        return Api.getDefault(2).saveUserDatum(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
