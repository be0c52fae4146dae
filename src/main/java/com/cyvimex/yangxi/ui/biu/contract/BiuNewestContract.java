/*
 * Declares the three roles of the newest-posts page. The view receives the post list and a reply
 * notice, the model returns Observables for loading and replying, and the presenter turns view
 * actions into model calls.
 */
package com.cyvimex.yangxi.ui.biu.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.ReplyResponseBean;
import com.cyvimex.yangxi.bean.WfxMainBean;

import rx.Observable;

/**
 * Contract for the Biu "最新" page: the newest posts and replies to them.
 */
public interface BiuNewestContract {
    interface View extends BaseView {
        void returnNewest(WfxMainBean bean);

        void replyCallBack();
    }

    interface Model extends BaseModel {
        Observable<WfxMainBean> getBiuNewest(String json);

        Observable<ReplyResponseBean> replyBiu(String json);
    }

    abstract class Presenter extends BasePresenter<BiuNewestContract.View, BiuNewestContract.Model> {
        public abstract void lodeNewestRequest();

        /**
         * json is sent as the reply request; tid, msg and message are kept for use after the reply
         * succeeds.
         */
        public abstract void Replay(String json, String tid, String msg, String message);
    }
}
