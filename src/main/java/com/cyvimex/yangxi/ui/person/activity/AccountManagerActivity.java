/*
 * Lists every account row stored in the local greenDAO database and hands the list to
 * AccountAdapter.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.support.v7.widget.LinearLayoutManager;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.ui.person.adapter.AccountAdapter;
import com.cyvimex.yangxi.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

/**
 * 帐号管理: the accounts saved on this device; tap one to switch to it, swipe one to delete it.
 */
public class AccountManagerActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_account_manager;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("帐号管理");
        SwipeMenuRecyclerView rcv_accounts = (SwipeMenuRecyclerView) findViewById(R.id.rcv_accounts);
        rcv_accounts.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // loadAll reads the rows once, in initView. The adapter also receives the list view and
        // mRxManager, so any requests it starts are held by this activity's manager.
        rcv_accounts.setAdapter(new AccountAdapter(mContext, AppApplication.getDaoSession().getUserItemDao().loadAll(), rcv_accounts, mRxManager));
    }
}
