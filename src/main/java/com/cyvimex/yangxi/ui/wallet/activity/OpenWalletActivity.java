/*
 * Opens a cloud wallet for the logged-in user's mobile number, or binds one that already exists. A
 * token is fetched on start, a code is sent on request, and the code check decides between binding
 * and opening; the two flows run on two presenters that both report back to this activity. Every
 * request body is built and signed by walletBody, which EdpwdActivity reuses.
 */
package com.cyvimex.yangxi.ui.wallet.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.contract.BindingWalletContract;
import com.cyvimex.yangxi.ui.wallet.contract.OpenWalletContract;
import com.cyvimex.yangxi.ui.wallet.model.BindingWalletModel;
import com.cyvimex.yangxi.ui.wallet.model.OpenWalletModel;
import com.cyvimex.yangxi.ui.wallet.presenter.BindingWalletPersenter;
import com.cyvimex.yangxi.ui.wallet.presenter.OpenWalletPersenter;
import com.cyvimex.yangxi.ui.wallet.utils.SignUtil;
import com.cyvimex.yangxi.utils.BaseUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：开通云钱包（手机号已开通时可绑定已有钱包）
 */
public class OpenWalletActivity extends BaseActivity<OpenWalletPersenter, OpenWalletModel> implements OpenWalletContract.View, BindingWalletContract.View, View.OnClickListener {
    private EditText edtVcode;
    private EditText edtPwd;
    private BindingWalletPersenter mBindPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.act_wallet_vcode;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // 绑定已有钱包与开通共用本页面的回调
        mBindPresenter = new BindingWalletPersenter();
        mBindPresenter.mContext = this;
        mBindPresenter.setVM(this, new BindingWalletModel());
    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("开通钱包");
        edtVcode = (EditText) findViewById(R.id.edt_vcode);
        edtPwd = (EditText) findViewById(R.id.edt_pwd);
        findViewById(R.id.btn_getcode).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        mPresenter.getTokenRequest("");
    }

    /**
     * 钱包请求体：渠道、手机号、用户名加上 kv 键值对，最后签名
     */
    static String walletBody(String phone, String... kv) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("phone", phone);
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            for (int i = 0; i < kv.length; i += 2)
                jsonObject.put(kv[i], kv[i + 1]);
            jsonObject.put("sign", SignUtil.createSign(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    private String body(String... kv) {
        // Uses the user profile's mobile, whereas EdpwdActivity passes the wallet's phone.
        return walletBody(AppApplication.getUserItem().getMobile(), kv);
    }

    @Override
    public void onClick(View v) {
        // The OK tap only checks the code; opening or binding follows in returnCheckcode.
        if (v.getId() == R.id.btn_getcode)
            mPresenter.getVcodeRequest(body());
        else
            mBindPresenter.checkVcodeRequest(body("vcode", edtVcode.getText().toString()));
    }

    @Override
    public void returnToken(WallTokenbean token) {
        // Stores a head such as "Bearer abc" with the expiry parsed as an int, such as 7200; a
        // non-numeric expires_in throws NumberFormatException.
        AppApplication.setWalletHead(token.getToken_type() + " " + token.getAccess_token(), Integer.parseInt(token.getExpires_in()));
    }

    @Override
    public void returnVcode(String walletInfo) {
        ToastUitl.showShort("验证码已发送");
    }

    /**
     * 验证码通过：手机号已有钱包则询问绑定，否则以6位支付密码开通
     */
    @Override
    public void returnCheckcode(Object result) {
        // The result must be a Map and only the string "1" counts, so a numeric 1 would take the
        // opening path.
        if ("1".equals(((Map) result).get("haswallet"))) {
            ShowAleryDialog("提示", "该手机号已开通钱包", "绑定已有钱包", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismiss();
                    // Binding sends bind=1 and ignores the password field.
                    mBindPresenter.OpenWalletRequest(body("bind", "1"));
                }
            });
        } else if (edtPwd.getText().length() != 6) {
            ToastUitl.showShort("请输入6位支付密码");
        } else {
            mPresenter.OpenWalletRequest(body("paypwd", edtPwd.getText().toString()));
        }
    }

    @Override
    public void returnResult(WalletInfo walletInfo) {
        if (walletInfo == null) {
            ToastUitl.showShort("开通钱包失败");
            return;
        }
        AppApplication.setWalletItem(walletInfo);
        ToastUitl.showShort("钱包已开通");
        finish();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // A "401" message fetches a new token but does not resend the failed request; empty
        // messages are dropped.
        if ("401".equals(msg))
            mPresenter.getTokenRequest("");
        else if (!BaseUtil.isEmpty(msg))
            ToastUitl.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        // mBindPresenter is built in initPresenter rather than by the base class, so it is torn
        // down here, before the base teardown.
        mBindPresenter.onDestroy();
        super.onDestroy();
    }
}
