/*
 * Builds the login form in code in onCreate and keeps both fields as members so login() can read
 * them at tap time. login() sends both fields as JSON to host 2 and keeps one subscription, which
 * onDestroy cancels. A failure shows the server message and leaves the form unchanged.
 */
package com.cyvimex.yangxi.ui.member.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.MessageHandler.UmengMessageHandler;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.CommonTitleBar;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * 登录：用户名和密码交给服务器，成功后保存用户、注册推送、发 LOGIN，以结果码 1 关闭
 */
public class LoginMainActivity extends Activity {
    private EditText edt_name;
    private EditText edt_pwd;
    /**
     * Holds only the latest login request; each tap replaces the reference, and it stays null
     * until the first tap.
     */
    private Subscription subscription;

    public static void startMine(Activity act, Map<String, String> map) {
        act.startActivity(new Intent(act, LoginMainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CommonTitleBar title = new CommonTitleBar(this);
        title.setTitle("登录");
        title.setBack();
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        edt_name = new EditText(this);
        edt_name.setHint("用户名");
        root.addView(edt_name);
        edt_pwd = new EditText(this);
        edt_pwd.setHint("密码");
        // The text class with the password variation masks the typed characters.
        edt_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(edt_pwd);
        Button btn_login = new Button(this);
        btn_login.setText("登录");
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        root.addView(btn_login);
        setContentView(root);
    }

    private void login() {
        JSONObject obj = new JSONObject();
        try {
            // Both fields are sent as typed, with no local checks.
            obj.put("username", edt_name.getText().toString());
            obj.put("password", edt_pwd.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        subscription = Api.getDefault(2).login(obj.toString())
                .compose(RxHelper.<UserItem>handleResult())
                .subscribe(new RxSubscriber<UserItem>(this, true) {
                    @Override
                    protected void _onNext(UserItem user) {
                        AppApplication.setUserItemWithDB(user);
                        // Push tags are set only when BaseUtil.isPushenable() reports push as on;
                        // otherwise login finishes without them.
                        if (BaseUtil.isPushenable()) {
                            new UmengMessageHandler(LoginMainActivity.this).setPushTags();
                        }
                        // Posted on a new RxManager instance, since this activity holds none of
                        // its own.
                        new RxManager().post("LOGIN", "");
                        // Result code 1 tells a caller that started this activity for a result
                        // that login succeeded. Pressing back leaves the default cancelled result.
                        setResult(1);
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the user never tapped login.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
