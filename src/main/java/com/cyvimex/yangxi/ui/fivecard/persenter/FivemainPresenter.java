/*
 * Presenter for the five-card screen: each request method subscribes to the matching model
 * observable, sends a result to the view's return method or an error message to showErrorTip, and
 * adds the subscription to mRxManage. mModel, mView, mContext and mRxManage come from the
 * contract's base presenter and must already be populated before either request runs.
 */
package com.cyvimex.yangxi.ui.fivecard.persenter;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.yangxi.bean.CardInfo;
import com.cyvimex.yangxi.bean.FivemainBean;
import com.cyvimex.yangxi.ui.fivecard.contract.FivemainContract;

public class FivemainPresenter extends FivemainContract.Presenter {
    @Override
    public void lodeMaindataRequest(String tokens) {
        // The subscriber is built with mContext and true, and its _onError receives a message
        // string, which goes straight to the view.
        mRxManage.add(mModel.GetMaindata(tokens)
                .subscribe(new RxSubscriber<FivemainBean>(mContext, true) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(FivemainBean fivemainBean) {
                        mView.returnMaindata(fivemainBean);
                    }
                })
        );
    }

    @Override
    public void loadcarddataRequest(String data) {
        // Same flow as the main-data request, with CardInfo delivered to returnCarddata.
        mRxManage.add(mModel.GetCarddata(data)
                .subscribe(new RxSubscriber<CardInfo>(mContext, true) {
                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _onNext(CardInfo cardInfo) {
                        mView.returnCarddata(cardInfo);
                    }
                })
        );
    }
}
