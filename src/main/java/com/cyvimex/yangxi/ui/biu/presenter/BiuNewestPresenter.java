package com.cyvimex.yangxi.ui.biu.presenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.Pushbean;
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
     * the view clears its input and the list is loaded again; when the answer says to push ("1"), the
     * reply goes out on "PUSH" to the answer's devices (MainActivity hands it to the push API).
     */
    @Override
    public void Replay(String json, final String tid, final String msg, final String message) {
        mRxManage.add(mModel.replyBiu(json).subscribe(new RxSubscriber<ReplyResponseBean>(mContext, true) {
            @Override
            protected void _onNext(ReplyResponseBean bean) {
                mView.replyCallBack();
                lodeNewestRequest();
                if ("1".equals(bean.getPushstatus())) {
                    mRxManage.post("PUSH", new Pushbean(AppApplication.getUserItem().getUid(), tid, msg, null, bean.getPage(), bean.getPid(), bean.getDevicelist(), null, tid, null, msg, message, null));
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }
        }));
    }
}
