/*
 * Sets or changes the password on one screen; which mode applies is decided once in initView from
 * the cached user's password_status. onClick stops at the first failing check and shows a toast.
 * Only when every check passes does it send the old and new passwords to host 2, then mark the
 * user as having a password and close.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.google.gson.JsonObject;

/**
 * 设置密码 / 修改密码: a user without a password (password_status "1") sets one, others give the
 * old password to change it.
 */
public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_old_pwd, edt_new_pwd, edt_confirm_pwd;
    /**
     * True when password_status is anything but "1", null included. onClick and the success toast
     * read it again.
     */
    private boolean hasPassword;

    @Override
    public int getLayoutId() {
        return R.layout.act_modify_password;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        hasPassword = !"1".equals(AppApplication.getUserItem().getPassword_status());
        commonTitleBar.setMyCenterTitleStyle(hasPassword ? "修改密码" : "设置密码");
        edt_old_pwd = (EditText) findViewById(R.id.edt_old_pwd);
        edt_new_pwd = (EditText) findViewById(R.id.edt_new_pwd);
        edt_confirm_pwd = (EditText) findViewById(R.id.edt_confirm_pwd);
        // Without a password the old-password field is hidden, but its empty text is still sent as
        // oldpassword.
        edt_old_pwd.setVisibility(hasPassword ? View.VISIBLE : View.GONE);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String oldPwd = edt_old_pwd.getText().toString();
        String newPwd = edt_new_pwd.getText().toString();
        // Checks run in order: the old password must be present when required, the new one must
        // have at least 6 characters, and the confirmation must match. For example, a new password
        // of "abc12" fails on length before any match check.
        if (hasPassword && oldPwd.isEmpty()) {
            ToastUitl.showShort("请输入原密码");
        } else if (newPwd.length() < 6) {
            ToastUitl.showShort("新密码至少6位");
        } else if (!newPwd.equals(edt_confirm_pwd.getText().toString())) {
            ToastUitl.showShort("两次输入的密码不一致");
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("oldpassword", oldPwd);
            json.addProperty("newpassword", newPwd);
            mRxManager.add(Api.getDefault(2).modifyPassword(json.toString())
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscriber<Object>(mContext, true) {
                        @Override
                        protected void _onNext(Object o) {
                            UserItem user = AppApplication.getUserItem();
                            // "0" marks the user as having a password, so reopening this screen
                            // shows the change mode.
                            user.setPassword_status("0");
                            AppApplication.setUserItemWithDB(user);
                            ToastUitl.showShort(hasPassword ? "密码修改成功" : "密码设置成功");
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUitl.showShort(message);
                        }
                    }));
        }
    }
}
