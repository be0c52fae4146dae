// Stand-in for the NetEase IM UIKit (not served): the one-to-one chat screen. There is no IM
// server, so it shows the contact's account over an empty conversation.
package com.netease.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class P2PMessageActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "account";

    /** customization is not used by this stand-in; packageName is the app holding this screen. */
    public static void start(Context context, String contactId, Object customization, String packageName) {
        context.startActivity(new Intent().setClassName(packageName, P2PMessageActivity.class.getName())
                .putExtra(EXTRA_ACCOUNT, contactId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(getIntent().getStringExtra(EXTRA_ACCOUNT) + "\n暂无消息");
        setContentView(view);
    }
}
