// Stand-in for the weavey selector dialogs (1.x, not served): the wallet payment-password dialog,
// a 6-digit PasswordInput above a "忘记密码" link.
package com.wevey.selector.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanco.lib.PasswordInput;

public class PayDialog {
    private final Dialog mDialog;
    private final PasswordInput mPwd;
    private final TextView mFogpwd;

    public PayDialog(Activity activity) {
        mDialog = new Dialog(activity);
        mDialog.setTitle("请输入支付密码");
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        mPwd = new PasswordInput(activity);
        mFogpwd = new TextView(activity);
        mFogpwd.setText("忘记密码");
        mFogpwd.setGravity(Gravity.END);
        mFogpwd.setPadding(0, pad, 0, 0);
        root.addView(mPwd, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(mFogpwd, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(root);
    }

    public PasswordInput getPwd() {
        return mPwd;
    }

    public TextView getFogpwd() {
        return mFogpwd;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
