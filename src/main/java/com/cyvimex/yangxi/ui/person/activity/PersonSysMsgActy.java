/*
 * Shows the locally stored system messages, newest first, in a vertical list, or the DataNullView
 * with a no-messages text when BaseUtil.isList returns true. initView creates the adapter with an
 * empty list, attaches it and the load-more listener, and then calls queryData. queryData reads
 * every SystemMsgBean from the greenDAO session ordered by Time descending and marks each one with
 * click "1". It then hands the list to the adapter and writes the marks back to the database in
 * one transaction.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.yangxi.ui.person.adapter.SysMsgAdapter;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.DataNullView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class PersonSysMsgActy extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recyleviewSys)
    RecyclerView recyleviewSys;
    private SysMsgAdapter sysMsgAdapter;
    @Bind(R.id.dnvMsg)
    DataNullView dnvMsg;
    @Override
    public int getLayoutId() {
        return R.layout.person_sys_msg;

    }

    @Override
    public void initPresenter() {
        
    }

    @Override
    public void initView() {

        commonTitleBar.setMyCenterTitleStyle("群发消息");
        sysMsgAdapter = new SysMsgAdapter(new ArrayList<SystemMsgBean>());
        recyleviewSys.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyleviewSys.setAdapter(sysMsgAdapter);
        sysMsgAdapter.setOnLoadMoreListener(this, recyleviewSys);
        queryData();

    }

    private void queryData() {
        try {
            // All rows are read in one query with no paging, so there is never a further page for
            // onLoadMoreRequested to fetch.
            List<SystemMsgBean> msgList = AppApplication.getDaoSession().getSystemMsgBeanDao().queryBuilder().orderDesc(SystemMsgBeanDao.Properties.Time).build().list();
            if (BaseUtil.isList(msgList)) {
                dnvMsg.setVisibility(View.VISIBLE);
                dnvMsg.setData("您还没有收到群发消息", "");
            } else {
                dnvMsg.setVisibility(View.GONE);
                // Each message is marked "1" in memory; set(i, ...) stores the same object back,
                // so both the adapter and updateInTx receive the marked beans.
                for (int i = 0; i < msgList.size(); i++) {
                    SystemMsgBean msgBean = msgList.get(i);
                    msgBean.setClick("1");
                    msgList.set(i, msgBean);
                }
                sysMsgAdapter.setNewData(msgList);
                // The adapter already holds the list before this write runs. If the write throws,
                // the catch below ignores it and the marked rows stay on screen.
                AppApplication.getDaoSession().getSystemMsgBeanDao().updateInTx(msgList);
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more ends at once, because queryData already put every stored message in the list.
        sysMsgAdapter.loadMoreEnd();
    }
}
