/*
 * Discovery tab built on one ListView. The server's entry list fills its adapter, and a
 * four-column grid of live categories plus one row per card are appended as footers. FindPresenter
 * delivers the entries to callBack, and a FivemainPresenter created here delivers cards to
 * returnMaindata and card status to returnCarddata; the live categories are fetched directly.
 * Tapping an entry opens ThreadInfoActivity with its name and url, and tapping a card row requests
 * that card's status, which is shown as a toast.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.bean.CardInfo;
import com.cyvimex.yangxi.bean.FindBean;
import com.cyvimex.yangxi.bean.FivemainBean;
import com.cyvimex.yangxi.bean.LiveTypeResBean;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.fivecard.contract.FivemainContract;
import com.cyvimex.yangxi.ui.fivecard.model.FivemainModel;
import com.cyvimex.yangxi.ui.fivecard.persenter.FivemainPresenter;
import com.cyvimex.yangxi.ui.live.adapter.LiveTypeAdapter;
import com.cyvimex.yangxi.ui.main.contract.FindContract;
import com.cyvimex.yangxi.ui.main.model.FindModel;
import com.cyvimex.yangxi.ui.main.presenter.FindPresenter;
import com.cyvimex.yangxi.widget.CommonTitleBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发现：服务器给的入口列表，点击打开对应H5页；列表下方是直播分类和卡片中心
 */
public class FindFragment extends BaseFragment<FindPresenter, FindModel> implements FindContract.View, FivemainContract.View {
    /**
     * Kept as a field so the live-category response can refill the grid that onViewCreated
     * attached.
     */
    private LiveTypeAdapter liveTypeAdapter = new LiveTypeAdapter();
    /**
     * BaseFragment does not create this one, so the fragment wires it in onViewCreated and tears
     * it down in onDestroyView.
     */
    private FivemainPresenter fivemainPresenter = new FivemainPresenter();

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_title_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Fetches the entry list; the result arrives in callBack.
        mPresenter.loadFindData("");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CommonTitleBar) view.findViewById(R.id.title)).setTitle("发现");
        RecyclerView liveList = new RecyclerView(getContext());
        liveList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        liveList.setAdapter(liveTypeAdapter);
        ((ListView) view.findViewById(R.id.list_view)).addFooterView(liveList, null, false);
        // Live categories come from host 9 without RxHelper.handleResult, so the subscriber
        // unwraps the raw response through getData().getCataList(). Schedulers are set explicitly
        // here, and the subscription joins mRxManager.
        mRxManager.add(Api.getDefault(9).getLiveType("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LiveTypeResBean>(getContext(), false) {
                    @Override
                    protected void _onNext(LiveTypeResBean bean) {
                        liveTypeAdapter.setNewData(bean.getData().getCataList());
                    }

                    @Override
                    protected void _onError(String message) {
                        showErrorTip(message);
                    }
                }));
        fivemainPresenter.mContext = getActivity();
        // The presenter gets the activity as context and this fragment as its view before
        // lodeMaindataRequest runs, because the response comes back through that view.
        fivemainPresenter.setVM(this, new FivemainModel());
        fivemainPresenter.lodeMaindataRequest("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tears down the card presenter together with the view, since returnMaindata writes into
        // the view's ListView.
        fivemainPresenter.onDestroy();
    }

    @Override
    public void returnMaindata(FivemainBean bean) {
        ListView list_view = (ListView) getView().findViewById(R.id.list_view);
        // Each card becomes one footer row labelled with the response title and the card name. For
        // example, title 卡片中心 and card A give 卡片中心：A.
        for (final FivemainBean.Card card : bean.getCards()) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, list_view, false);
            row.setText(bean.getTitle() + "：" + card.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped card is serialized with Gson and sent as the request body; the
                    // answer comes back in returnCarddata.
                    fivemainPresenter.loadcarddataRequest(new Gson().toJson(card));
                }
            });
            list_view.addFooterView(row, null, false);
        }
    }

    @Override
    public void returnCarddata(CardInfo cardInfo) {
        // Status "1" shows 已领取; any other value, null included, shows 未领取.
        ToastUitl.showShort(cardInfo.getName() + ("1".equals(cardInfo.getStatus()) ? "：已领取" : "：未领取"));
    }

    @Override
    public void callBack(final FindBean bean) {
        List<String> names = new ArrayList<>();
        for (FindBean.Entry entry : bean.getList()) {
            names.add(entry.getName());
        }
        ListView list_view = (ListView) getView().findViewById(R.id.list_view);
        list_view.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight onto bean.getList() because no header views exist and the
                // footers are not selectable.
                FindBean.Entry entry = bean.getList().get(position);
                Intent intent = new Intent(getContext(), ThreadInfoActivity.class);
                intent.putExtra("name", entry.getName());
                intent.putExtra("url", entry.getUrl());
                startActivity(intent);
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        ToastUitl.showShort(msg);
    }
}
