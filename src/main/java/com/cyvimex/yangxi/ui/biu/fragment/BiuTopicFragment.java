/*
 * Loads the topic list from host 2 once, when the view is set up, and shows each topic as one text
 * line. The adapter gets only the display strings. The click listener keeps the original topic
 * list and maps the tapped position back to it, which works because both lists are in the same
 * order. A tap opens TopicActivity with the topic's id as tid and its title as name; a failed load
 * only shows a toast.
 */
package com.cyvimex.yangxi.ui.biu.fragment;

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
import com.cyvimex.yangxi.bean.WfxTopiclistBean;
import com.cyvimex.yangxi.ui.biu.activity.TopicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Biu "话题" page: the topics from the server; a tap opens the topic page.
 */
public class BiuTopicFragment extends BaseFragment {

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_title_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shared layout's title bar is hidden on this page.
        view.findViewById(R.id.title).setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        mRxManager.add(Api.getDefault(2).getBiuTopic("")
                .compose(RxHelper.<List<WfxTopiclistBean>>handleResult())
                .subscribe(new RxSubscriber<List<WfxTopiclistBean>>(getContext(), false) {
                    @Override
                    protected void _onNext(final List<WfxTopiclistBean> topics) {
                        List<String> titles = new ArrayList<>();
                        for (WfxTopiclistBean topic : topics) {
                            // A topic titled A with 12 participants shows as "#A#  12人参与".
                            titles.add("#" + topic.getTitle() + "#  " + topic.getInvolcount() + "人参与");
                        }
                        ListView list_view = (ListView) getView().findViewById(R.id.list_view);
                        list_view.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
                        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(getContext(), TopicActivity.class);
                                // The numeric id is turned into text because TopicActivity reads
                                // tid as a String extra; the title fills the title bar there.
                                intent.putExtra("tid", String.valueOf(topics.get(position).getId()));
                                intent.putExtra("name", topics.get(position).getTitle());
                                startActivity(intent);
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
