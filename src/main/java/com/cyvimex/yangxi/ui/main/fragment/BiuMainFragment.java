/*
 * Hosts a two-page pager of newest posts and topics, an emoticon keyboard for replying to the
 * newest page's posts, and a floating menu for shooting, picking video, taking a photo or picking
 * photos. Every menu tap first passes a storage, audio and camera permission request. mCall then
 * checks login and launches a camera, picker or chooser for a result, and onActivityResult hands
 * the returned path or paths to BiuPublishActivity. tempFile carries the photo path across the
 * system camera round trip and across instance-state restore. Events from mRxManager hide or show
 * the menu, return to the first page after a publish, and pass a name to the newest page.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jakewharton.rxbinding.view.RxView;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.yangxi.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.yangxi.ui.biu.fragment.BiuTopicFragment;
import com.cyvimex.yangxi.ui.shoot.CameraActivity;
import com.cyvimex.yangxi.ui.shoot.VideoChooseActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.SimpleCommonUtils;
import com.cyvimex.yangxi.utils.StringUtils;
import com.cyvimex.yangxi.widget.CommonTitleBar;
import com.sj.emoji.EmojiBean;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.XhsEmoticonsKeyBoard;
import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class BiuMainFragment extends BaseFragment implements FuncLayout.OnFuncKeyBoardListener {
    @Bind(R.id.tl_common)
    CommonTitleBar titleBar;
    @Bind(R.id.vp)
    ViewPager vp;

    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Page titles by index. There must be one entry per fragment in mFragments, since getPageTitle
     * indexes this array by the pager position.
     */
    private final String[] mTitles = {"最新", "话题"};
    /**
     * The reply target. The send button reads post ids and users from it, and MyPagerAdapter swaps
     * in the instance actually shown.
     */
    private BiuNewestFragment biuNewestFragment;
    private BiuTopicFragment biuTopicFragment;
    @Bind(R.id.menu_red)
    FloatingActionMenu menuRed;
    @Bind(R.id.fab_shoot)
    FloatingActionButton fab_shoot;
    @Bind(R.id.fab_showShoot)
    FloatingActionButton fab_showShoot;
    @Bind(R.id.fab_photograph)
    FloatingActionButton fab_photoGraph;
    @Bind(R.id.fab_showphoto)
    FloatingActionButton fab_showPhoto;
    @Bind(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;


    /**
     * Photo file handed to the system camera and read back when REQUEST_CAMERA returns OK.
     */
    private File tempFile;
    /**
     * Request code for CameraActivity launches. onActivityResult never compares against it and
     * reacts to CameraActivity's result codes instead.
     */
    private final int GET_PERMISSION_REQUEST = 100; //权限申请自定义码
    private View[] mView;
    /**
     * Request codes for the photo picker (120), the video chooser (110) and the system camera (5).
     * onActivityResult tells the three apart by these values, so they must stay distinct.
     */
    private int REQUEST_CODE = 120;
    private int REQUEST_VIDEO = 110;
    private int REQUEST_CAMERA = 5;


    public BiuMainFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_biumain;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo path saved below, so a camera result delivered to a recreated
        // fragment still finds its file.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null)
            tempFile = new File(savedInstanceState.getString("tempFile"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this screen, and its answer names no file.
        if (tempFile != null)
            outState.putString("tempFile", tempFile.getPath());
    }

    @Override
    public void initPresenter() {
    }

    public XhsEmoticonsKeyBoard getEkBar() {
        return ekBar;
    }

    public void setEkBar(XhsEmoticonsKeyBoard ekBar) {
        this.ekBar = ekBar;
    }

    private void initEmoticonsKeyBoardBar() {
        SimpleCommonUtils.initEmoticonsEditText(ekBar.getEtChat());
        ekBar.setAdapter(SimpleCommonUtils.getCommonAdapter(getActivity(), emoticonClickListener));
        ekBar.addOnFuncKeyBoardListener(this);
        ekBar.getEtChat().setOnSizeChangedListener(new EmoticonsEditText.OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int w, int h, int oldw, int oldh) {

            }
        });
        ekBar.setEnableCol(BaseUtil.getEndColor_int());
        // Sending needs a login, non-empty text and a mobile check that returns false. The reply
        // goes through the newest page's presenter with that page's current post, target user and
        // comment ids.
        ekBar.getBtnSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseUtil.checkLoginForResult(getActivity())) {
                    String msg = ekBar.getEtChat().getText().toString();
                    if (StringUtils.isEmpty(msg)) {
                        ToastUitl.showShort("回复内容不能为空！");
                    } else {
                        if (!BaseUtil.checkUserMobileOptional(getActivity())) {
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("postid", biuNewestFragment.getTid());
                                obj.put("to_uid", biuNewestFragment.getPid());
                                obj.put("to_cid", biuNewestFragment.getTo_cid());
                                obj.put("to_username", biuNewestFragment.getToUser());
                                obj.put("comment", msg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The last argument is the message of the post at the newest page's
                            // current position, so that position must index into its post list.
                            biuNewestFragment.mPresenter.Replay(obj.toString(), biuNewestFragment.getTid(), msg, biuNewestFragment.getPosts().get(biuNewestFragment.getPosition()).getMessage());
                        }
                    }
                }
            }
        });
        ekBar.dismiss();
    }


    @Override
    protected void initView() {
        menuRed.setClosedOnTouchOutside(true);
        ekBar.Setpad();
        menuRed.setMenuButtonColorPressed(BaseUtil.getStartColor_int());
        menuRed.setMenuButtonColorNormal(BaseUtil.getEndColor_int());
        titleBar.setUser();
        // Both pages are created here before the keyboard and adapter are set up, since the send
        // handler and the adapter read them.
        biuNewestFragment = new BiuNewestFragment();
        biuTopicFragment = new BiuTopicFragment();
        mFragments.add(biuNewestFragment);
        mFragments.add(biuTopicFragment);
        initEmoticonsKeyBoardBar();
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        vp.setAdapter(mAdapter);
        titleBar.setBiuTabLayout(vp);
        // Changing page dismisses the keyboard, so a reply begun on one page does not stay open on
        // the other.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ekBar.dismiss();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // HIDE_MENU and SHOW_MENU toggle the menu button, PUBLISH_SUCCESS returns to the newest
        // page, and BIU_NAMECLICK passes its string to the newest page's rePlay.
        mRxManager.on("HIDE_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.hideMenuButton(true);

            }
        });
        mRxManager.on("SHOW_MENU", new Action1<Object>() {
            @Override
            public void call(Object o) {
                menuRed.showMenuButton(true);

            }
        });


        mRxManager.on("PUBLISH_SUCCESS", new Action1<Object>() {
            @Override
            public void call(Object o) {
                vp.setCurrentItem(0);
            }
        });

        mRxManager.on("BIU_NAMECLICK", new Action1<String>() {
            @Override
            public void call(String msg) {
                biuNewestFragment.rePlay(msg);
            }
        });

        // The menu itself is included, so a tap on it also goes through the permission request.
        // Its id matches no case in mCall.
        mView = new View[]{menuRed, fab_shoot, fab_showShoot, fab_photoGraph, fab_showPhoto};
        clicks(mView);
    }

    private void clicks(final View... fab) {
        // One RxPermissions instance serves all buttons. ensure requests the three permissions on
        // each click and emits true only if all are granted.
        RxPermissions rxPermissions = new RxPermissions(getActivity());

        for (final View view : fab) {
            RxView.clicks(view)
                    .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA))
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            mCall(view, aBoolean);
                        }
                    });
        }
    }


    //具体点击方法
    void mCall(View view, Boolean granted) {

        // Nothing is launched when the login check fails or the mobile check returns true, but the
        // menu is still closed below.
        if (!BaseUtil.checkLoginForResult(getActivity()) || BaseUtil.checkUserMobileOptional(getActivity())) {
        } else {
            if (granted) {
                switch (view.getId()) {
                    case R.id.fab_shoot:
                        startActivityForResult(new Intent(getActivity(), CameraActivity.class), GET_PERMISSION_REQUEST);
                        break;

                    case R.id.fab_photograph:
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo is only taken if some app can handle the capture intent.
                        // Otherwise a toast reports failure and tempFile is left unchanged.
                        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            // The file is named by the current time in milliseconds plus .jpg and
                            // is created under the app's root path before launch, so the camera
                            // has a target to write to.
                            tempFile = new File(FileUtils.createRootPath(getActivity()) + "/" + System.currentTimeMillis() + ".jpg");
                            FileUtils.createFile(tempFile);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                            startActivityForResult(cameraIntent, REQUEST_CAMERA);
                        } else {
                            ToastUitl.showShort("打开相机失败");
                        }
                        break;

                    case R.id.fab_showphoto:
                        // Opens the image selector with REQUEST_CODE. Its chosen paths come back
                        // as the result string list.
                        BaseUtil.skipImageSelectorFragment(BiuMainFragment.this, "胶卷相机", 9, REQUEST_CODE, false, true);
                        break;
                    case R.id.fab_showShoot:
                        VideoChooseActivity.startAction(BiuMainFragment.this, REQUEST_VIDEO);
                        break;

                }
            } else {
                // If any permission is refused, the dialog offers to open the app's settings page.
                AskForPermission("当前应用多媒体相关(相机,录音,读取手机存储)权限被关闭,请去设置界面打开\n打开之后按两次返回键可回到该应用哦");
            }

        }
        menuRed.close(true);
    }


    /**
     * Puts the picked emoji or emoticon text into the chat box at the cursor, or deletes through
     * delClick when the delete key is hit.
     */
    EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {

        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {

            if (isDelBtn) {
                SimpleCommonUtils.delClick(ekBar.getEtChat());
            } else {
                if (o == null) {
                    return;
                }
                String content = null;
                // Only these two types carry text. Anything else leaves content null and the click
                // is ignored, as is an empty string.
                if (o instanceof EmojiBean) {
                    content = ((EmojiBean) o).emoji;
                } else if (o instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) o).getContent();
                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start. With 'abcd' and the cursor after 'ab', inserting
                // 'x' gives 'abxcd'; a selected range is kept, not replaced.
                int index = ekBar.getEtChat().getSelectionStart();
                Editable editable = ekBar.getEtChat().getText();
                editable.insert(index, content);
            }
        }
    };


    /**
     * Each accepted result opens BiuPublishActivity with the media path or paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each of the three request codes is checked separately, and only OK results from them are
        // handled here.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_CAMERA) {
                // Sent as CAMERA_DATA, the same extra used for CameraActivity photos below.
                String filePath = tempFile.getAbsolutePath();
                Intent intent = new Intent(getActivity(), BiuPublishActivity.class);
                intent.putExtra("CAMERA_DATA", filePath);
                startActivity(intent);
            }
            if (requestCode == REQUEST_CODE) {
                // The picker's chosen paths arrive under the result extra and go on as showPhotos.
                ArrayList<String> showPhotos = data.getStringArrayListExtra("result");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putStringArrayListExtra("showPhotos", showPhotos));
            }

            if (requestCode == REQUEST_VIDEO) {
                // A chosen video path goes on under data, the extra also used for CameraActivity
                // videos.
                String videoPath = data.getStringExtra("videoData");
                startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data", videoPath));
            }
        }

        // The photo and video result codes are checked whatever the requestCode is, so they handle
        // results coming back from CameraActivity.
        if (resultCode == CameraActivity.RESULT_PHOTO) {
            Log.i("BiuMainFragment", "picture");
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("CAMERA_DATA", data.getStringExtra("path")));
        }

        if (resultCode == CameraActivity.RESULT_VIDEO) {
            String path = data.getStringExtra("path");
            Log.i("BiuMainFragment", path);
            startActivity(new Intent(getActivity(), BiuPublishActivity.class).putExtra("data", path));
        }


    }


    /**
     * While the keyboard's function panel is up the menu is hidden, and it comes back when the
     * panel closes.
     */
    @Override
    public void OnFuncPop(int height) {
        menuRed.hideMenu(true);
    }

    @Override
    public void OnFuncClose() {
        menuRed.showMenu(true);
    }


    /**
     * Pages are backed by mFragments. A page that the child fragment manager restored is shown in
     * place of the new instance, so the reply target follows the page actually shown.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Only the first page is re-pointed, because only the newest page is read for replies.
            if (position == 0)
                biuNewestFragment = (BiuNewestFragment) fragment;
            return fragment;
        }

    }


    //提示语
    private void AskForPermission(String message) {
        // The settings button opens this app's details screen through a package: URI, where the
        // permissions can be granted.
        ShowAleryDialog("提示", message, "取消", "设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                startActivity(intent);
            }
        });
    }


}
