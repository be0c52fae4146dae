/*
 * Loads one server-computed thread list and shows each thread's subject in the layout's ListView,
 * with the layout's title hidden. The list kind comes from listType(), which subclasses override,
 * and is sent as the type field of the request. Tapping a row opens ThreadInfoActivity with that
 * thread's tid.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.main.bean.IndexListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：服务器给的帖子列表，点击打开帖子详情。FocusFragment、HeadlinesFragment 只换列表类型。
 */
public class IndexModeChildFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_title_list;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The list the server computes: "index" (all threads), "focus" or "headlines".
     */
    protected String listType() {
        return "index";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the list from fra_title_list is used, so its title is hidden.
        view.findViewById(R.id.title).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        JSONObject obj = new JSONObject();
        try {
            // For example, FocusFragment sends {"type":"focus"}.
            obj.put("type", listType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response is composed through RxHelper.handleResult into List<IndexListBean>, and the
        // subscription is kept in mRxManager.
        mRxManager.add(Api.getDefault(2).getIndexList(obj.toString())
                .compose(RxHelper.<List<IndexListBean>>handleResult())
                .subscribe(new RxSubscriber<List<IndexListBean>>(getContext(), false) {
                    @Override
                    protected void _onNext(final List<IndexListBean> list) {
                        // Subjects are copied in list order, so adapter position i shows
                        // list.get(i).
                        List<String> subjects = new ArrayList<>();
                        for (IndexListBean bean : list) {
                            subjects.add(bean.getSubject());
                        }
                        ListView list_view = (ListView) getView().findViewById(R.id.list_view);
                        list_view.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, subjects));
                        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // list is the same final list the adapter was built from, so
                                // position picks the tapped thread. An empty list shows no rows,
                                // so no click can happen.
                                startActivity(new Intent(getContext(), ThreadInfoActivity.class).putExtra("tid", list.get(position).getTid()));
                            }
                        });
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
