/*
 * Loads the collected posts once when the screen is built and either fills a vertical list with
 * them or shows an empty-state view with a notice. The request runs through RxHelper.handleResult,
 * so _onNext gets the unwrapped MyCollectBean and failures arrive as a message shown in a toast.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.ui.person.adapter.MyCollectAdapter;
import com.cyvimex.yangxi.ui.person.bean.MyCollectBean;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.DataNullView;

/**
 * 我的收藏: the user's collected posts from the server.
 */
public class MyCollectActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_my_collect;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("我的收藏");
        // Declared final because the subscriber callbacks below read it, as they do the adapter,
        // after initView has returned.
        final DataNullView dnv_collect = (DataNullView) findViewById(R.id.dnv_collect);
        RecyclerView rcv_collect = (RecyclerView) findViewById(R.id.rcv_collect);
        rcv_collect.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        final MyCollectAdapter adapter = new MyCollectAdapter();
        rcv_collect.setAdapter(adapter);
        // Added to mRxManager so the subscription is held with the activity's others; it is sent
        // with an empty string argument.
        mRxManager.add(Api.getDefault(2).getMyCollect("")
                .compose(RxHelper.<MyCollectBean>handleResult())
                .subscribe(new RxSubscriber<MyCollectBean>(mContext, true) {
                    @Override
                    protected void _onNext(MyCollectBean bean) {
                        // The empty view is shown whenever BaseUtil.isList returns true for the
                        // list; in that branch the adapter is left without data.
                        if (BaseUtil.isList(bean.getList())) {
                            dnv_collect.setVisibility(View.VISIBLE);
                            dnv_collect.setData("您还没有收藏帖子", "");
                        } else {
                            adapter.setNewData(bean.getList());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
