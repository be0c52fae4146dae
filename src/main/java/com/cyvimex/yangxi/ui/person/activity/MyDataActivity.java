/*
 * Shows and edits the signed-in user's profile: avatar, name, uid, age from birth date, gender,
 * emotional status, signature, masked phone and the SHARE_MEDIA.WEIXIN link. onResume fills the
 * views from AppApplication's user item through setInfo, while dialogs, the date picker and child
 * activities write pending edits into strBirth, strSex, strEmotion, strSgin and mSelPhoto. After a
 * confirmation, saving uploads the avatar first when one was picked, and that callback then sends
 * the other fields. The fields callback copies the edits into the user item, persists it and
 * finishes. Binding and unbinding the WEIXIN account call the API directly and update the user
 * item's ttauth and email on success.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.datetimepicker.date.DatePickerDialog;
import com.google.gson.JsonObject;
import com.cyvimex.common.basebean.BaseRespose;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.bean.ModifyAvatarResponseBean;
import com.cyvimex.yangxi.bean.WxBind;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.nim.NimUtil;
import com.cyvimex.yangxi.ui.person.contract.MyDataContract;
import com.cyvimex.yangxi.ui.person.model.MyDataModel;
import com.cyvimex.yangxi.ui.person.presenter.MyDataPresenter;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.CacheConstants;
import com.cyvimex.yangxi.utils.CacheServerResponse;
import com.cyvimex.yangxi.utils.StringUtils;
import com.cyvimex.yangxi.utils.WwyUtil;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.DialogOnItemClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Serves as the presenter's view for the two save callbacks, as the click listener for every
 * profile row and the title bar's right text, and as the date picker's listener for the age row.
 */
public class MyDataActivity extends BaseActivity<MyDataPresenter, MyDataModel> implements MyDataContract.View, View.OnClickListener, DatePickerDialog.OnDateSetListener {
    @Bind(R.id.layoutHead)
    RelativeLayout layoutHead;
    @Bind(R.id.imageHead)
    ImageView imageHead;
    @Bind(R.id.textName)
    TextView textName;
    @Bind(R.id.textUid)
    TextView textUid;
    @Bind(R.id.layoutAge)
    RelativeLayout layoutAge;
    @Bind(R.id.textAge)
    TextView textAge;
    @Bind(R.id.layoutSex)
    RelativeLayout layoutSex;
    @Bind(R.id.textSex)
    TextView textSex;
    @Bind(R.id.layoutEmotion)
    RelativeLayout layoutEmotion;
    @Bind(R.id.textEmtion)
    TextView textEmtion;
    @Bind(R.id.layoutSign)
    RelativeLayout layoutSign;
    @Bind(R.id.textSign)
    TextView textSign;
    @Bind(R.id.layoutPhone)
    RelativeLayout layoutPhone;
    @Bind(R.id.textPhone)
    TextView textPhone;
    @Bind(R.id.layoutPassword)
    RelativeLayout layoutPassword;
    @Bind(R.id.txt_modify_pwd)
    TextView txt_modify_pwd;
    @Bind(R.id.rl_weixin)
    RelativeLayout rl_weixin;
    @Bind(R.id.tv_weixin)
    TextView tv_weixin;
    @Bind(R.id.tv_wxname)
    TextView tv_wxname;



    /**
     * Created in initView and used only to request storage and camera access together before the
     * image selector opens.
     */
    private RxPermissions rxPermissions;
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * Pending edits, null until loaded or edited. strSex holds a code ("2" 女, "1" 男, "0" 保密),
     * strEmotion holds the displayed text itself, strBirth holds a "-"-separated year-month-day
     * string and strSgin holds the signature. saveUserDatum sends all four.
     */
    private String strBirth, strEmotion, strSex, strSgin;
    private String wechat_user;
    /**
     * List order matters. The sex dialog maps positions 0, 1 and 2 to the codes "2", "1" and "0",
     * and the emotion dialog maps the same positions to these exact texts.
     */
    private ArrayList<String> arraySex = new ArrayList<>(Arrays.asList("女", "男", "保密"));
    private ArrayList<String> arrayEmotion = new ArrayList<>(Arrays.asList("单身", "已婚", "保密"));
    private UMShareAPI mShareAPI;

