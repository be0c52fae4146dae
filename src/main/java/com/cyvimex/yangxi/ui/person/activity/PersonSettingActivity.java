/*
 * Builds the settings screen: a row to the account manager, a push switch whose state is kept in
 * shared preferences, and a logout button behind a confirmation dialog. Logging out ends the chat
 * and push sessions, clears the in-memory user and wallet, and broadcasts LOGIN_OUT before
 * closing.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.cyvimex.yangxi.MessageHandler.UmengMessageHandler;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.ui.nim.NimUtil;
import com.cyvimex.yangxi.utils.BaseUtil;

/**
 * 设置: account manager, the push switch and logging out.
 */
public class PersonSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.act_person_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("设置");
        findViewById(R.id.layout_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AccountManagerActivity.class);
            }
        });
        Switch switch_push = (Switch) findViewById(R.id.switch_push);
        // The saved state is set before the listener is attached, so this initial setChecked does
        // not run the handler.
        switch_push.setChecked(BaseUtil.isPushenable());
        switch_push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is written first with apply, which stores it in the background,
                // and then push is turned off or back on to match.
                BaseUtil.getSp().edit().putBoolean(BaseUtil.SHARED_PUSH, isChecked).apply();
                if (isChecked) {
                    new UmengMessageHandler(mContext).afterCloseOpenPush();
                } else {
                    new UmengMessageHandler(mContext).closePush();
                }
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialog("确定退出当前帐号吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
            }
        });
    }

    /**
     * The account stays saved for the account manager; only the current user is cleared.
     */
    private void logout() {
        // The wallet is cleared before the user, and LOGIN_OUT is posted before finish so screens
        // listening for it, such as PersonIndexActivity, close too.
        NimUtil.logout();
        new UmengMessageHandler(mContext).PushUnRegister();
        AppApplication.setWalletItem(null);
        AppApplication.setUserItem(null);
        mRxManager.post("LOGIN_OUT", null);
        finish();
    }
}
