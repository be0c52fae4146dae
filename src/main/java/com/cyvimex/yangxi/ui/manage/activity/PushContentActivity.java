/*
 * Sends a push recommendation for a thread. startAction passes the thread's tid and a type.
 * Tapping the button posts tid, type and the typed text to host 3, then closes on success, or
 * shows the error and stays open.
 */
package com.cyvimex.yangxi.ui.manage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseActivity;
import com.google.gson.JsonObject;

/**
 * 推荐：把帖子推送给已注册推送的用户，推送内容留空时用帖子标题
 */
public class PushContentActivity extends BaseActivity {

    /**
     * Both extras are read back in push, so every caller must supply them here.
     */
    public static void startAction(Activity act, String type, String tid) {
        act.startActivity(new Intent(act, PushContentActivity.class).putExtra("type", type).putExtra("tid", tid));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_push_content;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setTitle("推荐");
        findViewById(R.id.btn_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                push(((EditText) findViewById(R.id.edt_content)).getText().toString());
            }
        });
    }

    private void push(String alert) {
        JsonObject obj = new JsonObject();
        obj.addProperty("tid", getIntent().getStringExtra("tid"));
        // The request key is types, even though the extra is named type.
        obj.addProperty("types", getIntent().getStringExtra("type"));
        // The text is sent as typed, whether empty or not.
        obj.addProperty("alert", alert);
        mRxManager.add(Api.getDefault(3).pushContent(obj.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, true) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUitl.showShort("推荐成功");
                        // Closing only on success keeps the screen open after an error, so the
                        // user can retry.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
