/*
 * Hosts the home screen: a title bar, a sliding tab strip over a ViewPager of channel fragments,
 * and a drop-down panel that shows weather plus shortcuts to post, take a photo, record a video
 * and scan a code. The boot settings come from MainActivity in onAttach, or from the saved state
 * after recreation, and decide which tabs initTop builds and which shortcuts initView shows.
 * initView wires the screen once the layout is bound, starts a weather request that falls back to
 * a cached result on error, and subscribes to bus events that rebuild the tabs or retitle the bar.
 * Shortcut taps pass login and permission checks before opening other screens, whose results
 * onActivityResult forwards to the publish screen. Each click, and each panel broadcast received
 * while resumed, toggles the panel.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.zxing.activity.CaptureActivity;
import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.bean.TopicAdvBean;
import com.cyvimex.yangxi.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.bbs.bean.WeatherBean;
import com.cyvimex.yangxi.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.contract.IndexContract;
import com.cyvimex.yangxi.ui.main.model.IndexModel;
import com.cyvimex.yangxi.ui.main.presenter.IndexPresenter;
import com.cyvimex.yangxi.ui.shoot.CameraActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.CacheConstants;
import com.cyvimex.yangxi.utils.CacheServerResponse;
import com.cyvimex.yangxi.utils.StringUtils;
import com.cyvimex.yangxi.widget.CommonTitleBar;
import com.taobao.accs.ACCSManager;
import com.tbruyelle.rxpermissions.RxPermissions;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Serves as the click listener for the title bar's right image and for the panel rows; setTitle
 * registers it on each of them.
 */
public class IndexModeFragment extends BaseFragment<IndexPresenter, IndexModel> implements IndexContract.View, View.OnClickListener {
    /**
     * Bundle key under which onSaveInstanceState stores bootBean and onCreateView reads it back.
     */
    private static final String BOOTBEAN = "BOOTBEAN";
    @Bind(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.layoutHead)
    RelativeLayout layoutHead;
    /**
     * The visibility of weather_dialog is the open or closed state that weatherDialog reads and
     * flips. layout_weather is animated together with it.
     */
    @Bind(R.id.weather_dialog)
    LinearLayout weather_dialog;
    @Bind(R.id.layout_weather)
    LinearLayout layout_weather;
    @Bind(R.id.weather_text_number)
    TextView weather_text_number;
    @Bind(R.id.weather_text_date)
    TextView weather_text_date;
    @Bind(R.id.weather_text_city)
    TextView weather_text_city;
    @Bind(R.id.weather_image)
    ImageView weather_image;
    @Bind(R.id.weather_layout_post)
    LinearLayout weather_layout_post;
    @Bind(R.id.weather_layout_photo)
    LinearLayout weather_layout_photo;
    @Bind(R.id.weather_layout_video)
    LinearLayout weather_layout_video;
    @Bind(R.id.weather_layout_sao)
    LinearLayout weather_layout_sao;
    /**
     * Registered as a click target in setTitle. Because it matches no case in onClick, tapping it
     * only toggles the panel.
     */
    @Bind(R.id.layoutWeatherBlank)
    LinearLayout layoutWeatherBlank;
    private MyPagerAdapter mAdapter;
    /**
     * Left-to-right gradient built in initView from the theme's start and end colors and used as
     * the head background.
     */
    private GradientDrawable stickyGd;
    private RxPermissions rxPermissions;
    private final int GET_PERMISSION_REQUEST = 100;//权限申请自定义码
    /**
     * Parallel lists: index i of channelNames is the tab title for the fragment at index i of this
     * list. MyPagerAdapter reads both by position, so initTop always clears and fills them
     * together.
     */
    private List<Fragment> mNewsFragmentList;
    private List<String> channelNames;
    private AdvBean advInfo;
    /**
     * Request code for the image selector. onActivityResult requires this code together with
     * RESULT_OK before it forwards the selected photo paths.
     */
    private int REQUEST_CODE = 120;
    /**
     * Boot settings. onAttach takes them from MainActivity, and onCreateView restores them from
     * saved state only when they are still null.
     */
    private BootBean bootBean;
    /**
     * The hosting activity cast to this interface in initView. The host must implement
     * CallBackWeather, or that cast throws ClassCastException.
     */
    CallBackWeather callBackWeather;


