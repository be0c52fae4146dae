/*
 * Wraps two network calls, main five-card data keyed by a token string and card data keyed by a
 * data string, each made on Api.getDefault(4) and composed with RxHelper.handleResult for the
 * expected bean type.
 */
package com.cyvimex.yangxi.ui.fivecard.model;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.bean.CardInfo;
import com.cyvimex.yangxi.bean.FivemainBean;
import com.cyvimex.yangxi.ui.fivecard.contract.FivemainContract;

import rx.Observable;

public class FivemainModel implements FivemainContract.Model {
    @Override
    public Observable GetMaindata(String tokens) {
        return Api.getDefault(4).getFiveMainData(tokens).compose(RxHelper.<FivemainBean>handleResult());
    }

    @Override
    public Observable<CardInfo> GetCarddata(String data) {
        return Api.getDefault(4)
                .getFiveCardData(data).compose(RxHelper.<CardInfo>handleResult());
    }
}
