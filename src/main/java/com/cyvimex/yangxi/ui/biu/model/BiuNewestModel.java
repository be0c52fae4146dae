/*
 * Supplies the two server calls of the newest-posts page, both on host 2: loading the list and
 * sending a reply. Each passes its json string through and wraps the result with
 * RxHelper.handleResult, and BiuNewestPresenter subscribes.
 */
package com.cyvimex.yangxi.ui.biu.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.ReplyResponseBean;
import com.cyvimex.yangxi.bean.WfxMainBean;
import com.cyvimex.yangxi.ui.biu.contract.BiuNewestContract;

import rx.Observable;

public class BiuNewestModel implements BiuNewestContract.Model {
    @Override
    public Observable<WfxMainBean> getBiuNewest(String json) {
        return Api.getDefault(2).getBiuNewest(json).compose(RxHelper.<WfxMainBean>handleResult());
    }

    @Override
    public Observable<ReplyResponseBean> replyBiu(String json) {
        return Api.getDefault(2).replyBiu(json).compose(RxHelper.<ReplyResponseBean>handleResult());
    }
}
