/*
 * Resets the wallet payment password in two taps: one requests an SMS code for the wallet's phone,
 * the other sends that code with a new password. Both bodies are built and signed by
 * OpenWalletActivity.walletBody, and both replies go through RxHelper.handleResult, so failures
 * arrive as a message shown in a toast.
 */
package com.cyvimex.yangxi.ui.wallet.activity;

import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;

/**
 * 功能：短信验证码重置钱包支付密码
 */
public class EdpwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText edtVcode;
    private EditText edtPwd;

    @Override
    public int getLayoutId() {
        return R.layout.act_wallet_vcode;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("重置支付密码");
        edtVcode = (EditText) findViewById(R.id.edt_vcode);
        edtPwd = (EditText) findViewById(R.id.edt_pwd);
        findViewById(R.id.btn_getcode).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read on every click, so the wallet item must already be set in AppApplication when this
        // screen is used; the phone comes from the wallet, not the user profile.
        String phone = AppApplication.getWalletItem().getPhone();
        if (v.getId() == R.id.btn_getcode) {
            // The returned token is not used; success only shows a toast.
            mRxManager.add(Api.getWallDefault(7).getWallVcode(OpenWalletActivity.walletBody(phone))
                    .compose(RxHelper.<WallTokenbean>handleResult())
                    .subscribe(new RxSubscriber<WallTokenbean>(mContext, true) {
                        @Override
                        protected void _onNext(WallTokenbean bean) {
                            ToastUitl.showShort("验证码已发送");
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUitl.showShort(message);
                        }
                    }));
        } else if (edtPwd.getText().length() != 6) {
            ToastUitl.showShort("请输入6位支付密码");
        } else {
            // The body carries channelcode, phone, username, vcode and paypwd, then the sign made
            // from them.
            mRxManager.add(Api.getWallDefault(7).walletEdpwd(OpenWalletActivity.walletBody(phone,
                    "vcode", edtVcode.getText().toString(), "paypwd", edtPwd.getText().toString()))
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscriber<Object>(mContext, true) {
                        @Override
                        protected void _onNext(Object o) {
                            ToastUitl.showShort("支付密码已重置");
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