    /**
     * REQ_SELECT_PIC and REQ_MODIFY_SIGN are the request codes dispatched in onActivityResult.
     * FROM and DEFAULT_SIGN are extra keys for ModifySignActivity, and DEFAULT_SIGN also carries
     * the edited signature back.
     */
    public static final int REQ_SELECT_PIC = 0x01;
    public static final String FROM = "from";
    public static final int REQ_MODIFY_SIGN = 0x02;
    public static final String DEFAULT_SIGN = "DEFAULT_SIGN";
    /**
     * Set on a worker thread to the compressed copy's path. When it is non-empty, save uploads the
     * avatar first, setInfo shows it and onDestroy deletes the file.
     */
    private String mSelPhoto;//选中的头像
    @Override
    public int getLayoutId() {
        return R.layout.my_data_acty;
    }

    @Override
    public void initPresenter() {
        // Must run before any save, so that the presenter can call saveUserHeadCall and
        // saveUserDatumCall back on this activity.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        //根据启动配置决定是否显示微信绑定入口
        BootBean bootstartInfo = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
        // A missing boot cache or an empty wechat_unbind leaves the row's layout visibility as it
        // is. "1" shows the row and any other value hides it.
        if (bootstartInfo != null) {
            String wechatUnbind = "";
            if (bootstartInfo.getSetting_Bean() != null) {
                wechatUnbind = bootstartInfo.getSetting_Bean().getWechat_unbind();
            }
            if (!TextUtils.isEmpty(wechatUnbind)) {
                rl_weixin.setVisibility("1".equals(wechatUnbind) ? View.VISIBLE : View.GONE);
            }
        }
        //解绑微信
        mRxManager.on("DELETEWXNAME", new Action1<Object>() {
            @Override
            public void call(Object o) {
                tv_wxname.setText("");
            }
        });
        /**获取微信数据**/
        mShareAPI = UMShareAPI.get(this);
        rxPermissions = new RxPermissions(this);
        commonTitleBar.setMyCenterTitleStyle("我的资料");
        commonTitleBar.setRightText("保存", this);
        // A password_status of "1" selects 设置密码, and any other value, including null, selects
        // 修改密码.
        txt_modify_pwd.setText("1".equals(AppApplication.getUserItem().getPassword_status()) ? "设置密码" : "修改密码");
        wechat_user = AppApplication.getUserItem().getTtauth();
        // A ttauth of "1" means an account is linked, so the row offers unbinding in gray_99;
        // otherwise it offers binding in BaseUtil's end color.
        tv_weixin.setText("1".equals(wechat_user) ? " 解除绑定" : "立刻绑定");
        tv_weixin.setTextColor("1".equals(wechat_user) ? ContextCompat.getColor(mContext, R.color.gray_99) : BaseUtil.getEndColor_int());

        layoutHead.setOnClickListener(this);
        imageHead.setOnClickListener(this);
        layoutAge.setOnClickListener(this);
        layoutSex.setOnClickListener(this);
        layoutEmotion.setOnClickListener(this);
        layoutSign.setOnClickListener(this);
        layoutPhone.setOnClickListener(this);
        layoutPassword.setOnClickListener(this);
        rl_weixin.setOnClickListener(this);
        // Closes this screen whenever a logout event is posted.
        mRxManager.on("LOGIN_OUT", new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
    }

    /**
     * Runs on every onResume. Pending edits and the picked photo take priority over the stored
     * user item, so returning from a child activity does not undo them.
     */
    @SuppressLint("SetTextI18n")
    private void setInfo() {

        UserItem userItem = AppApplication.getUserItem();
        // Only values not yet edited are taken from the stored user, so edits survive onResume.
        if (strBirth == null) strBirth = userItem.getBirth();

        // The picked photo wins over the stored avatar URL. If there is neither, imageHead keeps
        // whatever the layout gave it.
        if (!TextUtils.isEmpty(mSelPhoto)) {
            ImageLoaderUtils.displayCircle(this, imageHead, mSelPhoto);
        } else if (!StringUtils.isEmpty(userItem.getAvatar())) {
            ImageLoaderUtils.displayCircle(this, imageHead, userItem.getAvatar());
        }
        if (!StringUtils.isEmpty(userItem.getUsername())) {
            textName.setText(userItem.getUsername());
        }
        if (!StringUtils.isEmpty(userItem.getUid())) {
            textUid.setText(userItem.getUid());
        }
        // A year part of "0" marks an unset birth, so a value such as "0-0-0" shows 保密 instead of
        // an age.
        if (StringUtils.isEmpty(strBirth) || "0".equals(strBirth.split("-")[0])) {
            textAge.setText("保密");
        } else {
            textAge.setText("" + getAgeByBirthday(strBirth));
        }
        // A stored gender of "0" maps to 保密 and "1" maps to 男. Any other non-empty value maps to 女
        // with code "2". An empty stored gender shows 保密 but leaves strSex null. Once strSex is
        // set, the view keeps what the dialog or an earlier pass wrote.
        if (strSex == null && !StringUtils.isEmpty(userItem.getGender())) {
            if ("0".equals(userItem.getGender())) {
                textSex.setText("保密");
                strSex = "0";
            } else if ("1".equals(userItem.getGender())) {
                textSex.setText("男");
                strSex = "1";
            } else {
                textSex.setText("女");
                strSex = "2";
            }
        } else if (strSex == null) {
            textSex.setText("保密");
        }
        if (strEmotion == null) strEmotion = userItem.getAffectivestatus();
        if (!StringUtils.isEmpty(strEmotion)) {
            textEmtion.setText(strEmotion);
        } else {
            textEmtion.setText("保密");
        }
        // strSgin is filled from the stored signature only while no signature is pending, so text
        // returned by ModifySignActivity is kept.
        if (!TextUtils.isEmpty(userItem.getSightml()) && TextUtils.isEmpty(strSgin)) {
            strSgin = userItem.getSightml();
            textSign.setText(strSgin);
        }
        // Requires at least 11 characters and a real number rather than the 未绑定 marker. Characters
        // 0–2 and 7–10 are kept, so 12345678901 shows as 123****8901.
        if (!(TextUtils.isEmpty(userItem.getMobile())) && userItem.getMobile().length() >= 11 && !"未绑定".equals(userItem.getMobile())) {
            textPhone.setText(userItem.getMobile().subSequence(0, 3) + "****" + userItem.getMobile().substring(7, 11));
        }
        // tv_wxname shows the stored email value. The unbind success path clears both the value
        // and the view.
        if (!TextUtils.isEmpty(userItem.getEmail())) {
            tv_wxname.setText(userItem.getEmail());
        }
    }

    @Override
    @SuppressLint({"WrongConstant", "SimpleDateFormat"})
    public void onClick(View view) {
        // Profile edits made here reach the server only through the save confirmation. The WEIXIN
        // branches call the API as soon as their own dialogs are confirmed.
        switch (view.getId()) {
            case R.id.lay_image_back:
                finish();
                break;
            case R.id.lay_tv_right:
                ShowDialog("确定保存设置吗？", "", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The avatar goes first because saveUserHeadCall calls saveUserDatum on
                        // success, so one confirmation saves both. Without a new photo, only the
                        // fields are sent.
                        if (!TextUtils.isEmpty(mSelPhoto))
                            saveUserHead();
                        else
                            saveUserDatum();
                    }
                });
                break;
            case R.id.layoutHead:
            case R.id.imageHead://头像
                // RxPermissions emits true only when both permissions are granted. A denial leads
                // to AskForPermission, which points at this app's system settings page.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            // The chosen paths come back through onActivityResult under
                            // REQ_SELECT_PIC.
                            BaseUtil.skipImageSelector(MyDataActivity.this, "请选择图片", 1, REQ_SELECT_PIC, true, false);
                        } else {
                            AskForPermission("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n" + "打开之后按两次返回键可回到该应用哦");
                        }
                    }
                });
                break;
            case R.id.layoutAge: //年龄
                // calendar and dateFormat are kept in fields because onDateSet reuses them. The
                // picker opens on today's date.
                calendar = Calendar.getInstance();
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show(getFragmentManager(), "datePicker");
                break;
            case R.id.layoutSex: //性别
                ShowSelectionNoTitle(arraySex, new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        switch (position) {
                            case 0:
                                textSex.setText("女");
                                strSex = "2";
                                break;
                            case 1:
                                textSex.setText("男");
                                strSex = "1";
                                break;
                            case 2:
                                textSex.setText("保密");
                                strSex = "0";
                                break;
                        }
                        // Closes the selection dialog whichever position was picked.
                        dismiss();
                    }
                });
                break;
            case R.id.layoutEmotion: //情感
                ShowSelectionNoTitle(arrayEmotion, new DialogOnItemClickListener() {
                    @Override
                    public void onItemClick(Button button, int position) {
                        switch (position) {
                            case 0:
                                textEmtion.setText("单身");
                                strEmotion = "单身";
                                break;
                            case 1:
                                textEmtion.setText("已婚");
                                strEmotion = "已婚";
                                break;
                            case 2:
                                textEmtion.setText("保密");
                                strEmotion = "保密";
                                break;
                        }
                        dismiss();
                    }
                });
                break;
            case R.id.layoutSign:
                Intent mIntent = new Intent(MyDataActivity.this, ModifySignActivity.class);
                // Passes the pending signature so the editor starts from it. The edited text
                // returns under the same key.
                mIntent.putExtra(DEFAULT_SIGN, strSgin);
                mIntent.putExtra(FROM, "percent");
                startActivityForResult(mIntent, REQ_MODIFY_SIGN);
                break;
            case R.id.layoutPhone:
                String mMobile = AppApplication.getUserItem().getMobile();
                Intent nIntent = new Intent(MyDataActivity.this, BindingPhoneActivity.class);
                //绑定手机,1.手机号为空或者为未绑定。是绑定手机;
                //2手机号码不为空,且手机号码不为未绑定.是改绑手机
                nIntent.putExtra("phone", !TextUtils.isEmpty(mMobile) && !(
                        !(TextUtils.isEmpty(mMobile)) && "未绑定".equals(mMobile)) ? mMobile : "");
                nIntent.putExtra("CHANGE_PHONE", TextUtils.isEmpty(mMobile) ? !TextUtils.isEmpty(mMobile) :
                        !TextUtils.equals(mMobile, "未绑定"));
                startActivity(nIntent);
                break;

            case R.id.layoutPassword:
                startActivity(ModifyPasswordActivity.class);
                break;

            case R.id.rl_weixin: //微信认证
                //ttauth=1时已关联了微信,
                wechat_user = AppApplication.getUserItem().getTtauth();
                String mobile = AppApplication.getUserItem().getMobile();
                if (!"1".equals(wechat_user)) {
                    ShowAleryDialog("提示", "是否绑定微信", "取消", "绑定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // When the app is not installed, nothing further happens. Otherwise
                            // the fetched profile arrives in umAuthListener.
                            boolean install = mShareAPI.isInstall((Activity) mContext, SHARE_MEDIA.WEIXIN);
                            if (install) {
                                mShareAPI.getPlatformInfo((Activity) mContext, SHARE_MEDIA.WEIXIN, umAuthListener);
                            }

                        }
                    });
                } else {//解除绑定,原手机号为未绑定的情况下
                    // Unbinding needs a bound phone, so the 未绑定 marker sends the user to
                    // BindingPhoneActivity instead. An empty or null mobile goes on to the unbind
                    // dialog.
                    if (!TextUtils.isEmpty(mobile) && mobile.equals("未绑定")) {
                        ShowAleryDialog("提示", "您需要绑定手机号码后才能解绑微信哦！", "下次绑定", "立即绑定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(mContext, BindingPhoneActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ShowAleryDialog("提示", "是否解绑微信", "取消", "解绑", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //解绑微信数据
                                mRxManager.add(Api.getDefault(2)
                                        .wxUnbindData("")
                                        .compose(RxHelper.handleResult())
                                        .subscribe(new RxSubscriber<Object>(mContext, false) {
                                            @Override
                                            protected void _onNext(Object result) {
                                                // On success, the user item is reset to ttauth "0"
                                                // and an empty email, and the row switches back to
                                                // offering a bind.
                                                tv_weixin.setText("立刻绑定");
                                                AppApplication.getUserItem().setTtauth("0");
                                                AppApplication.getUserItem().setEmail("");
                                                tv_weixin.setTextColor(BaseUtil.getEndColor_int());
                                                tv_wxname.setText("");
                                            }

                                            @Override
                                            protected void _onError(String message) {
                                                ToastUitl.showLong(message);
                                            }
                                        }));

                            }
                        });
                    }
                }

                break;
        }
    }

    /**
     * 获取微信相关信息回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            final String name = map.get("name");
            // WwyUtil.setWxImpowerData turns the returned map into the wxImpowerData request body.
            // name is final so the success callback can show it.
            String data = WwyUtil.setWxImpowerData(map);
            //绑定微信
            mRxManager.add(Api.getDefault(2)
                    .wxImpowerData(data)
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<WxBind>(mContext, false) {
                        @Override
                        protected void _onNext(WxBind wxBind) {
                            // A tag of "1" means the account is now linked to this user. Any other
                            // tag means it is linked to another account, and nothing changes
                            // locally.
                            if (wxBind.getTag().equals("1")) {
                                ToastUitl.showShort("绑定成功！");
                                tv_weixin.setText("解除绑定");
                                tv_weixin.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
                                tv_wxname.setText("(" + name + "）");
                                AppApplication.getUserItem().setTtauth("1");
                            } else {
                                ToastUitl.showShort("该微信号已经绑定过其他账号");
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUitl.showShort(message);
                        }
                    }));

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUitl.showShort("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUitl.showShort("授权取消");
        }
    };

    /**
     * Opens this app's details page in system settings, where the denied permissions can be
     * switched on.
     */
    private void AskForPermission(String message) {
        ShowAleryDialog("提示", message, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
        // Relies on the age-row click having set calendar and dateFormat first. A date after now
        // makes getAgeByBirthday return -1, so it is refused with a toast and strBirth stays
        // unchanged.
        calendar.set(year, monthOfYear, dayOfMonth);
        int age = getAgeByBirthday(dateFormat.format(calendar.getTime()));
        if (age >= 0) {
            textAge.setText("" + age);
            strBirth = dateFormat.format(calendar.getTime());
        } else {
            ToastUitl.showError("请输入正确年龄！");
        }
    }

    /**
     * Parses yyyy-MM-dd and returns whole years lived, or -1 when parsing fails or the date is
     * after now. The year difference drops by one if this year's birthday is still ahead: someone
     * born on the 20th of the current month has the difference minus 1 when today is the 10th, and
     * the full difference on the 20th itself.
     */
    @SuppressLint("WrongConstant")
    public int getAgeByBirthday(String birth) {
        try {
            Calendar cal = Calendar.getInstance();
            Date birthday = new SimpleDateFormat("yyyy-MM-dd").parse(birth);
            // The catch below turns this into -1, which onDateSet treats as invalid.
            if (cal.before(birthday)) {
                throw new IllegalArgumentException("请确认您的生日与当前日期正确！");
            }
            int yearNow = cal.get(Calendar.YEAR);
            int monthNow = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

            cal.setTime(birthday);
            int yearBirth = cal.get(Calendar.YEAR);
            int monthBirth = cal.get(Calendar.MONTH) + 1;
            int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);

            int age = yearNow - yearBirth;
            // An earlier month, or the same month with an earlier day, means this year's birthday
            // has not yet passed.
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    if (dayOfMonthNow < dayOfMonthBirth) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
            return age;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes after every return to the screen, for example from BindingPhoneActivity, while
        // setInfo keeps pending edits ahead of stored values.
        setInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //图片选择的回调
            case REQ_SELECT_PIC:
                // Selected paths arrive as a string list under "result". A missing or empty list
                // does nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        BaseUtil.showProgress(mContext, "图片处理中...");
                        // Compression runs off the main thread. The progress dialog is dismissed
                        // when compression returns a non-empty path, else once all are done.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (String url : pathList) {
                                    if (!TextUtils.isEmpty(url)) {
                                        // Each non-empty path is compressed into a new file, and
                                        // with several paths the last compressed result wins.
                                        // NimUtil.updatehead receives the original path, not the
                                        // compressed one.
                                        mSelPhoto = BaseUtil.compressFile(MyDataActivity.this, url);
                                        NimUtil.updatehead(url);
                                        if (!TextUtils.isEmpty(mSelPhoto)) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    BaseUtil.dismissProgress();
                                                    ImageLoaderUtils.displayCircle(MyDataActivity.this, imageHead, mSelPhoto);
                                                }
                                            });
                                        }
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BaseUtil.dismissProgress();
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;
            //修改签名的回调
            case REQ_MODIFY_SIGN:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Replaces the pending signature. A non-empty result stays because setInfo
                    // only fills strSgin while it is empty; an empty result lets setInfo restore
                    // the stored signature.
                    strSgin = data.getStringExtra(DEFAULT_SIGN);
                    textSign.setText(strSgin);
                }
                break;
        }
    }


    private void saveUserHead() {
        JsonObject mJsonObject = new JsonObject();
        // Sends the entire compressed file Base64-encoded in a single JSON property.
        mJsonObject.addProperty("avatar", BaseUtil.endcodeBase64File(mSelPhoto));
        mPresenter.saveUserHead(mJsonObject.toString());
    }


    private void saveUserDatum() {
        // An empty birth splits into one empty part, so birthyear is sent as "" with month and day
        // "00". A three-part value fills all three properties.
        if (TextUtils.isEmpty(strBirth))
            strBirth = "";
        String[] mBirth = strBirth.split("-");
        JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("ac", "profile");
        mJsonObject.addProperty("profilesubmit", "yes");
        // Gson's addProperty stores a null String as JSON null, so a field never loaded or edited,
        // such as strSex after an empty stored gender, is sent as null.
        mJsonObject.addProperty("sightml", strSgin);
        mJsonObject.addProperty("gender", strSex);
        mJsonObject.addProperty("affectivestatus", strEmotion);
        mJsonObject.addProperty("birthyear", mBirth.length > 0 ? mBirth[0] : "0000");
        mJsonObject.addProperty("birthmonth", mBirth.length > 1 ? mBirth[1] : "00");
        mJsonObject.addProperty("birthday", mBirth.length > 2 ? mBirth[2] : "00");
        //更改个人资料
        mPresenter.saveUserDatum(mJsonObject.toString());
    }

    @Override
    public void saveUserDatumCall(BaseRespose bean) {
        // Only errcode "0" counts as success; otherwise this method does nothing and the screen
        // stays open.
        if ("0".equalsIgnoreCase(bean.errcode)) {
            ToastUitl.showShort(bean.getErrmsg());
            AppApplication.userItem.setAffectivestatus(strEmotion);
            AppApplication.userItem.setSightml(strSgin);
            AppApplication.userItem.setGender(strSex);
            AppApplication.userItem.setBirth(strBirth);
            // isperfect becomes "1" only when all four fields and the stored avatar are non-empty.
            // An avatar saved in this same flow counts, because saveUserHeadCall stored it before
            // calling saveUserDatum.
            final boolean isPer = !TextUtils.isEmpty(strEmotion) && !TextUtils.isEmpty(strSgin) && !TextUtils.isEmpty(strSex) && !TextUtils.isEmpty(strBirth) && !TextUtils.isEmpty(AppApplication.getUserItem().getAvatar());
            AppApplication.userItem.setIsperfect(isPer ? "1" : "0");

            AppApplication.setUserItemWithDB(AppApplication.userItem);
            finish();
        }
    }

    @Override
    public void saveUserHeadCall(ModifyAvatarResponseBean bean) {
        // On success, this posts LOGIN on the event bus, persists the new avatar URL and only then
        // sends the profile fields, which chains the two saves.
        if ("0".equalsIgnoreCase(bean.getErrcode())) {
            AppApplication.userItem.setAvatar(bean.getAvatar());
            mRxManager.post("LOGIN", null);
            //更新用户的信息
            AppApplication.setUserItemWithDB(AppApplication.userItem);
            saveUserDatum();
        }
    }


    @Override
    protected void onDestroy() {
        // Deletes the compressed avatar copy whether or not it was uploaded; the originally picked
        // file is not touched.
        if (!TextUtils.isEmpty(mSelPhoto))
            new File(mSelPhoto).delete();
        super.onDestroy();
        // Releases the UMShareAPI instance obtained in initView.
        mShareAPI.release();
    }

    /**
     * These contract callbacks are empty, so presenter calls to them have no visible effect on
     * this screen.
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }
}
