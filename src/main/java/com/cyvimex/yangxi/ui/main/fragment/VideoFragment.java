/*
 * Shows the server's video list in a RecyclerView built in code and filled by VideoListAdapter.
 * Each view creation issues the list request, and destroying the view cancels it.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.ui.bbs.bean.VideoListBean;
import com.cyvimex.yangxi.ui.main.adapter.VideoListAdapter;

import rx.Subscription;

/**
 * 视频：服务器给的视频列表，点一行打开视频详情
 */
public class VideoFragment extends Fragment {
    /**
     * The adapter lives with the fragment rather than the view, so a recreated view reuses it and
     * the new response replaces its data through setNewData.
     */
    private final VideoListAdapter mAdapter = new VideoListAdapter();
    private Subscription subscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        // Assigned on every onCreateView; onDestroyView unsubscribes the one belonging to the
        // current view.
        subscription = Api.getDefault(2).getVideoList("")
                .compose(RxHelper.<VideoListBean.Data>handleResult())
                .subscribe(new RxSubscriber<VideoListBean.Data>(getContext(), false) {
                    @Override
                    protected void _onNext(VideoListBean.Data data) {
                        mAdapter.setNewData(data.getVideoList());
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a pending response from writing into the adapter after the view is gone.
        subscription.unsubscribe();
    }
}
