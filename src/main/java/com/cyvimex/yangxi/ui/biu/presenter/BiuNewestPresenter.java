package com.cyvimex.yangxi.ui.biu.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.ReplyResponseBean;
import com.cyvimex.yangxi.bean.WfxMainBean;
import com.cyvimex.yangxi.ui.biu.contract.BiuNewestContract;

public class BiuNewestPresenter extends BiuNewestContract.Presenter {
    @Override
    public void lodeNewestRequest() {
        mRxManage.add(mModel.getBiuNewest("").subscribe(new RxSubscriber<WfxMainBean>(mContext, false) {
            @Override
            protected void _onNext(WfxMainBean bean) {
                mView.returnNewest(bean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }

    /**
     * Sends the reply (json: postid, to_uid, to_cid, to_username, comment) to post tid; on success
     * the view clears its input and the list is loaded again.
     */
    @Override
    public void Replay(String json, String tid, String msg, String message) {
        mRxManage.add(mModel.replyBiu(json).subscribe(new RxSubscriber<ReplyResponseBean>(mContext, true) {
            @Override
            protected void _onNext(ReplyResponseBean bean) {
                mView.replyCallBack();
                lodeNewestRequest();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
