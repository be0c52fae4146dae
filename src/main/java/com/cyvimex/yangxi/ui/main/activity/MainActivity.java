/*
 * Hosts the app's five bottom tabs over one fragment container, plus several startup tasks. Boot
 * and ad settings come from the launching Intent or, failing that, from the response cache. They
 * set the tab titles, decide which tabs are hidden, and decide whether the forum and Biu tabs use
 * a web-content fragment or a native one. initView builds the tabs and reads the settings.
 * onCreate relies on ctab_layout, mTitles and bootstartInfo being ready once super.onCreate
 * returns, then subscribes to bus events and adds or recovers the fragments; SwitchTo then shows
 * one fragment per tab position. The activity also forwards push data to the server, requests an
 * account authorization and checks for an app update.
 */
package com.cyvimex.yangxi.ui.main.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.tablayout.CommonTabLayout;
import com.cyvimex.tablayout.listener.CustomTabEntity;
import com.cyvimex.tablayout.listener.OnTabSelectListener;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.AppUpdateResponseBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.bean.Pushbean;
import com.cyvimex.yangxi.bean.TabEntity;
import com.cyvimex.yangxi.bean.WxBind;
import com.cyvimex.yangxi.ui.bbs.fragment.BbsIndexFragment;
import com.cyvimex.yangxi.ui.main.fragment.BiuMainFragment;
import com.cyvimex.yangxi.ui.main.fragment.DlyFragment;
import com.cyvimex.yangxi.ui.main.fragment.DreamGameFragment;
import com.cyvimex.yangxi.ui.main.fragment.FindFragment;
import com.cyvimex.yangxi.ui.main.fragment.IndexModeFragment;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.CacheConstants;
import com.cyvimex.yangxi.utils.CacheServerResponse;
import com.cyvimex.yangxi.utils.WwyUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * @Describe 首页chui容器
 */

public class MainActivity extends BaseActivity implements IndexModeFragment.CallBackWeather {
    /**
     * Filled by the generated view binder during binding and set back to null by its unbind.
     */
    @Bind(R.id.ctab_layout)
    CommonTabLayout ctab_layout;
    @Bind(R.id.layoutMainBlank)
    LinearLayout layoutMainBlank;
    @Bind(R.id.rel_parent)
    RelativeLayout rel_parent;


    /**
     * Five tab labels indexed by tab position 0 to 4. Positions 0 to 2 come from server settings
     * with fixed fallbacks, while 3 and 4 are fixed.
     */
    private String[] mTitles;

    /**
     * Parallel to mTitles: index i holds the icons for tab i, so both icon arrays and mTitles must
     * keep the same length and order or initTab goes out of bounds.
     */
    private int[] mIconUnselectIds = {
            R.mipmap.ic_home_normal, R.mipmap.ic_bbs_normal,
            R.mipmap.ic_biu_normal, R.mipmap.ic_game_normal, R.mipmap.ic_found_normal};
    private int[] mIconSelectIds = {
            R.mipmap.ic_home_selected, R.mipmap.ic_bbs_selected,
            R.mipmap.ic_biu_selected, R.mipmap.ic_game_selected, R.mipmap.ic_found_selected};

    /**
     * initTab appends to this list, so it must be empty before each call; the PAYSUCCESS handler
     * clears it first.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private IndexModeFragment indexFragment;
    private BbsIndexFragment bbsFragment;
    /**
     * dlyBbsFragment and dlyBiuFragment stand in for bbsFragment and biuFragment when isBbsDly or
     * isBiuDly is set. Only one of each pair is created, so the flag decides which reference
     * SwitchTo may touch.
     */
    private DlyFragment dlyBbsFragment;
    private DlyFragment dlyBiuFragment;
    private BiuMainFragment biuFragment;
    private DreamGameFragment mGameFragment;
    private FindFragment foundFragment;

    private boolean isBbsDly;
    private boolean isBiuDly;
    /**
     * Static, so the measured tab-bar height is shared by every instance; startAnimation animates
     * the bar between 0 and this value.
     */
    private static int tabLayoutHeight;

    private BootBean bootstartInfo;
    private AdvBean advInfo;
    private UMShareAPI mShareAPI;

