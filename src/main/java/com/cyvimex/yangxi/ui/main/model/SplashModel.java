/*
 * Each method forwards its argument to one endpoint and composes the result through
 * RxHelper.handleResult. Boot data comes back as BootBean, main data as AdvBean, and the
 * first-start call as a plain Object.
 */
package com.cyvimex.yangxi.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.ui.main.contract.SplashContract;

import rx.Observable;

/**
 * 启动数据：广告、启动设置、首次启动，都走论坛服务器(host 2)
 */
public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<BootBean> GetBootdata(String fid) {
        return Api.getDefault(2).GetBootdata(fid).compose(RxHelper.<BootBean>handleResult());
    }

    @Override
    public Observable<AdvBean> GetMaindata(String fid) {
        return Api.getDefault(2).GetMaindata(fid).compose(RxHelper.<AdvBean>handleResult());
    }

    @Override
    public Observable<Object> firstStart(String fid) {
        // The result is typed Object because its only caller, SplashPresenter.firstStart, ignores
        // the value.
        return Api.getDefault(2).firstStart(fid).compose(RxHelper.<Object>handleResult());
    }
}
