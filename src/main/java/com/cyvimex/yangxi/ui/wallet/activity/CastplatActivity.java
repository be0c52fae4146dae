/*
 * Shows a checkout for an order passed in as a parcelable Castplatbean and pays it by one of three
 * options. The two external pay types are sent as a signed recharge order through the presenter.
 * The wallet balance option is confirmed by a six-digit password in a PayDialog and sent straight
 * to the wallet API. The bean decides the kind of payment: a non-empty phone means a tip to a
 * person, otherwise a non-empty appcode means an app order. The three radios act as one group
 * through the shared beforerd and payType fields, and each resume refreshes the wallet token or
 * wallet info for the balance check.
 */
package com.cyvimex.yangxi.ui.wallet.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ethanco.lib.PasswordInput;
import com.google.gson.Gson;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.PaymentSwitchBean;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.wallet.bean.Castplatbean;
import com.cyvimex.yangxi.ui.wallet.bean.OpenWallbean;
import com.cyvimex.yangxi.ui.wallet.bean.WallTokenbean;
import com.cyvimex.yangxi.ui.wallet.contract.RechargeWalletContract;
import com.cyvimex.yangxi.ui.wallet.model.RechargeWalletModel;
import com.cyvimex.yangxi.ui.wallet.presenter.RechargeWalletPersenter;
import com.cyvimex.yangxi.ui.wallet.utils.SignUtil;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.CacheConstants;
import com.cyvimex.yangxi.utils.CacheServerResponse;
import com.cyvimex.yangxi.utils.StringUtils;
import com.cyvimex.yangxi.utils.WwyUtil;
import com.wevey.selector.dialog.PayDialog;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：云钱包收银平台
 */