    /**
     * Puts both beans in as Serializable extras under the keys initView reads back. Either bean
     * may be null, in which case initView loads the cached copy instead.
     */
    public static void startAction(Activity activity, BootBean bootstartInfo, AdvBean advInfo) {
        Intent intent = new Intent(activity, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("baseinfo", bootstartInfo);
        bundle.putSerializable("advInfo", advInfo);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public void initPresenter() {

    }

    public BootBean getBootstartInfo() {
        return bootstartInfo;
    }

    public void setBootstartInfo(BootBean bootstartInfo) {
        this.bootstartInfo = bootstartInfo;
    }

    public AdvBean getAdvInfo() {
        return advInfo;
    }

    public void setAdvInfo(AdvBean advInfo) {
        this.advInfo = advInfo;
    }

    @Override
    public void initView() {
        // Turns off the swipe-back gesture and the title bar for this screen.
        getSwipeBackLayout().setEnableGesture(false);
        hideTitle();
        Intent intent = getIntent();
        if (intent != null) {
            // Extras may be absent; a null result is covered by the cache lookup that follows.
            bootstartInfo = (BootBean) intent.getSerializableExtra("baseinfo");
            advInfo = (AdvBean) intent.getSerializableExtra("advInfo");
        }
        //如果是空的 从 缓存取出
        if (bootstartInfo == null)
            bootstartInfo = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
        if (advInfo == null)
            advInfo = (AdvBean) CacheServerResponse.readObject(this, CacheConstants.ADVBEAN);

        // Each of the first three labels uses a fixed default when the bean, its settings or the
        // text is null or empty. For example, an empty forum text gives the default label at
        // position 1.
        mTitles = new String[]{
                bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getIndex_bottom_text())
                        ? bootstartInfo.getSetting_Bean().getIndex_bottom_text() : "首页",
                bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getForum_bottom_text())
                        ? bootstartInfo.getSetting_Bean().getForum_bottom_text() : "社区",
                bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text())
                        ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu",
                "梦游",
                "发现"};

