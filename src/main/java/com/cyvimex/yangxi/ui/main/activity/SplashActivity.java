/*
 * Launch screen that waits for ad data and boot data before opening the main screen. On the first
 * launch it only fires the first-start request, records the launch in preferences and hands off to
 * SplashActivity2; later launches ask for permissions, then request both data sets. A three-second
 * animator, the skip button, an ad image failure or an empty ad list set dataLoadFinish, and
 * goNext opens MainActivity once both beans are also present. Deep links and ad clicks set isJump,
 * so the splash still closes but does not open MainActivity; a pushed chat notification opens its
 * chat on the way out.
 */
package com.cyvimex.yangxi.ui.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.yangxi.ui.biu.activity.TopicActivity;
import com.cyvimex.yangxi.ui.main.contract.SplashContract;
import com.cyvimex.yangxi.ui.main.model.SplashModel;
import com.cyvimex.yangxi.ui.main.presenter.SplashPresenter;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.CacheConstants;
import com.cyvimex.yangxi.utils.CacheServerResponse;
import com.cyvimex.yangxi.utils.SkipUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<SplashPresenter, SplashModel> implements SplashContract.View, SceneRestorable {
    /**
     * Log tag used when a fetched bean has been cached.
     */
    String tag = SplashActivity.class.getName();
    /**
     * Set only by the timer end, the skip button, an ad image failure or an ad list with no
     * entries; goNext waits for it as well as for the two beans.
     */
    private boolean dataLoadFinish = false;
    /**
     * Set only when the ad image has loaded; initJumpLayout needs it before showing the skip
     * button.
     */
    private boolean imageLoadFinished = false;
    @Bind(R.id.layout_jump)
    RelativeLayout layout_jump;
    @Bind(R.id.load_img)
    ImageView load_img;

    private AnimatorSet animatorSet;
    private AdvBean advbean;
    private BootBean mBootBean;
    /**
     * isJump means a deep link or ad click has already opened another screen, so goNext must not
     * open MainActivity; isStart lets goNext's body run only once, because several callbacks call
     * it.
     */
    private boolean isJump, isStart;

    @Override
    public int getLayoutId() {
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_splash;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        hideTitle();
        setSwipeBackEnable(false);
        // The "count1" counter tells a first launch (0) apart from later ones.
        SharedPreferences mPref = getSharedPreferences("count1", Context.MODE_PRIVATE);
        int count = mPref.getInt("count1", 0);
        // First launch: SplashActivity2 is opened, the count is stored as 1 and the activity
        // finishes; the return skips permissions, the timer and deep link handling, so neither
        // data request is made on this path.
        if (count == 0) {
            firstStart();
            Intent intent = new Intent(this, SplashActivity2.class);
            startActivity(intent);
            //将count值加+1保存到SharedPreferences里
            SharedPreferences.Editor edit = mPref.edit();
            edit.putInt("count1", ++count);
            edit.commit();
            finish();
            return;
        } else {
            // The Boolean is true only when all four permissions are granted, and only then are
            // the ad and boot requests started, both with empty string arguments.
            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                mPresenter.lodeMaindataRequest("");
                                mPresenter.loadbootdataRequest("");
                            } else {
                                // On denial a dialog is shown; of its two listeners, the first
                                // opens the system app details page for this package and the
                                // second finishes the splash.
                                ShowAleryDialog2("提示", "应用需要存储、电话、相机、麦克风权限,请去设置界面打开，不然无法使用此应用\n" + "打开之后按两次返回键可回到该应用哦", "取消", "设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        intent.setData(Uri.parse("package:" + getPackageName()));
                                        startActivity(intent);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        finish();

                                    }
                                });
                            }
                        }
                    });
        }

        // Every property runs from 1 to 1, so the view does not visibly change; the animator only
        // serves as a timer whose end drives goNext.
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1f, 1f);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1f);
        final ObjectAnimator mAnimator = ObjectAnimator.ofPropertyValuesHolder(
                layout_jump, pvhAlpha, pvhX, pvhY);
        // The skip button marks loading as done, so the splash closes as soon as both beans are
        // also present.
        layout_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataLoadFinish = true;
                goNext();
            }
        });
        //延迟三秒启动
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(mAnimator);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.setDuration(3 * 1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After three seconds loading counts as done; if a bean is still missing, goNext
                // does nothing and a later callback has to call it again.
                dataLoadFinish = true;
                goNext();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getDataString();
            // Deep link: the data string is split on "=" and needs at least three pieces; piece 1
            // is the id or link and piece 2 the type, so "a=X=bbs" gives tid "X" and type "bbs".
            if (url != null && url.split("=").length > 2) {
                String tid = url.split("=")[1];
                String type = url.split("=")[2];
                Intent it = new Intent();
                if (TextUtils.equals(type, "bbs")) {
                    it.setClass(this, ThreadInfoActivity.class);
                    it.putExtra("name", "帖子详情");
                } else if (TextUtils.equals(type, "topicdetail")) {
                    it.setClass(this, TopicActivity.class);
                } else if (TextUtils.equals(type, "topicbbsdetail")) {
                    it.setClass(this, BiuinfoActivity.class);
                    it.putExtra("name", "详情");
                }
                // The link type is checked on its own: it opens ThreadInfoActivity with the id
                // piece URL-decoded as UTF-8, falling back to the raw piece if decoding throws;
                // every other type passes the piece as "tid".
                if (TextUtils.equals(type, "link")) {
                    it.setClass(this, ThreadInfoActivity.class);
                    try {
                        it.putExtra("url", URLDecoder.decode(tid, "UTF-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        it.putExtra("url", tid);
                    }
                } else {
                    it.putExtra("tid", tid);
                }
                // An unknown type leaves no component, so nothing is started and isJump stays
                // false; otherwise the target starts with its declared parent activities beneath
                // it, and isJump keeps goNext from also opening MainActivity.
                if (it.getComponent() != null) {
                    isJump = true;
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(it).startActivities();
                }
            }
        }
    }

    /**
     * 首次启动接口
     */
    private void firstStart() {
        mPresenter.firstStart("");
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
    }

    private void goNext() {
        // isStart is set before the animator is cancelled, because cancelling ends the animation
        // and fires onAnimationEnd, whose goNext call then returns at once.
        if (advbean != null && dataLoadFinish && null != mBootBean && !isStart) {
            isStart = true;
            if (!isJump)
                MainActivity.startAction(this, mBootBean, advbean);
            if (animatorSet != null && animatorSet.isStarted())
                animatorSet.cancel();
            finish();
            //用于消息推送
            Intent intent = getIntent();
            // A notification launch carries a list of NIM messages under this extra; the chat for
            // the first message's session is opened even though finish has already been called.
            if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                IMMessage message = messages.get(0);
                P2PMessageActivity.start(this, message.getSessionId(), null, getPackageName());
            }
        }
    }


    /**
     * 返回广告
     *
     * @param bean
     */
    @Override
    public void returnMaindata(AdvBean bean) {
        // A non-null bean is kept, shown and written to cache; the cache result only decides
        // whether a debug line is logged.
        if (bean != null) {
            advbean = bean;
            showAdv();
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.ADVBEAN, bean)) {
                LogUtils.logd(tag, CacheConstants.ADVBEAN + "缓存成功");
            }
        }
    }

    /**
     * 返回启动页数据
     *
     * @param bootBean
     */
    @Override
    public void returnBootdata(BootBean bootBean) {
        // Boot data is kept, its theme colors are saved and the bean is cached; UpdataUntread then
        // computes the badge count and retries goNext and initJumpLayout.
        if (null != bootBean) {
            mBootBean = bootBean;
            notifySubjectColor();
            if (CacheServerResponse.saveObject(getApplicationContext(), CacheConstants.BOOTBEAN, bootBean)) {
                LogUtils.logd(tag, CacheConstants.BOOTBEAN + "缓存成功");
            }
            UpdataUntread();
        }
    }

    private void UpdataUntread() {
        int syscount = 0, msgcount = 0;
        // Counts system messages whose Click column is "0"; the ordering does not change the size.
        syscount = AppApplication.getDaoSession().getSystemMsgBeanDao()
                .queryBuilder()
                .where(SystemMsgBeanDao.Properties.Click.eq("0"))
                .orderAsc(SystemMsgBeanDao.Properties.Time)
                .build().list().size();

        msgcount = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        // Badge total, e.g. 2 unclicked system messages + 3 unread chat messages + 1 from the boot
        // bean = 6, stored on AppApplication.
        int unreadcount = syscount + msgcount;
        if (mBootBean != null) {
            unreadcount = unreadcount + mBootBean.getUpdataUntread();
        }
        AppApplication.setUnReadcount(unreadcount);
        goNext();
        initJumpLayout();
    }

    /**
     * 主题色改变
     */
    private void notifySubjectColor() {
        //色值改变，改变颜色
        if (mBootBean.getSetting_Bean() != null && !TextUtils.isEmpty(mBootBean.getSetting_Bean().getColor())) {
            // Runs only when the settings exist and carry a non-empty color; the start, end and
            // sub colors are saved with a "#" prefix, e.g. "ff6600" becomes "#ff6600", and commit
            // writes them synchronously.
            SharedPreferences.Editor editor = getSharedPreferences(BaseUtil.baseShared, Context.MODE_PRIVATE).edit();
            editor.putString(BaseUtil.SHARED_START_COLOR, "#" + mBootBean.getSetting_Bean().getStartcolor());
            editor.putString(BaseUtil.SHARED_END_COLOR, "#" + mBootBean.getSetting_Bean().getEndcolor());
            editor.putString(BaseUtil.SHARED_SUB_COLOR, "#" + mBootBean.getSetting_Bean().getSubcolor());
            editor.commit();
        }
    }

    private void showAdv() {
        // Only the first ad of type "13" is shown; with none, loading is marked done at once so
        // the splash does not wait for an image.
        final List<AdvBean.Adbean> mAdvbeanList = BaseUtil.getAdvFromType(advbean, "13");
        if (mAdvbeanList != null && mAdvbeanList.size() > 0) {
            Glide.with(this)
                    .load(mAdvbeanList.get(0).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // A failed image counts as loading done, so the splash moves on
                            // without the ad; returning false in both callbacks leaves Glide's
                            // default handling of the target in place.
                            dataLoadFinish = true;
                            goNext();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable>
                                target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (resource == null) goNext();
                            else {
                                // A loaded image enables the skip button and starts the
                                // three-second timer unless it is already running.
                                imageLoadFinished = true;
                                initJumpLayout();
                                if (!animatorSet.isStarted())
                                    animatorSet.start();
                            }
                            return false;
                        }
                    })
                    .into(load_img);
            load_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvBean.Adbean avertBean = mAdvbeanList.get(0);
                    // When the ad opens a screen, isJump stops goNext from also opening
                    // MainActivity; the splash still closes when goNext runs.
                    if (SkipUtil.adsJump(avertBean, SplashActivity.this, true))
                        isJump = true;
                }
            });
        } else {
            dataLoadFinish = true;
            goNext();
        }

    }

    void initJumpLayout() {
        // Called from both the image and boot callbacks, so the skip button appears only after the
        // last of ad bean, boot bean and image has arrived; the null checks cover a view that is
        // not bound.
        if (advbean != null && mBootBean != null && imageLoadFinished) {
            if (layout_jump != null)
                layout_jump.setVisibility(View.VISIBLE);
        } else {
            if (layout_jump != null)
                layout_jump.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash ends its countdown without opening the main screen.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // A restored MobLink scene's parameters are shown in a dialog and logged.
        if (scene != null) {
            HashMap<String, Object> mParams = scene.params;
            ShowNomalDialog(mParams.toString());
            LogUtil.e("aaa", mParams.toString());
            if (mParams.containsKey("tag") && mParams.get("tag") != null) {
            }
            if (mParams.containsKey("id") && mParams.get("id") != null) {

            }
        }
    }
}
