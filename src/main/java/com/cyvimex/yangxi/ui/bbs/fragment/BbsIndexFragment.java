/*
 * Shows the forum's section names as a plain text list on a screen titled 社区. The names are
 * requested once from host 2 when the view is set up and handed straight to a stock single-line
 * adapter; a failed request only shows a short toast.
 */
package com.cyvimex.yangxi.ui.bbs.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.widget.CommonTitleBar;

import java.util.List;

/**
 * 社区：原生论坛首页，列出服务器上的版块
 */
public class BbsIndexFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_title_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The request passes an empty string as its argument and is added to mRxManager with the
        // fragment's other subscriptions.
        mRxManager.add(Api.getDefault(2).getForumList("")
                .compose(RxHelper.<List<String>>handleResult())
                .subscribe(new RxSubscriber<List<String>>(getContext(), false) {
                    @Override
                    protected void _onNext(List<String> names) {
                        // The list view is looked up from the fragment's view at the moment the
                        // names arrive.
                        ListView list_view = (ListView) getView().findViewById(R.id.list_view);
                        list_view.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The super call runs first; the title bar is then found by id in fra_title_list, the
        // layout this page shares with the Biu list pages.
        super.onViewCreated(view, savedInstanceState);
        ((CommonTitleBar) view.findViewById(R.id.title)).setTitle("社区");
    }
}