        // Stores the Biu label in the static BaseUtil.BiuBottomText, using the same fallback rule
        // as mTitles[2] so the two stay equal.
        BaseUtil.BiuBottomText = bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text()) ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu";
        // Must run after mTitles is assigned, because initTab iterates over it.
        initTab();
        // Every Pushbean posted on the "PUSH" bus event is handed to Push, which sends it to the
        // server.
        mRxManager.on("PUSH", new Action1<Pushbean>() {
            @Override
            public void call(Pushbean pushbean) {
                Push(pushbean);
            }


        });
        mShareAPI = UMShareAPI.get(this);
        if (bootstartInfo != null) {
            String wechat_bind = bootstartInfo.getWechat_bind();//是否去授权微信 0需要授权
            if (TextUtils.equals("0", wechat_bind)) {
                // Authorization only starts when the WEIXIN client is installed; its outcome
                // arrives in umAuthListener.
                boolean install = mShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                if (install)
                    mShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);//授权
            }

        }
        // Tapping the overlay that shadowBottom toggles sends a WEATHER_BOTTOM_CLIK broadcast.
        layoutMainBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("WEATHER_BOTTOM_CLIK");
                sendBroadcast(intent);
            }
        });
        // Runs on each initView; a dialog only appears if the server reports an update.
        appCheckUpdate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // measure(0, 0) passes UNSPECIFIED specs (a zero spec is UNSPECIFIED with size 0). That
        // gives the bar's natural height before layout, which startAnimation later uses as the
        // expanded size.
        ctab_layout.measure(0, 0);
        tabLayoutHeight = ctab_layout.getMeasuredHeight();
        // A "FINISHMODULE" event jumps to tab 1. SwitchTo swaps the fragments and setCurrentTab
        // moves the highlight, keeping the shown fragment and the selected tab in step.
        mRxManager.on("FINISHMODULE", new Action1<Object>() {
            @Override
            public void call(Object o) {
                SwitchTo(1);
                ctab_layout.setCurrentTab(1);
            }
        });
        /** 支付成功后 刷新数据 */
        mRxManager.on("PAYSUCCESS", new Action1<BootBean>() {
            @Override
            public void call(BootBean bean) {
                bootstartInfo = bean;
                // Recomputes the titles from the new bean, with the same fallbacks as initView.
                // mTabEntities is cleared first because initTab appends to it.
                mTitles = new String[]{
                        bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getIndex_bottom_text())
                                ? bootstartInfo.getSetting_Bean().getIndex_bottom_text() : "首页",
                        bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getForum_bottom_text())
                                ? bootstartInfo.getSetting_Bean().getForum_bottom_text() : "社区",
                        bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text())
                                ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu",
                        "梦游",
                        "发现"};
                BaseUtil.BiuBottomText = bootstartInfo != null && bootstartInfo.getSetting_Bean() != null && !TextUtils.isEmpty(bootstartInfo.getSetting_Bean().getBiu_bottom_text()) ? bootstartInfo.getSetting_Bean().getBiu_bottom_text() : "Biu";
                if (mTabEntities != null) mTabEntities.clear();
                initTab();
            }
        });
        // Runs last because initFragment reads mTitles[1], mTitles[2] and the switch values in
        // bootstartInfo.
        initFragment(savedInstanceState);
    }

    /**
     * Builds one tab entity per title, installs them and then hides tabs whose switch equals
     * exactly "0": the community switch hides tab 1, the biu switch hides tab 2 and the ad game
     * status hides tab 3. A null bean or null settings compare "" with "0", so missing data leaves
     * every tab visible.
     */
    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        ctab_layout.setTabData(mTabEntities);
        // Selecting a tab switches fragments by the same position index; reselecting a tab does
        // nothing.
        ctab_layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        if (TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getCommunity_switch() : "", "0"))
            ctab_layout.hideview(1);
        if (TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getBiu() : "", "0"))
            ctab_layout.hideview(2);

        if (TextUtils.equals(advInfo != null ? advInfo.getGame_status() : "", "0")) ctab_layout.hideview(3);
        hideTitle();
    }

    /**
     * On a fresh start, creates and adds one fragment per tab to fl_body. When the activity is
     * recreated, it finds the fragments by tag instead. It then shows either the saved tab or the
     * first one. The tags must be the same in both branches. The "bbsFragment" and "biuFragment"
     * tags are shared by the native and web variants, so the cast used on restore depends on the
     * switch values read at that moment.
     */
    private void initFragment(Bundle savedInstanceState) {
        //开启事务 管理fragment
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fresh start opens tab 0.
        int currentTabPosition = 0;
        if (savedInstanceState != null) {
            indexFragment = (IndexModeFragment) getSupportFragmentManager().findFragmentByTag("indexFragment");
            // A forum switch equal to exactly "1" selects the web-content fragment for tab 1 and
            // passes it the tab label and the forum web URL.
            if (TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getForumindex_switch_btn() : "", "1")) {//社区H5
                dlyBbsFragment = (DlyFragment) getSupportFragmentManager().findFragmentByTag("bbsFragment");
                dlyBbsFragment.dlyContent(mTitles[1], bootstartInfo.getSetting_Bean().getForumindex_web_url(), true);
                isBbsDly = true;
            } else
                bbsFragment = (BbsIndexFragment) getSupportFragmentManager().findFragmentByTag("bbsFragment");
            if (TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getSharecircle_switch_btn() : "", "1")) {//biuH5
                dlyBiuFragment = (DlyFragment) getSupportFragmentManager().findFragmentByTag("biuFragment");
                dlyBiuFragment.dlyContent(mTitles[2], bootstartInfo.getSetting_Bean().getSharecircle_web_url(), true);
                isBiuDly = true;
            } else
                biuFragment = (BiuMainFragment) getSupportFragmentManager().findFragmentByTag("biuFragment");
            mGameFragment = (DreamGameFragment) getSupportFragmentManager().findFragmentByTag("mGameFragment");
            foundFragment = (FindFragment) getSupportFragmentManager().findFragmentByTag("foundFragment");
            // Reads the position stored by onSaveInstanceState; if the key is missing, getInt
            // returns 0.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
            // On restore, the beans are replaced by their cached copies after the fragments have
            // been looked up.
            bootstartInfo = (BootBean) CacheServerResponse.readObject(this, CacheConstants.BOOTBEAN);
            advInfo = (AdvBean) CacheServerResponse.readObject(this, CacheConstants.ADVBEAN);

        } else {
            // The flags are set before any fragment is created, so each if/else below creates only
            // one variant per tab.
            if (TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getForumindex_switch_btn() : "", "1"))
                isBbsDly = true;
            if (TextUtils.equals(bootstartInfo != null && bootstartInfo.getSetting_Bean() != null ? bootstartInfo.getSetting_Bean().getSharecircle_switch_btn() : "", "1"))
                isBiuDly = true;
            // All five fragments go into the same container and stay added. SwitchTo only hides
            // and shows them, so each keeps its own state between tab changes.
            indexFragment = new IndexModeFragment();
            transaction.add(R.id.fl_body, indexFragment, "indexFragment");
            if (isBbsDly) {
                dlyBbsFragment = new DlyFragment();
                dlyBbsFragment.dlyContent(mTitles[1], bootstartInfo.getSetting_Bean().getForumindex_web_url(), true);
                transaction.add(R.id.fl_body, dlyBbsFragment, "bbsFragment");
            } else {
                bbsFragment = new BbsIndexFragment();
                transaction.add(R.id.fl_body, bbsFragment, "bbsFragment");
            }

            if (isBiuDly) {
                dlyBiuFragment = new DlyFragment();
                dlyBiuFragment.dlyContent(mTitles[2], bootstartInfo.getSetting_Bean().getSharecircle_web_url(), true);
                transaction.add(R.id.fl_body, dlyBiuFragment, "biuFragment");
            } else {
                biuFragment = new BiuMainFragment();
                transaction.add(R.id.fl_body, biuFragment, "biuFragment");
            }

            foundFragment = new FindFragment();
            mGameFragment = new DreamGameFragment();
            transaction.add(R.id.fl_body, mGameFragment, "mGameFragment");
            transaction.add(R.id.fl_body, foundFragment, "foundFragment");
        }
        // SwitchTo's transaction is queued after this one, so its hide and show calls act on
        // fragments that have already been added.
        transaction.commit();
        SwitchTo(currentTabPosition);
        ctab_layout.setCurrentTab(currentTabPosition);
    }

    /**
     * Shows the fragment for the given tab position and hides the other four in a single
     * transaction. Playing videos are released first, so none keeps playing under a hidden
     * fragment. For tabs 1 and 2, isBbsDly and isBiuDly pick the web or native fragment. A
     * position outside 0 to 4 builds a transaction that is never committed.
     */
    private void SwitchTo(int position) {
        LogUtils.logd("主页菜单position" + position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        JCVideoPlayer.releaseAllVideos();
        switch (position) {
            case 0:
                transaction.hide(isBbsDly ? dlyBbsFragment : bbsFragment);
                transaction.hide(isBiuDly ? dlyBiuFragment : biuFragment);
                if (mGameFragment != null)
                    transaction.hide(mGameFragment);
                transaction.hide(foundFragment);
                transaction.show(indexFragment);
                // commitAllowingStateLoss lets a switch that arrives after onSaveInstanceState,
                // such as one from a bus event, go through instead of throwing; that visibility
                // change is just not saved.
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(indexFragment);
                transaction.hide(isBiuDly ? dlyBiuFragment : biuFragment);
                if (mGameFragment != null)
                    transaction.hide(mGameFragment);
                transaction.hide(foundFragment);
                transaction.show(isBbsDly ? dlyBbsFragment : bbsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(indexFragment);
                if (mGameFragment != null)
                    transaction.hide(mGameFragment);
                transaction.hide(isBbsDly ? dlyBbsFragment : bbsFragment);
                if (mGameFragment != null)
                    transaction.hide(mGameFragment);
                transaction.hide(foundFragment);
                transaction.show(isBiuDly ? dlyBiuFragment : biuFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(indexFragment);
                transaction.hide(isBbsDly ? dlyBbsFragment : bbsFragment);
                transaction.hide(isBiuDly ? dlyBiuFragment : biuFragment);
                transaction.hide(foundFragment);
                transaction.show(mGameFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 4:
                transaction.hide(indexFragment);
                transaction.hide(isBbsDly ? dlyBbsFragment : bbsFragment);
                transaction.hide(isBiuDly ? dlyBiuFragment : biuFragment);
                if (mGameFragment != null)
                    transaction.hide(mGameFragment);
                transaction.show(foundFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 处理动画
     *
     * @param showOrHide
     */
    private void startAnimation(boolean showOrHide) {
        // false shrinks the bar: height goes from tabLayoutHeight to 0 and alpha from 1 to 0. true
        // does the reverse. Both animations play together over 500 ms. The listener writes each
        // animated height into the layout params and sets them again, because changing the field
        // alone does not relayout the view.
        ViewGroup.LayoutParams layoutParams = ctab_layout.getLayoutParams();
        ValueAnimator valueAnimator;
        ObjectAnimator alpha;
        if (!showOrHide) {
            valueAnimator = ValueAnimator.ofInt(tabLayoutHeight, 0);
            alpha = ObjectAnimator.ofFloat(ctab_layout, "alpha", 1f, 0f);
        } else {
            valueAnimator = ValueAnimator.ofInt(0, tabLayoutHeight);
            alpha = ObjectAnimator.ofFloat(ctab_layout, "alpha", 0f, 1f);
        }
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                layoutParams.height = (int) valueAnimator.getAnimatedValue();
                ctab_layout.setLayoutParams(layoutParams);
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);
        animatorSet.playTogether(valueAnimator, alpha);
        animatorSet.start();
    }


    @Override
    public void onBackPressed() {   //视频播放的处理
        // backPress returning true means the video player consumed the press, so the activity
        // stays open.
        if (!JCVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video when the activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

    private boolean isback;  //需要两次点击

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //isback为true退出
            if (isback) {
                AppManager.getAppManager().AppExit(this, true);
                moveTaskToBack(false);
            } else {
                // A press consumed by the video player leaves isback false, so it never counts as
                // the first of the two presses.
                if (JCVideoPlayer.backPress()) {
                    isback = false;
                } else {
                    isback = true;
                    ToastUitl.showShort("再次点击返回键退出");
                    // The Handler is created on the main thread, so the reset runs there 2000 ms
                    // later; a second press before then exits.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            isback = false;
                        }
                    }, 2000);
                }
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtils.loge("onSaveInstanceState进来了1");
        if (ctab_layout != null) {
            LogUtils.loge("onSaveInstanceState进来了2");
            // Stores the current tab under the key initFragment reads when the activity is
            // recreated.
            outState.putInt("HOME_CURRENT_TAB_POSITION", ctab_layout.getCurrentTab());
        }
    }

    // 获取应用名
    String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance obtained in initView.
        mShareAPI.release();
    }

    /**
     * 推送
     *
     * @param pushbean
     */
    private void Push(Pushbean pushbean) {
        // Copies the Pushbean fields into a JSON object, nesting the topic fields under
        // "topicDic", and posts its string form through Api.getDefault(5).push. The response and
        // any error are ignored.
        JSONObject obj = new JSONObject();
        JSONObject topicDic = null;
        try {
            obj.put("uid", pushbean.getUid());
            obj.put("tid", pushbean.getTid());
            obj.put("alert", pushbean.getAlert());
            obj.put("types", pushbean.getTypes());
            obj.put("page", pushbean.getPage());
            obj.put("view_pid", pushbean.getView_pid());
            obj.put("devicelist", pushbean.getDevicelist());
            topicDic = new JSONObject();
            topicDic.put("authorid", pushbean.getAuthorid());
            topicDic.put("id", pushbean.getId());
            topicDic.put("authorName", pushbean.getAuthorName());
            topicDic.put("messges", pushbean.getMessges());
            topicDic.put("content", pushbean.getContent());
            obj.put("topicDic", topicDic);
        } catch (JSONException e) {
            // A JSONException is only printed; the fields added before it are still sent.
            e.printStackTrace();
        }
        Api.getDefault(5).push(obj.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<Object>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String e) {

                    }

                    @Override
                    public void _onNext(Object minfo) {
                    }
                });
    }


    @Override
    public void shadowBottom() {
        // Toggles the overlay with a fade: GONE becomes VISIBLE with the show animation, and
        // VISIBLE becomes GONE with the dismiss animation. An INVISIBLE overlay matches neither
        // branch and is left as it is.
        if (layoutMainBlank.getVisibility() == View.GONE) {
            layoutMainBlank.startAnimation(BaseUtil.alphaAnim_show);
            layoutMainBlank.setVisibility(View.VISIBLE);
        } else if (layoutMainBlank.getVisibility() == View.VISIBLE) {
            layoutMainBlank.startAnimation(BaseUtil.alphaAnim_dismiss);
            layoutMainBlank.setVisibility(View.GONE);
        }
    }


    /**
     * Receives the result of the platform authorization started in initView.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The returned user map is turned into a request body by WwyUtil and sent. When the
            // server accepts it, the map's "name" value is stored as the current user's email.
            String data = WwyUtil.setWxImpowerData(map);
            mRxManager.add(Api.getDefault(2).wxImpowerData(data).compose(RxHelper.handleResult()).subscribe(new RxSubscriber<WxBind>(mContext, false) {
                @Override
                protected void _onNext(WxBind wxBind) {
                    LogUtils.logd(wxBind.toString());
                    String name = map.get("name");
                    AppApplication.getUserItem().setEmail(name);
                }

                @Override
                protected void _onError(String message) {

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
     * 检查App版本更新
     */
    void appCheckUpdate() {
        // Sends the installed versionName, or "0" if it can't be read, together with the access
        // token. A response with code 0 and a result whose status is not "0" (ignoring case) opens
        // the update overlay. Errors are ignored.
        final JsonObject mJsonObject = new JsonObject();
        mJsonObject.addProperty("version", getVersion());
        mJsonObject.addProperty("access_token", ApiConstants.access_token);
        Api.getDefault(5).appUpdate(mJsonObject.toString())
                .compose(RxHelper.handleResult())
                .subscribe(new RxSubscriber<AppUpdateResponseBean>(mContext, false) {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void _onError(String e) {

                    }

                    @Override
                    public void _onNext(AppUpdateResponseBean minfo) {
                        if (minfo.getCode() == 0) {
                            if (minfo.getResult() != null
                                    && !"0".equalsIgnoreCase(minfo.getResult().getStatus())) {
                                MainActivity.this.showUpdateView(minfo.getResult());
                            }
                        }
                    }
                });
    }

    /**
     * 显示更新框
     *
     * @param mResultEntity 更新内容
     */
    private void showUpdateView(final AppUpdateResponseBean.ResultEntity mResultEntity) {
        // The layout is added on top of the whole content view rather than shown as a dialog. Its
        // touch listener returns true, so touches never reach the screen underneath.
        final View mView = LayoutInflater.from(this).inflate(R.layout.layout_app_update, null);
        this.addContentView(mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView txt_update_info = (TextView) mView.findViewById(R.id.txt_update_info);
        TextView txt_update_content = (TextView) mView.findViewById(R.id.txt_update_content);
        Button btn_update = (Button) mView.findViewById(R.id.btn_update);
        ImageButton imb_cancel = (ImageButton) mView.findViewById(R.id.imb_cancel);
        txt_update_info.setText("发现新版本V" + mResultEntity.getVersion());
        // Summary items are split on ";" and shown one per line, so "a;b" becomes "a\nb\n".
        String[] mContents = mResultEntity.getSummary().split(";");
        StringBuilder mContent = new StringBuilder();
        for (String str : mContents) {
            mContent.append(str + "\n");
        }
        txt_update_content.setText(mContent);
        mView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download URL with an ACTION_VIEW intent; whichever app handles that
                // intent does the download.
                Uri uri = Uri.parse(mResultEntity.getDownload_url());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MainActivity.this.startActivity(intent);
            }
        });
        // 仅非强制更新时可关闭
        imb_cancel.setVisibility("0".equalsIgnoreCase(mResultEntity.getForce()) ? View.VISIBLE : View.GONE);
        // Closing only hides the overlay; the view stays attached to the content view.
        imb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 从PackageInfo 中获取版本号
     *
     * @return
     */
    String getVersion() {
        // Returns the manifest versionName; any exception falls back to "0", which the update
        // check then sends.
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4097 with result code 1 leads to BaseUtil.checkUserMobileOptional;
        // every other result goes to super only.
        switch (requestCode) {
            case 4097:
                if (resultCode == 1) {
                    BaseUtil.checkUserMobileOptional(this);
                }
                break;
        }
    }

}
