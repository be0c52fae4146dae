/*
 * Fetches discovery entries from host 2, passing the argument through and composing the response
 * with RxHelper.handleResult into a FindBean.
 */
package com.cyvimex.yangxi.ui.main.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.FindBean;
import com.cyvimex.yangxi.ui.main.contract.FindContract;

import rx.Observable;

public class FindModel implements FindContract.Model {
    @Override
    public Observable<FindBean> getFindData(String uid) {
        return Api.getDefault(2).getFindData(uid).compose(RxHelper.<FindBean>handleResult());
    }
}
