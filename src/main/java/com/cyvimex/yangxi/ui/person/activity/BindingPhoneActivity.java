/*
 * Both buttons share onClick, which first requires an 11-character phone number. The code button
 * sends only the number, to request a code. The confirm button also needs a non-empty code and
 * sends both; on success it copies the number into the saved user and closes.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
 * 绑定手机: a phone number and the code the server sends to it bind the number to the user.
 * Extras: "phone" (the bound number or "") and "CHANGE_PHONE" (true to rebind).
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {
    private EditText edt_phone, edt_vcode;

    @Override
    public int getLayoutId() {
        return R.layout.act_binding_phone;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // In change mode the title becomes 更换手机号 and the current number is shown masked.
        boolean change = getIntent().getBooleanExtra("CHANGE_PHONE", false);
        commonTitleBar.setMyCenterTitleStyle(change ? "更换手机号" : "绑定手机号");
        TextView txt_phone_tip = (TextView) findViewById(R.id.txt_phone_tip);
        String phone = getIntent().getStringExtra("phone");
        // For example, 12345678901 shows as 123****8901, keeping characters 0 to 2 and 7 to 10.
        // Bind mode, or a number shorter than 11 characters, hides the tip instead.
        if (change && phone.length() >= 11) {
            txt_phone_tip.setText("当前绑定手机号：" + phone.substring(0, 3) + "****" + phone.substring(7, 11));
        } else {
            txt_phone_tip.setVisibility(View.GONE);
        }
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_vcode = (EditText) findViewById(R.id.edt_vcode);
        findViewById(R.id.btn_getcode).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed first, so surrounding spaces do not count toward the 11.
        final String phone = edt_phone.getText().toString().trim();
        // Only the length is checked, not which characters were typed.
        if (phone.length() != 11) {
            ToastUitl.showShort("请输入正确的手机号");
            return;
        }
        JsonObject json = new JsonObject();
        // Both requests share the mobile field; the confirm path adds vcode to the same object.
        json.addProperty("mobile", phone);
        if (v.getId() == R.id.btn_getcode) {
            mRxManager.add(Api.getDefault(2).getBindPhoneVcode(json.toString())
                    .compose(RxHelper.<Object>handleResult())
                    .subscribe(new RxSubscriber<Object>(mContext, true) {
                        @Override
                        protected void _onNext(Object o) {
                            ToastUitl.showShort("验证码已发送");
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUitl.showShort(message);
                        }
                    }));
            // Returning here keeps the code button from also running the bind request below.
            return;
        }
        String vcode = edt_vcode.getText().toString().trim();
        // Because of the trim above, a code of only spaces counts as empty.
        if (vcode.isEmpty()) {
            ToastUitl.showShort("请输入验证码");
            return;
        }
        json.addProperty("vcode", vcode);
        mRxManager.add(Api.getDefault(2).bindPhone(json.toString())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, true) {
                    @Override
                    protected void _onNext(Object o) {
                        // The cached user takes the number that was sent and is then saved back,
                        // so the change persists.
                        UserItem user = AppApplication.getUserItem();
                        user.setMobile(phone);
                        AppApplication.setUserItemWithDB(user);
                        ToastUitl.showShort("绑定成功");
                        // The screen closes only on success; after a failure it stays with the
                        // inputs for another try.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