public class CastplatActivity extends BaseActivity<RechargeWalletPersenter, RechargeWalletModel> implements RechargeWalletContract.View, View.OnClickListener {
    /**
     * Views filled by CastplatActivity$$ViewBinder; rd1, rd2 and rd3 are the radios selected by
     * taps on the wxpay, alpay and mypay rows.
     */
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.order_money)
    TextView orderMoney;
    @Bind(R.id.rd2)
    RadioButton rd2;
    @Bind(R.id.alpay)
    LinearLayout alpay;
    @Bind(R.id.rd1)
    RadioButton rd1;
    @Bind(R.id.wxpay)
    LinearLayout wxpay;
    @Bind(R.id.rd3)
    RadioButton rd3;
    @Bind(R.id.mypay)
    LinearLayout mypay;
    @Bind(R.id.bt_pay)
    Button bt_pay;
    @Bind(R.id.r3text)
    TextView r3text;
    @Bind(R.id.r3text_hint)
    TextView r3textHint;
    /**
     * Password dialog for balance payment; created once in initView and shown again after a failed
     * app-order payment.
     */
    private PayDialog dialog;
    /**
     * The radio checked last, so the next checked radio can uncheck it and reset its background;
     * null until the first check.
     */
    private RadioButton beforerd;
    /**
     * Method sent as paytype: "wxpay" for rd1, "alipay" for rd2, and an empty string for rd3, the
     * balance option, which onClick and returnSucess test for. Null before any radio is checked.
     */
    private String payType;
    /**
     * Order read from the intent in initView; every request and the balance check in
     * queryWalletinfo read their amounts and ids from it.
     */
    private Castplatbean castplatbean;

    @Override
    public int getLayoutId() {
        return R.layout.castplat_lay;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    /**
     * Puts the order under the "bean" key that initView reads, and skips the launch when
     * BaseUtil.isFinished reports the caller as finished.
     */
    public static void startAction(Activity act, Castplatbean castplatbean) {
        if (!BaseUtil.isFinished(act)) {
            Intent intent = new Intent(act, CastplatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", castplatbean);
            intent.putExtras(bundle);
            act.startActivity(intent);
        }

    }

    /**
     * Same as startAction but with request code 100, so the caller receives the RESULT_OK that a
     * successful app-order payment sets in cast.
     */
    public static void startActionForResult(Activity act, Castplatbean castplatbean) {
        if (!BaseUtil.isFinished(act)) {
            Intent intent = new Intent(act, CastplatActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", castplatbean);
            intent.putExtras(bundle);
            act.startActivityForResult(intent, 100);
        }

    }

    @Override
    public void initView() {
        // The button starts disabled; Checkpay enables it once a radio is checked and the order
        // has an amount.
        WwyUtil.setButtonStyleDisable(bt_pay);
        castplatbean = getIntent().getExtras().getParcelable("bean");
        assert castplatbean != null;
        // A non-empty phone marks a tip, titled 打赏 (tip); otherwise the order's own title is
        // shown.
        if (!StringUtils.isEmpty(castplatbean.getPhone()))
            name.setText("打赏");
        else
            name.setText(castplatbean.getOuttradetitle());
        // Both amount fields show the bean's money string as given, unformatted.
        money.setText(castplatbean.getMoney());
        orderMoney.setText(castplatbean.getMoney());
        commonTitleBar.setMyCenterTitleStyle("云钱包收银平台");
        // Each row forwards taps to its radio, so tapping anywhere on the row selects the option
        // and the radio's listener does the switching.
        wxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd1.isChecked())
                    rd1.setChecked(true);
            }
        });
        alpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd2.isChecked())
                    rd2.setChecked(true);
            }
        });
        mypay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!rd3.isChecked())
                    rd3.setChecked(true);
            }
        });
        // The radios are kept exclusive by hand: each listener unchecks the radio held in beforerd
        // and resets its background to white. The unchecked radio's listener then runs with false
        // and does nothing.
        rd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd1.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    if (beforerd != null) {
                        beforerd.setChecked(false);
                        beforerd.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    beforerd = rd1;
                    payType = "wxpay";
                    // Runs after payType is set so the button state reflects the new choice.
                    Checkpay();
                }

            }
        });
        rd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd2.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    if (beforerd != null) {
                        beforerd.setChecked(false);
                        beforerd.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    beforerd = rd2;
                    payType = "alipay";
                    Checkpay();
                }
            }
        });
        rd3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rd3.setBackgroundColor(Color.parseColor(BaseUtil.getEndColor()));
                    if (beforerd != null) {
                        beforerd.setChecked(false);
                        beforerd.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                    beforerd = rd3;
                    // The empty string marks balance payment; onClick opens the password dialog
                    // and returnSucess lowers the cached balance for it.
                    payType = "";
                    Checkpay();
                }
            }
        });
        dialog = new PayDialog(this);
        // Fires as the password is typed. At six characters the dialog closes and the password
        // goes to execept for a tip or cast for an app order, using the same phone-then-appcode
        // rule as the title. With neither set, nothing is sent.
        dialog.getPwd().setTextLenChangeListener(new PasswordInput.TextLenChangeListener() {
            @Override
            public void onTextLenChange(CharSequence s, int len) {
                if (s != null && (s.toString().length() == 6)) {
                    dialog.dismiss();
                    if (!StringUtils.isEmpty(castplatbean.getPhone()))//打赏
                        execept(s.toString());
                    else if (!StringUtils.isEmpty(castplatbean.getAppcode()))//收银平台
                        cast(s.toString());
                }
            }
        });
        // The forgot-password link opens EdpwdActivity; onResume reloads wallet info when this
        // screen returns.
        dialog.getFogpwd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, EdpwdActivity.class));
            }
        });

        // Preselects rd2, which fires its listener, so payType becomes "alipay" and Checkpay runs
        // before the switch query answers.
        rd2.setChecked(true);
        // The answer arrives in returnModeOfPaymentSwitch, which may hide a row and move the check
        // to the other external radio.
        mPresenter.getModeOfPaymentSwitch("");
    }

    /**
     * Enables the pay button only when the order amount is non-empty and a method is selected. An
     * empty money string keeps it disabled for every method.
     */
    private void Checkpay() {
        if (StringUtils.isEmpty(castplatbean.getMoney()) || payType == null) {
            WwyUtil.setButtonStyleDisable(bt_pay);
            bt_pay.setEnabled(false);
        } else {
            WwyUtil.setButtonStyleEnable(bt_pay);
            bt_pay.setEnabled(true);
        }
    }

    /**
     * Balance payment needs the password, so the dialog is shown and cleared of earlier input. The
     * other types go straight to reCharge with no password; "".equals keeps a null payType on the
     * reCharge path.
     */
    @Override
    @OnClick(R.id.bt_pay)
    public void onClick(View v) {
        if ("".equals(payType)) {
            dialog.show();
            dialog.getPwd().Clear();
        } else {
            reCharge();
        }
    }

    /**
     * 功能：收银平台
     */
    private void cast(String pwd) {
        // Builds the app-order payment from the wallet phone, the user name and the order fields.
        // The sign is computed over every field put before it and added last, so a new field must
        // be put before createSign. A JSONException is only printed and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("remark", castplatbean.getRemark());
            jsonObject.put("paypwd", pwd);
            jsonObject.put("money", castplatbean.getMoney());
            jsonObject.put("appcode", castplatbean.getAppcode());
            jsonObject.put("outtradeno", castplatbean.getOuttradeno());
            jsonObject.put("outtradetitle", castplatbean.getOuttradetitle());
            jsonObject.put("outtradedetail", castplatbean.getOuttradedetail());
            jsonObject.put("attachmsg", castplatbean.getAttachmsg());
            jsonObject.put("expiredtime", castplatbean.getExpiredtime());
            jsonObject.put("kkuserid", castplatbean.getKkuserid());
            String sign = SignUtil.createSign(jsonObject);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent directly rather than through the presenter. On success the user confirms, RESULT_OK
        // is set for startActionForResult callers and returnSucess finishes. On failure the
        // message is shown and the cleared password dialog reopens for another try.
        Api.getWallDefault(7).walletCast(jsonObject.toString())

                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(CastplatActivity.this, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(Object s) {
                        ShowAleryDialog("提示", "支付成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                setResult(Activity.RESULT_OK);
                                returnSucess();
                            }
                        });

                    }

                    @Override
                    protected void _onError(String message) {
                        ShowAleryDialog("提示", message, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dia, int which) {
                                dismiss();
                                //支付失败，重新展示
                                dialog.show();
                                dialog.getPwd().Clear();
                            }
                        });
                    }
                });
    }

    private void execept(String pwd) {
        // Builds the tip transfer from the current wallet user to the bean's named phone, with the
        // same sign-last rule as cast.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("fromuserphone", AppApplication.getWalletItem().getPhone());
            jsonObject.put("fromusername", AppApplication.getUserItem().getUsername());
            jsonObject.put("tousername", castplatbean.getName());
            jsonObject.put("touserphone", castplatbean.getPhone());
            jsonObject.put("remark", castplatbean.getRemark());
            jsonObject.put("paypwd", pwd);
            jsonObject.put("money", castplatbean.getMoney());
            jsonObject.put("auid", castplatbean.getAuthorid());
            jsonObject.put("tid", castplatbean.getTid());
            jsonObject.put("type", castplatbean.getType());
            jsonObject.put("returnurl", ApiConstants.ServerAddress + "index.php");
            jsonObject.put("ruid", AppApplication.getUserItem().getUid());
            String sign = SignUtil.createSign(jsonObject);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike cast, success sets no activity result and a failure only closes the alert,
        // leaving the password dialog closed.
        Api.getWallDefault(7).wallerExcept(jsonObject.toString())

                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(CastplatActivity.this, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(Object s) {
                        ShowAleryDialog("提示", "打赏成功", "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                                returnSucess();
                            }
                        });

                    }

                    @Override
                    protected void _onError(String message) {
                        ShowAleryDialog("提示", message, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * 充值
     */
    private void reCharge() {
//作者手机号/用户手机号，作者名/用户名，支付方式，钱数
        JSONObject jsonObject = new JSONObject();
        // busitype starts as 1 and is overwritten: 3 when the bean has a phone (tip, with
        // recipient fields), else 2 when it has an appcode (app order, with appcode and
        // outtradeno). For example, a bean with both phone and appcode sends busitype 3 and no
        // appcode.
        try {
            jsonObject.put("channelcode", BaseUtil.WalletCode);
            jsonObject.put("phone", AppApplication.getWalletItem().getPhone());
            jsonObject.put("username", AppApplication.getUserItem().getUsername());
            jsonObject.put("paytype", payType);
            jsonObject.put("money", castplatbean.getMoney());
            jsonObject.put("busitype", "1");
            if (!StringUtils.isEmpty(castplatbean.getPhone())) {
                jsonObject.put("tousername", castplatbean.getName());
                jsonObject.put("touserphone", castplatbean.getPhone());
                jsonObject.put("busitype", "3");
            } else if (!StringUtils.isEmpty(castplatbean.getAppcode())) {
//业务类型 1，充值 2，在线购买 ，3.1对1收款或者打赏
                jsonObject.put("appcode", castplatbean.getAppcode());
                jsonObject.put("outtradeno", castplatbean.getOuttradeno());
                jsonObject.put("busitype", "2");
            }
            jsonObject.put("auid", castplatbean.getAuthorid());
            jsonObject.put("tid", castplatbean.getTid());
            jsonObject.put("type", castplatbean.getType());
            jsonObject.put("returnurl", ApiConstants.ServerAddress + "index.php");
            jsonObject.put("ruid", AppApplication.getUserItem().getUid());
            jsonObject.put("kkuserid", castplatbean.getKkuserid());
            jsonObject.put("attachmsg", castplatbean.getAttachmsg());
            jsonObject.put("expiredtime", castplatbean.getExpiredtime());
            jsonObject.put("phonetype", "1");
            // Signed after every field, phonetype included, so the sign covers the whole order as
            // sent.
            String sign = SignUtil.createSign(jsonObject);
            jsonObject.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Handed to the presenter instead of being sent here, so the outcome comes back only
        // through this class's View callbacks.
        mPresenter.getOrderRequest(jsonObject.toString());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    /**
     * The message "401" is treated as an expired wallet token: the stored head is cleared and a
     * new token is fetched, which then reloads wallet info. Any other non-empty message is shown
     * as a toast.
     */
    @Override
    public void showErrorTip(String msg) {
        if ("401".equals(msg)) {
            AppApplication.setWalletHead(null, 0);
            tokeTimeout();
        } else {
            if (!BaseUtil.isEmpty(msg))
                ToastUitl.showShort(msg);
        }
    }

    /**
     * token过期
     */
    private void tokeTimeout() {
        // Requests a password-grant token with the SDK name and password. Errors are ignored, so
        // the head stays null and the next resume tries again.
        Api.getWallDefault(7).getToken(BaseUtil.getWalletSDKName(), BaseUtil.WalletSDKPwd, "password", "wallet", "secret").compose(RxHelper.<WallTokenbean>handleResult())
                .subscribe(new RxSubscriber<WallTokenbean>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WallTokenbean tokenBean) {
                        // expires_in must be a decimal integer string, or parseInt throws inside
                        // the subscriber.
                        int validMinutes = Integer.parseInt(tokenBean.getExpires_in());
                        // The header value joins type and token with a space; for example, type
                        // "Bearer" and token "abc" give "Bearer abc".
                        String tokenStr = tokenBean.getToken_type() + " " + tokenBean.getAccess_token();
                        AppApplication.setWalletHead(tokenStr, validMinutes);
                        queryWalletinfo();
                    }

                    @Override
                    protected void _onError(String message) {
                    }
                });
    }

    /**
     * For balance payment the cached balance is lowered by the order amount and formatted to two
     * decimals; for example, "10.5" minus "3" gives "7.50". Then the cached boot bean is posted as
     * PAYSUCCESS and the activity finishes.
     */
    @Override
    public void returnSucess() {
        if (payType.equals("")) {
            DecimalFormat df = new DecimalFormat("##0.00");
            AppApplication.getWalletItem().setBalance(df.format(Double.parseDouble(AppApplication.getWalletItem().getBalance()) - Double.parseDouble(castplatbean.getMoney())));
        }
        mRxManager.post("PAYSUCCESS", CacheServerResponse.readObject(mContext, CacheConstants.BOOTBEAN));
        finish();

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void returnWalletinfo(WalletInfo bean) {
    }

    /**
     * Each answer covers one pay type. Status "1" shows its row; any other status hides it and
     * moves the check to the other external radio, so a disabled wechat type unchecks rd1 and
     * checks rd2. Other types are ignored, and the null checks cover fields that the binder's
     * unbind sets to null.
     */
    @Override
    public void returnModeOfPaymentSwitch(PaymentSwitchBean bean) {
        if (bean != null && bean.getData() != null) {
            switch (bean.getData().getPay_type()) {
                case "wechat":
                    if (TextUtils.equals(bean.getData().getPay_status(), "1")) {
                        if (wxpay != null) {
                            wxpay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (wxpay != null) {
                            wxpay.setVisibility(View.GONE);
                        }
                        if (rd1 != null) {
                            rd1.setChecked(false);
                        }
                        if (rd2 != null) {
                            rd2.setChecked(true);
                        }
                    }
                    break;
                case "alipay":
                    if (TextUtils.equals(bean.getData().getPay_status(), "1")) {
                        if (alpay != null) {
                            alpay.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (alpay != null) {
                            alpay.setVisibility(View.GONE);
                        }
                        if (rd2 != null) {
                            rd2.setChecked(false);
                        }
                        if (rd1 != null) {
                            rd1.setChecked(true);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The bean holds only channel code and user name. It is turned into JSON to compute the sign,
     * the sign is set on the bean, and the bean is serialised again so the sent body carries it.
     */
    private void queryWalletinfo() {
        OpenWallbean openWallbean = new OpenWallbean();
        openWallbean.setChannelcode(BaseUtil.WalletCode);
        openWallbean.setUsername(AppApplication.getUserItem().getUsername());
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(new Gson().toJson(openWallbean));
            String sign = SignUtil.createSign(jsonObject);
            openWallbean.setSign(sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Api.getWallDefault(7).getWalletinfo(new Gson().toJson(openWallbean)).compose(RxHelper.<WalletInfo>handleResult())
                .subscribe(new RxSubscriber<WalletInfo>(CastplatActivity.this, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    protected void _onNext(WalletInfo walletInfo) {
                        // Stores the fresh info app-wide; returnSucess later lowers this balance
                        // after a balance payment.
                        AppApplication.setWalletItem(walletInfo);
                        // When the balance is below the order amount, the balance option is
                        // disabled and its radio hidden, else shown again. The hint shows the
                        // current balance. Both values must parse as numbers.
                        if (Double.parseDouble(AppApplication.getWalletItem().getBalance()) < Double.parseDouble(castplatbean.getMoney())) {
                            mypay.setEnabled(false);
                            rd3.setVisibility(View.GONE);
                            r3text.setTextColor(getResources().getColor(R.color.gray_99));
                            r3textHint.setText("您的余额不足(" + AppApplication.getWalletItem().getBalance() + ")");
                        } else {
                            mypay.setEnabled(true);
                            rd3.setVisibility(View.VISIBLE);
                            r3text.setTextColor(getResources().getColor(R.color.font_1));
                            r3textHint.setText("");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Any error opens OpenWalletActivity and closes this checkout.
                        startActivity(new Intent(CastplatActivity.this, OpenWalletActivity.class));
                        finish();
                    }
                });
    }

    /**
     * The wallet info is refetched on every resume, so the balance check reflects changes made
     * elsewhere, for example after a password reset screen. Without a wallet token held, the token
     * is fetched first and the wallet info is loaded after it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppApplication.getWalletHead() == null)
            tokeTimeout();
        else
            queryWalletinfo();
    }
}
