/*
 * Declares the card screen's roles. The model returns one Observable for the card list, fetched
 * with tokens, and one for a single card, fetched with data. The presenter's two load methods
 * start those calls, and the view receives FivemainBean and CardInfo.
 */
package com.cyvimex.yangxi.ui.fivecard.contract;

import com.cyvimex.common.base.BaseModel;
import com.cyvimex.common.base.BasePresenter;
import com.cyvimex.common.base.BaseView;
import com.cyvimex.yangxi.bean.CardInfo;
import com.cyvimex.yangxi.bean.FivemainBean;

import rx.Observable;

/**
 * 卡片中心：卡片列表和单张卡片详情
 */
public interface FivemainContract {
    interface View extends BaseView {
        void returnMaindata(FivemainBean bean);

        void returnCarddata(CardInfo cardInfo);
    }

    interface Model extends BaseModel {
        Observable<FivemainBean> GetMaindata(String tokens);

        Observable<CardInfo> GetCarddata(String data);
    }

    abstract class Presenter extends BasePresenter<FivemainContract.View, FivemainContract.Model> {
        public abstract void lodeMaindataRequest(String tokens);

        public abstract void loadcarddataRequest(String data);
    }
}