    public IndexModeFragment() {
        // The two lists are created once here. initTop only clears and refills them, so the
        // adapter always reads the same list instances.
        this.mNewsFragmentList = new ArrayList();
        this.channelNames = new ArrayList();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.index_mode;
    }

    @Override
    public void initPresenter() {
        // mPresenter and mModel come from BaseFragment; this call hands the presenter this view
        // and the model.
        mPresenter.setVM(this, mModel);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores bootBean only when onAttach left it null, so a fresh value from MainActivity
        // wins over the saved copy. This runs before super.onCreateView, so the value is in place
        // before the superclass builds the view.
        if (savedInstanceState != null) {// “内存重启”时调用
            if (bootBean == null) {
                bootBean = (BootBean) savedInstanceState.getSerializable(BOOTBEAN);
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        // The permission helper and the activity callback are set up first because clicks and
        // panel toggles depend on them. queryWeather fills the panel asynchronously, after this
        // method returns.
        rxPermissions = new RxPermissions(getActivity());
        callBackWeather = (CallBackWeather) getActivity();
        stickyGd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{BaseUtil.getStartColor_int(), BaseUtil.getEndColor_int()});
        layoutHead.setBackgroundDrawable(stickyGd);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        tabLayout.setTextSelectColor(Color.WHITE);
        tabLayout.setTextUnselectColor(Color.WHITE);
        tabLayout.setIndicatorColor(BaseUtil.getSubColor());
        initTop(bootBean);
        BaseUtil.initAnimation();
        queryWeather();
        // A community_switch of "0" hides the post shortcut. Any other value, including null,
        // leaves it visible, because TextUtils.equals returns false for null.
        if (TextUtils.equals(bootBean.getSetting_Bean().getCommunity_switch(), "0")) {
            weather_layout_post.setVisibility(View.GONE);
        } else {
            weather_layout_post.setVisibility(View.VISIBLE);
        }
        // The biu flag shows or hides the photo and video shortcuts together.
        if (TextUtils.equals(bootBean.getSetting_Bean().getBiu(), "0")) {
            weather_layout_photo.setVisibility(View.GONE);
            weather_layout_video.setVisibility(View.GONE);
        } else {
            weather_layout_photo.setVisibility(View.VISIBLE);
            weather_layout_video.setVisibility(View.VISIBLE);
        }
        // Bus event whose payload's toString() is passed as the url extra to ThreadInfoActivity.
        mRxManager.on("WEBURL", new Action1<Object>() {
            @Override
            public void call(Object o) {
                Intent intent = new Intent(getActivity(), ThreadInfoActivity.class);
                intent.putExtra("url", o.toString());
                startActivity(intent);
            }
        });
        // Rebuilds the tabs from a newly delivered settings object; initTop returns at once on
        // null.
        mRxManager.on("INDEX_VIEWPAGER_REFRESH", new Action1<BootBean>() {
            @Override
            public void call(BootBean bean) {
                initTop(bean);
            }
        });
        //支付成功后刷新标题
        mRxManager.on("PAYSUCCESS", new Action1<BootBean>() {
            @Override
            public void call(BootBean bean) {
                if (bean != null && bean.getSetting_Bean() != null) {
                    setTitle(bean.getSetting_Bean().getIndex_top_text());
                }
            }
        });
    }

    /**
     * Rebuilds the channel tabs from scratch. The two fixed tabs always come first, followed by
     * video, headlines and the four custom web tabs in that order, each added only when its switch
     * equals "1". For example, with video on, headlines off and only topbar2 on, the tabs are 关注,
     * 首页, 视频 and the topbar2 name, four in total, and the most possible is eight.
     */
    private void initTop(BootBean bootBean) {
        if (bootBean == null) {
            return;
        }

        if (bootBean.getSetting_Bean() != null) {
            setTitle(bootBean.getSetting_Bean().getIndex_top_text());
        } else {
            setTitle("");
        }

        // Both lists are cleared together to keep titles and fragments index-aligned. New fragment
        // instances are created on every rebuild.
        channelNames.clear();
        mNewsFragmentList.clear();
        //关注
        channelNames.add("关注");
        mNewsFragmentList.add(new FocusFragment());
        //首页
        channelNames.add("首页");
        mNewsFragmentList.add(new IndexModeChildFragment());
        //视频
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getVideo_switch_btn(), "1")) {
            channelNames.add("视频");
            mNewsFragmentList.add(new VideoFragment());
        }
        //头条
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getSy_toutiao(), "1")) {
            channelNames.add("头条");
            mNewsFragmentList.add(new HeadlinesFragment());
        }
        //自定义导航栏 1-4
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getTopbar1_switch_btn(), "1")) {
            channelNames.add(bootBean.getSetting_Bean().getTopbar1_name());
            // Each custom tab is a DlyFragment given its name and web url, and the same name
            // becomes its tab title.
            DlyFragment top1 = new DlyFragment();
            top1.dlyContent(bootBean.getSetting_Bean().getTopbar1_name(), bootBean.getSetting_Bean().getTopbar1_web_url(), false);
            mNewsFragmentList.add(top1);
        }
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getTopbar2_switch_btn(), "1")) {
            channelNames.add(bootBean.getSetting_Bean().getTopbar2_name());
            DlyFragment top2 = new DlyFragment();
            top2.dlyContent(bootBean.getSetting_Bean().getTopbar2_name(), bootBean.getSetting_Bean().getTopbar2_web_url(), false);
            mNewsFragmentList.add(top2);
        }
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getTopbar3_switch_btn(), "1")) {
            channelNames.add(bootBean.getSetting_Bean().getTopbar3_name());
            DlyFragment top3 = new DlyFragment();
            top3.dlyContent(bootBean.getSetting_Bean().getTopbar3_name(), bootBean.getSetting_Bean().getTopbar3_web_url(), false);
            mNewsFragmentList.add(top3);

        }
        if (bootBean != null && bootBean.getSetting_Bean() != null && TextUtils.equals(bootBean.getSetting_Bean().getTopbar4_switch_btn(), "1")) {
            channelNames.add(bootBean.getSetting_Bean().getTopbar4_name());
            DlyFragment top4 = new DlyFragment();
            top4.dlyContent(bootBean.getSetting_Bean().getTopbar4_name(), bootBean.getSetting_Bean().getTopbar4_web_url(), false);
            mNewsFragmentList.add(top4);
        }

        // Setting the adapter again, together with getItemPosition returning POSITION_NONE, makes
        // the pager drop its old pages and show the rebuilt list. The tab strip is then attached
        // again to pick up the new titles.
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        // Item 1 is the second fixed tab. It exists in every build, so the pager always opens
        // there rather than on the first tab.
        viewPager.setCurrentItem(1);
        // Keeps up to four pages on each side of the current one. Starting at item 1, pages 0 to 5
        // stay alive, and the at most eight tabs are never all destroyed when the user moves
        // between neighbours.
        viewPager.setOffscreenPageLimit(4);
        //切换页面时释放所有视频播放
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                JCVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        // Both onAttach overloads read the settings from the host, which must be a MainActivity or
        // the cast throws. The Activity overload does the same work only when SDK_INT is below M
        // (23).
        super.onAttach(context);
        bootBean = ((MainActivity) context).getBootstartInfo();
        advInfo = ((MainActivity) context).getAdvInfo();
    }

    //适配6.0以下
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            bootBean = ((MainActivity) activity).getBootstartInfo();
            advInfo = ((MainActivity) activity).getAdvInfo();
        }
    }

    private void setTitle(String title) {
        // Besides setting the text, this method falls back to 首页 for an empty title and registers
        // the click listeners on the right image and the panel rows again. Every caller, including
        // the PAYSUCCESS event, therefore also refreshes these listeners.
        commonTitleBar.setRightImage(R.mipmap.icon_menu, this);
        commonTitleBar.setUser();
        commonTitleBar.setTitle(StringUtils.isEmpty(title) ? "首页" : title);
        layoutWeatherBlank.setOnClickListener(this);
        weather_layout_post.setOnClickListener(this);
        weather_layout_photo.setOnClickListener(this);
        weather_layout_video.setOnClickListener(this);
        weather_layout_sao.setOnClickListener(this);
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

    @Override
    public void returnTopicDtat(TopicAdvBean bean, int position) {

    }

    @Override
    public void scrolltoTop() {

    }

    @Override
    public void onClick(View v) {
        // After the case for the tapped view runs, weatherDialog toggles the panel, so every click
        // opens or closes it. Views that match no case, such as layoutWeatherBlank, only toggle
        // it. Login and permission outcomes inside the cases arrive later, after the toggle.
        switch (v.getId()) {
            case R.id.weather_layout_post:
                // Goes ahead only when the login check passes and the mobile check returns false,
                // then passes post=true to SelectModuleActivity.
                if (BaseUtil.checkLoginForResult(getContext()) && !BaseUtil.checkUserMobileOptional(getContext())) {
                    Intent mIntent = new Intent(getActivity(), SelectModuleActivity.class);
                    mIntent.putExtra("post", true);
                    startActivity(mIntent);
                }
                break;

            case R.id.weather_layout_photo:
                    // The same three permissions guard both photo and video. The last argument, 1
                    // or 2, picks the branch inside clicks.
                    clicks(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, 1);
                break;

            case R.id.weather_layout_video:
                    clicks(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, 2);
                break;

            case R.id.weather_layout_sao:
                // Scanning needs only the camera permission. On denial the user is offered the
                // app's settings page.
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            startActivity(new Intent(getActivity(), CaptureActivity.class));
                        } else {
                            AskForPermission("当前应用相机权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
                        }
                    }
                });
                break;
        }

        weatherDialog();
    }

    /**
     * Returns early when the login check fails or the mobile check returns true. Otherwise it
     * requests all three permissions at once, and RxPermissions emits a single true only when
     * every one is granted. After a grant, num 1 opens the image selector under REQUEST_CODE and
     * num 2 opens CameraActivity. Any other num does nothing.
     */
    private void clicks(String permission1, String permission2, String permission3, final int num) {
        if (BaseUtil.checkLoginForResult(getContext())) {
            if (BaseUtil.checkUserMobileOptional(getContext())) {
                return;
            }
        } else {
            return;
        }
        rxPermissions.request(permission1, permission2, permission3
        ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    switch (num) {
                        case 1:
                            // The selector's chosen paths return through onActivityResult, where
                            // REQUEST_CODE and RESULT_OK are checked.
                            BaseUtil.skipImageSelectorFragment(IndexModeFragment.this,
                                    "胶卷相机", 9,
                                    REQUEST_CODE, false, true);
                            break;

                        case 2:
                            // The camera's outcome is read from its resultCode (101, 102 or 103),
                            // not from this request code.
                            startActivityForResult(new Intent(getActivity(), CameraActivity.class), GET_PERMISSION_REQUEST);
                            break;
                    }
                } else {
                    AskForPermission("当前应用多媒体相关(相机,录音,读取手机储存)权限被关闭,请去设置界面打开" + "\n打开之后按两次返回键可回到该应用哦");
                }
            }
        });
    }

    /**
     * 弹出对话框提示用户
     */
    private void AskForPermission(String message) {
        //弹出对话框提示用户 手动设置权限
        ShowAleryDialog("提示", message, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
    }

    /**
     * Reads pages and titles directly from the shared lists by index, so it shows whatever initTop
     * last put there. Being a state pager adapter, it destroys fragments beyond the offscreen
     * limit and keeps only their saved state.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mNewsFragmentList.size();
        }

        //就是这个方法，有了这个，viewpager会真正按程序中设置的来变换页面位置
        @Override
        public int getItemPosition(Object object) {
            // Reporting every old page as gone forces the pager to ask getItem again after a
            // rebuild, instead of keeping stale fragments at their old positions.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return channelNames.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mNewsFragmentList.get(position);
        }
    }

    /**
     * Toggles the panel by its current visibility. GONE plays the show animations, makes the panel
     * visible and swaps the right image to a close icon. VISIBLE plays the dismiss animations,
     * hides the panel and restores the menu icon. INVISIBLE matches neither branch, so only the
     * background and the host callback run. shadowBottom is called on the host after every toggle.
     */
    private void weatherDialog() {
        // The background is applied again from the current title color on every toggle.
        layout_weather.setBackground(BaseUtil.getTitleColor());
        if (weather_dialog.getVisibility() == View.GONE) {
            layout_weather.startAnimation(BaseUtil.transAnim_show);
            weather_dialog.startAnimation(BaseUtil.alphaAnim_show);
            weather_dialog.setVisibility(View.VISIBLE);
            commonTitleBar.image_right.startAnimation(BaseUtil.rotateAnim_anti);
            commonTitleBar.image_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_close));
        } else if (weather_dialog.getVisibility() == View.VISIBLE) {
            layout_weather.startAnimation(BaseUtil.transAnim_dismiss);
            weather_dialog.startAnimation(BaseUtil.alphaAnim_dismiss);
            weather_dialog.setVisibility(View.GONE);
            commonTitleBar.image_right.startAnimation(BaseUtil.rotateAnim_wise);
            commonTitleBar.image_right.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.icon_menu));
        }
        callBackWeather.shadowBottom();
    }

    /**
     * Sends the access token as a JSON string to the weather endpoint. On success it shows and
     * caches the result, and on error it shows the last cached result if one exists, so the panel
     * can still show older data without a connection. A JSONException from put is only logged, and
     * the request still goes out with an empty object.
     */
    private void queryWeather() {
        JSONObject map = new JSONObject();
        try {
            map.put("access_token", ApiConstants.access_token);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Api.getDefault(8)
                .weather(map.toString())
                .compose(RxHelper.<WeatherBean>handleResult())
                .subscribe(new RxSubscriber<WeatherBean>(ACCSManager.mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    protected void _onNext(WeatherBean bean) {
                        // Display and caching share one try block, so an exception while showing
                        // the result is logged and also skips the cache write.
                        try {
                            initWeather(bean.getResult().getWeatherinfo());
                            CacheServerResponse.saveObject(getActivity(), CacheConstants.WEATHERBEAN, bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Nothing is shown when no cached result exists, so the panel keeps
                        // whatever its views already held.
                        WeatherBean cachBean = (WeatherBean) CacheServerResponse.readObject(getActivity(), CacheConstants.WEATHERBEAN);
                        if (cachBean != null) {
                            initWeather(cachBean.getResult().getWeatherinfo());
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The checks below are separate ifs rather than else-ifs. Only the image selector branch
        // also checks the request code. Each success branch forwards paths to BiuPublishActivity
        // under a different extra: showPhotos for selected images, CAMERA_DATA for a photo and
        // data for a video.
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE) {
            // The selector returns its chosen paths under the result extra.
            ArrayList<String> showPhotos = data.getStringArrayListExtra("result");
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putStringArrayListExtra("showPhotos", showPhotos));
        }
        if (resultCode == CameraActivity.RESULT_PHOTO) {
            Log.i("wwy", "picture");
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("CAMERA_DATA", data.getStringExtra("path")));
        }
        // A recorded video path is passed on to the publish screen.
        if (resultCode == CameraActivity.RESULT_VIDEO) {
            String videoPath = data.getStringExtra("path");
            Log.i("wwy",videoPath);
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data",videoPath));
        }
        // The camera could not get its permission.
        if (resultCode == CameraActivity.RESULT_NO_PERMISSION) {
            Toast.makeText(getActivity(),
                    "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void returnMaindata(BootBean bean) {
    }

    private void initWeather(WeatherBean.RezultBean.WeatherInfo bean) {
        // Copies the temperature, time and city into the panel's text views, and loads the icon
        // from the image value without a placeholder.
        weather_text_number.setText(bean.getTemp());
        weather_text_date.setText(bean.getTime());
        weather_text_city.setText(bean.getCity());
        ImageLoaderUtils.displayNoPlaceholder(getActivity(), weather_image, bean.getImage());
    }

    /**
     * Lets another component toggle the panel by broadcasting WEATHER_BOTTOM_CLIK. The action and
     * non-null checks ignore any other intent.
     */
    BroadcastReceiver clikReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (TextUtils.equals(intent.getAction(), "WEATHER_BOTTOM_CLIK")) {
                    weatherDialog();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("WEATHER_BOTTOM_CLIK");
        // Registered on every resume and unregistered on every pause, so the two calls stay paired
        // and broadcasts are ignored while the fragment is paused.
        getActivity().registerReceiver(clikReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(clikReceiver);
    }

    /**
     * Implemented by the hosting activity, and called after every panel toggle.
     */
    public interface CallBackWeather {
        void shadowBottom();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves bootBean so onCreateView can restore it when the fragment is recreated. BootBean
        // must be Serializable to be stored through putSerializable.
        outState.putSerializable(BOOTBEAN, bootBean);
    }
}
