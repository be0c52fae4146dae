/*
 * Runs the editor for writing or editing a forum post, keeping the post as an ordered row list
 * shown by a PostAdapter: an optional thread-type row, a title row, text and picture rows, and a
 * trailing category row. initData picks the mode from intent extras and either seeds the rows or
 * asks the presenter for the existing post. Presenter callbacks then add categories, thread types
 * and paid or pinning options. Picked images are compressed off the UI thread, and notifyItemView
 * then re-normalizes the rows. Publishing uploads new pictures first, maps the returned ids onto
 * their rows, then sends the post or edit request.
 */
package com.cyvimex.yangxi.ui.bbs.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.common.flyn.Eyes;
import com.cyvimex.common.imagePager.BigImagePagerActivity;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.PostResponseBean;
import com.cyvimex.yangxi.bean.PostTypeChildBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.bean.TopMoneyBean;
import com.cyvimex.yangxi.bean.UploadPhotoResponseBean;
import com.cyvimex.yangxi.ui.bbs.adapter.PostAdapter;
import com.cyvimex.yangxi.ui.bbs.adapter.PostChildTypeAdapter;
import com.cyvimex.yangxi.ui.bbs.bean.ComplexTextBean;
import com.cyvimex.yangxi.ui.bbs.contract.PostContract;
import com.cyvimex.yangxi.ui.bbs.itemtouch.DefaultItemTouchHelpCallback;
import com.cyvimex.yangxi.ui.bbs.itemtouch.DefaultItemTouchHelper;
import com.cyvimex.yangxi.ui.bbs.model.PostModel;
import com.cyvimex.yangxi.ui.bbs.presenter.PostPresenter;
import com.cyvimex.yangxi.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.yangxi.ui.wallet.activity.CastplatActivity;
import com.cyvimex.yangxi.ui.wallet.bean.Castplatbean;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.EmojiLayout;
import com.cyvimex.yangxi.widget.LoadView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMShareAPI;
import com.zhy.autolayout.AutoLayoutActivity;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.simonvt.numberpicker.NumberPicker;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sj.keyboard.widget.FuncLayout;

public class PostActivity extends AutoLayoutActivity implements PostContract.View, View.OnTouchListener, View.OnClickListener, FuncLayout.OnFuncKeyBoardListener {
    @Bind(R.id.mLoadView)
    LoadView mLoadView;
    @Bind(R.id.rel_parent)
    AutoRelativeLayout rel_parent;
    @Bind(R.id.rel_content)
    RelativeLayout rel_content;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_right)
    TextView txt_right;

    @Bind(R.id.lin_function_bar)
    AutoLinearLayout lin_function_bar;

    @Bind(R.id.rlv_post)
    RecyclerView rlvPost;

    @Bind(R.id.imb_emoji)
    ImageButton imb_emoji;
    @Bind(R.id.imb_photo)
    ImageButton imb_photo;
    @Bind(R.id.imb_keyboard)
    ImageButton imb_keyboard;

    @Bind(R.id.mEmojiLayout)
    EmojiLayout mEmojiLayout;

    @Bind(R.id.layoutMoney)
    LinearLayout layoutMoney;
    @Bind(R.id.layoutMoneyInfo)
    RelativeLayout layoutMoneyInfo;
    @Bind(R.id.btnMoneyClose)
    TextView btnMoneyClose;
    @Bind(R.id.textMoneyNumber)
    TextView textMoneyNumber;
    @Bind(R.id.layoutMoneyTop)
    RelativeLayout layoutMoneyTop;
    @Bind(R.id.textMoneyTop)
    TextView textMoneyTop;

    /**
     * Set from the server's post-type settings in initMoney. The value "1" marks a paid post, and
     * it takes priority over pinning when the request and the payment are built.
     */
    private String isMoney;
    /**
     * Read only when isMoney is not "1"; the value "1" turns on the pinning option and its
     * duration picker.
     */
    private String isTop;
    /**
     * Holds either the paid-post price or the price of the chosen pin duration, depending on which
     * option initMoney enabled. It is sent as price_pay and passed to the payment screen.
     */
    private String price;
    /**
     * Pin duration in days, taken from the chosen TopMoneyBean. The value "-1" belongs to the
     * no-pin entry and keeps is_top out of the request and the payment.
     */
    private String num_day;
    /**
     * A non-empty efid puts the screen in edit mode. In that mode the title text changes, the rows
     * come from the server, new photos are refused and publishing goes through editRequest.
     */
    private String mEdit_fid;
    private String mEdit_pid;
    private String mEdit_tid;
    public RxManager mRxManager;
    private PostPresenter mPostPresenter;
    private PostModel mPostModel;
    private String fid;
    /**
     * The post's rows in display order, shared with the adapter by reference, so every change here
     * must be followed by a notify call. A row's kind is read from getIsPic and compared with the
     * PIC, TEXT, TYPE, TITILE and SUBTYPE constants below.
     */
    private volatile List<ComplexTextBean> complexTextList = null;
    private PostAdapter mPostAdapter;
    private List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mPostTypeData;
    private DefaultItemTouchHelper itemTouchHelper;
    private boolean existType = true;//默认末行存在分类项
    private boolean existSubject = false;//默认没有主题
    /**
     * notifyItemView only rebuilds the rows while this is true, and it clears the flag when done.
     */
    private boolean isMoveing = false;//项是否改变位置过
    /**
     * Updated by the global layout listener each time the visible window height is measured.
     */
    private boolean isKeyBoardShowing = false;
    /**
     * A pending request to show the emoji panel once the keyboard has closed; the layout listener
     * acts on it and clears it.
     */
    private boolean showEmoji = false;
    /**
     * Read from the "module" and "isFromSection" extras. These two flags decide which other
     * screens are told about a successful post.
     */
    private boolean isFromModule = true;
    private boolean isFromSection = false;
    /**
     * Passed to the adapter, and cleared when an album pick adds at least its first image.
     */
    private boolean noPic = true;
    /**
     * Row indexes of the pictures sent in the current upload, in the same order as their form
     * parts. uploadCallBack uses this order to pair the i-th returned id with the i-th index.
     */
    private List<Integer> mUploadImgIndexList = null;
    private List<String> mAidsList = null;
    /**
     * Row kinds stored in ComplexTextBean. TITILE and SUBTYPE are negative, so they never match
     * the content kinds 0 to 2.
     */
    public static final int PIC = 0;
    public static final int TEXT = 1;
    public static final int TYPE = 2;
    public static final int TITILE = -1;
    public static final int SUBTYPE = -2;//含有帖子分类的标识
    /**
     * Design-pixel heights that initView rescales to the screen. Because they are static, the
     * scaled values are shared by every instance.
     */
    public static int DEFAULT_HEIGHT = 540;
    public static int SMALL_HEIGHT = 300;
    /**
     * Request code for the album picker; its results are handled in onActivityResult.
     */
    private static final int REQ_ALBUM = 19;//图册多选
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    private ProgressDialog mProgressDialog;
    /**
     * Paths of the compressed image copies made by this screen; onDestroy deletes each one that
     * still exists.
     */
    private List<String> mFileList;
    /**
     * Comma-separated attachment ids from the last upload, sent back to the server as usedaids.
     */
    private String mUsedaids;
    /**
     * The single-photo request from a category field, kept between launching the picker and
     * handling its result.
     */
    private PostChildTypeAdapter.SelectPhoto mSelectPhotoREQ;
    /**
     * Pin choices shown by ShowPop. When initMoney fills the list, entry 0 is the no-pin choice.
     */
    private ArrayList<TopMoneyBean> arrayTop = new ArrayList<>();
    /**
     * Shifted along with rows inserted or removed before it, so the list can scroll back to the
     * same row.
     */
    private int mSelectPostion = 0;//编辑的item位置
    private boolean smothBottom = false;//是否跳转到最底部
    private AlertDialog dialog;
    private RxPermissions rxPermissions;
    /**
     * Set when the picker in ShowPop is scrolled, so confirming keeps the scrolled choice instead
     * of falling back to entry 0.
     */
    private Boolean isScorll = false;//是否滚动选择过置顶时长
    /**
     * Index into arrayTop of the current pin choice. Any non-zero value triggers the pay-to-pin
     * toast on confirm.
     */
    private int popValue = 0;//当前pop的位置
    private String selectedValue;

    /**
     * The layout must be set and bound before initPresenter runs, because initView and
     * initListener use the bound views straight away.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.translucentStatusBar(this, false);
        setContentView(R.layout.activity_post);
        ButterKnife.bind(this);

        initPresenter();
    }

    /**
     * Creates the RxManager, presenter and model, connects the presenter to this view and model,
     * then sets up the views. The presenter's context is assigned before setVM is called.
     */
    public void initPresenter() {
        mRxManager = new RxManager();
        mPostPresenter = new PostPresenter();
        mPostModel = new PostModel();
        if (mPostPresenter != null) {
            mPostPresenter.mContext = this;
        }
        mPostPresenter.setVM(this, mPostModel);
        initView();
    }

    /**
     * The order of steps matters. Heights are scaled before the adapter is built with
     * DEFAULT_HEIGHT, and the row list and adapter exist before initListener runs, which ends in
     * initData adding the first rows.
     */
    public void initView() {
        rxPermissions = new RxPermissions(this);

        // AutoPX scales the 540 and 300 design values to this screen.
        DEFAULT_HEIGHT = (int) BaseUtil.AutoPX(540, PostActivity.this);
        SMALL_HEIGHT = (int) BaseUtil.AutoPX(300, PostActivity.this);

        // Both flags keep their defaults, true and false, when the extras are absent.
        if (getIntent() != null) {
            isFromModule = getIntent().getBooleanExtra("module", true);
            isFromSection = getIntent().getBooleanExtra("isFromSection", false);
        }

        AppManager.getAppManager().addActivity(this);

        // The window's root background takes the shared title colour from BaseUtil.
        rel_parent.getRootView().setBackground(BaseUtil.getTitleColor());
        txt_right.setText("发布");
        img_back.setImageDrawable(getResources().getDrawable(R.mipmap.btn_close));


        rlvPost.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvPost.setLayoutManager(linearLayoutManager);
        // The adapter receives this very list, so rows added here later appear once the adapter is
        // notified.
        complexTextList = new LinkedList<>();
        mPostAdapter = new PostAdapter(complexTextList, this, DEFAULT_HEIGHT, mRxManager, mEmojiLayout);
        mPostAdapter.setOnItemClickListener(onItemClickListener);
        mPostTypeData = new ArrayList<>();
        // mPostTypeData is handed to the adapter while still empty. The category callbacks clear
        // and refill this same list, then call notifyTypeItem.
        mPostAdapter.setPostParentTypeData(mPostTypeData);
        mPostAdapter.setNoPic(noPic);
        rlvPost.setAdapter(mPostAdapter);
        // The helper is attached and given to the adapter, then drag and swipe are switched off.
        // onItemTouchCallbackListener handles moves and swipes if they are enabled later.
        itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(rlvPost); //调用ItemTouchHelper的attachToRecyclerView方法建立联系

        //让Adapter持有DefaultItemTouchHelper的引用
        mPostAdapter.setItemTouchHelper(itemTouchHelper);

        itemTouchHelper.setDragEnable(false);
        itemTouchHelper.setSwipeEnable(false);

        // A category field posts this event to ask for a single photo. The request is kept in
        // mSelectPhotoREQ, and the picker is opened for one image using the request's own code,
        // which onActivityResult switches on.
        mRxManager.on("POST_SELECT_SINGLE_PHOTO", new Action1<PostChildTypeAdapter.SelectPhoto>() {
            @Override
            public void call(PostChildTypeAdapter.SelectPhoto mSelectPhoto) {
                mSelectPhotoREQ = mSelectPhoto;
                BaseUtil.skipImageSelector(PostActivity.this, "请选择图片", 1, mSelectPhoto.getRequestCode(), false, true);
            }
        });

        // mFileList is created on the first call; on a later call it is emptied instead.
        if (mFileList == null) {
            mFileList = new ArrayList<>();
        } else {
            mFileList.clear();
        }

        initListener();
    }

    /**
     * Wires the click handlers, the touch handling that re-normalizes the rows after a drag, and
     * the keyboard watcher, then loads the data.
     */
    private void initListener() {
        txt_title.setOnClickListener(this);
        txt_right.setOnClickListener(this);
        img_back.setOnClickListener(this);
        layoutMoneyTop.setOnClickListener(this);


        rlvPost.setOnTouchListener(this);
        // On each finger lift the rows are re-normalized and every row is reset to DEFAULT_HEIGHT.
        // Returning false lets the RecyclerView keep handling the touch.
        rlvPost.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_UP:
                        notifyItemView();

                        mPostAdapter.setHeight(DEFAULT_HEIGHT, null);
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        imb_emoji.setOnClickListener(this);
        imb_photo.setOnClickListener(this);
        imb_keyboard.setOnClickListener(this);

        // Detects the soft keyboard from the visible window height. For a 1920-pixel root and a
        // visible frame of 1100, the difference of 820 exceeds 640, a third of the screen, so the
        // keyboard counts as shown. The emoji panel is hidden while the keyboard shows, and opened
        // once it closes if showEmoji asked for it.
        rel_parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                // getWindowVisibleDisplayFrame gives the part of the window not covered by system
                // UI such as the keyboard.
                rel_parent.getWindowVisibleDisplayFrame(r);
                int displayHight = r.bottom - r.top;

                int screenHeight = PostActivity.this.getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - displayHight;
                isKeyBoardShowing = heightDifference > screenHeight / 3;

                imb_keyboard.setImageDrawable(getResources().getDrawable(isKeyBoardShowing ? R.mipmap.icon_keyboard_close : R.mipmap.icon_keyboard_open));

                if (isKeyBoardShowing) {
                    mEmojiLayout.setVisibility(View.GONE);
                } else {
                    if (showEmoji) {
                        mEmojiLayout.setVisibility(View.VISIBLE);
                        showEmoji = false;
                    }
                }
            }
        });
        initData();
    }

    /**
     * Bottom dialog with a NumberPicker over arrayTop. The confirm button keeps the choice made by
     * scrolling, or falls back to entry 0 (no pin) if the picker was not moved. Cancelling puts
     * back the earlier values.
     */
    private void ShowPop() {
        textMoneyTop.setClickable(true);
        final Dialog mDialog =
                new Dialog(this, R.style.pop_style);
        LayoutInflater mLayoutInflater = LayoutInflater
                .from(this);
        View mView = mLayoutInflater.inflate(
                R.layout.layout_select_pop, null);
        // The dialog content spans the full screen width, and the window is placed at the bottom
        // left.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getResources()
                .getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams windowParams = mDialog.getWindow()
                .getAttributes();
        windowParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        mDialog.onWindowAttributesChanged(windowParams);
        mDialog.addContentView(mView, params);
        mDialog.setCanceledOnTouchOutside(true);
        // Snapshot of the current choice, so that a cancel, by button or by touching outside,
        // restores it. Confirm does not use these values.
        final String oldValue = selectedValue, oldPrice = price, oldDays = num_day;
        final int oldPopValue = popValue;
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                selectedValue = oldValue;
                price = oldPrice;
                num_day = oldDays;
                popValue = oldPopValue;
                isScorll = false;
            }
        });
        mDialog.show();

        GradientDrawable mCancelDrawable = new GradientDrawable();
        int strokeWidth = 1; // 边框宽度
        int roundRadius = 10;// 圆角半径
        mCancelDrawable.setCornerRadius(roundRadius);
        mCancelDrawable.setStroke(strokeWidth, getResources().getColor(R.color.font_1));
        mView.findViewById(R.id.cancel)
                .setBackgroundDrawable(mCancelDrawable);
        mView.findViewById(R.id.cancel).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.cancel();
                    }
                });

        final GradientDrawable mOKDrawable = new GradientDrawable();
        mOKDrawable.setCornerRadius(roundRadius);
        mOKDrawable.setColor(BaseUtil.getEndColor_int());

        mView.findViewById(R.id.sure)
                .setBackgroundDrawable(mOKDrawable);
        mView.findViewById(R.id.sure).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        if (isScorll) {//滚动
                            textMoneyTop.setText(selectedValue);
                            textMoneyNumber.setText(price + "元");
                            isScorll = false;
                        } else {
                            if (!BaseUtil.isList(arrayTop)) {
                                selectedValue = arrayTop.get(0).getName();
                                price = arrayTop.get(0).getPrice();
                                num_day = arrayTop.get(0).getDays();
                                popValue = 0;

                                textMoneyTop.setText(selectedValue);
                                textMoneyNumber.setText(price + "元");
                            }
                        }
                        // popValue 0 is the no-pin entry, so this toast appears only when a paid
                        // pin duration is chosen.
                        if (popValue != 0) {
                            ToastUitl.showShort("支付成功，才能在该版块置顶哦");
                        }
                    }
                });
        // The picker's values are arrayTop indexes from 0 to size-1, so newValue below maps
        // straight back to the TopMoneyBean shown.
        String[] str = new String[arrayTop.size()];
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < arrayTop.size(); i++) {
            names.add(arrayTop.get(i).getName());
        }
        names.toArray(str);
        final NumberPicker numberPicker = (NumberPicker) mView.findViewById(R.id.np);
        numberPicker.setDisplayedValues(str);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(str.length - 1);

        // Scrolling updates the fields at once; a cancel undoes the change through the snapshot.
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                isScorll = true;//选中NumberPicker
                selectedValue = arrayTop.get(newValue).getName();
                price = arrayTop.get(newValue).getPrice();
                num_day = arrayTop.get(newValue).getDays();
                popValue = newValue;
            }
        });
    }


    /**
     * Row moves and swipes from the touch helper. onSwiped removes the swiped row and tells the
     * adapter. onMove refuses target 0, target 1 when a thread-type row leads, and the last row
     * when a category row ends the list, so the fixed rows stay in place.
     */
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
        @Override
        public void onSwiped(int adapterPosition) {
            if (complexTextList != null) {
                complexTextList.remove(adapterPosition);
                mPostAdapter.notifyItemRemoved(adapterPosition);
            }
        }

        @Override
        public synchronized boolean onMove(int srcPosition, int targetPosition) {
            boolean moved = false;
            // Example with six rows, including thread-type and category rows: targets 0, 1 and 5
            // return false. A move to 3 swaps the two rows and records 3 as the selected position.
            if (targetPosition != 0 && !(existSubject && targetPosition == 1) && !(existType && targetPosition == complexTextList.size() - 1) && complexTextList != null) {
                try {
                    // An out-of-range index ends the move without changing anything.
                    Collections.swap(complexTextList, srcPosition, targetPosition);
                } catch (IndexOutOfBoundsException e) {
                    return moved;
                }

                //更新UI
                mPostAdapter.notifyItemMoved(srcPosition, targetPosition);
                mSelectPostion = targetPosition;
                // isMoveing makes the next notifyItemView re-normalize the rows.
                isMoveing = true;
                moved = true;
            }
            return moved;
        }
    };

    /**
     * With an fid extra, the post categories are requested, and an empty fid stops here with no
     * rows added. Without efid, the list is seeded with title, text and category rows. With efid,
     * the existing post is requested and its rows are built in getEditPostInfoCallBack.
     */
    private void initData() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            if (mIntent.hasExtra("fid")) {
                fid = mIntent.getStringExtra("fid");
                if (TextUtils.isEmpty(fid)) {
                    return;
                }
                // The category request body is a JSON object holding only fid.
                JsonObject mJsonObject = new JsonObject();
                mJsonObject.addProperty("fid", fid);
                mPostPresenter.getPostType(mJsonObject.toString());
            }
            mEdit_fid = getIntent().getStringExtra("efid");
            mEdit_pid = getIntent().getStringExtra("epid");
            mEdit_tid = getIntent().getStringExtra("etid");
            txt_title.setText(TextUtils.isEmpty(mEdit_fid) ? R.string.post_title : R.string.edit_post);

            if (TextUtils.isEmpty(mEdit_fid)) {
                complexTextList.add(new ComplexTextBean("", "", TITILE));
                complexTextList.add(new ComplexTextBean("", "", TEXT));
                complexTextList.add(new ComplexTextBean("", "", TYPE));

                mPostAdapter.notifyDataSetChanged();
            } else {
                // Putting null removes a key from an org.json JSONObject, so these entries add
                // nothing and the body carries only tid, fid and pid.
                JSONObject mJsonObject = new JSONObject();
                try {
                    mJsonObject.put("tid", mEdit_tid);
                    mJsonObject.put("fid", mEdit_fid);
                    mJsonObject.put("pid", mEdit_pid);
                    mJsonObject.put("subject", null);
                    mJsonObject.put("message", null);
                    mJsonObject.put("editsubmit", null);
                    mJsonObject.put("typeid", null);
                    mJsonObject.put("type1", null);
                    mJsonObject.put("type2", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mPostPresenter.getEditPostInfo(mJsonObject.toString());
            }
        }
    }


    /**
     * Handles the toolbar and the editor's function bar, dispatching on view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title:
                if (rlvPost != null) {
                    rlvPost.smoothScrollToPosition(0);
                }
                break;
            case R.id.img_back:
                quit();
                break;
            case R.id.txt_right:
                // The publish button is disabled and dimmed first. Every path that stops before
                // sending a request calls resetView to re-enable it.
                BaseUtil.hideInput(this);
                txt_right.setEnabled(false);
                txt_right.setAlpha(0.5f);

                // verification returns true when there is nothing to post, so only a false result
                // continues.
                if (!verification()) {
                    //判断是否登录
                    if (BaseUtil.checkLoginForResult(PostActivity.this)) {
                        //检测用户信息完整性
                        if (!BaseUtil.checkUserMobileOptional(PostActivity.this)) {
                            // A missing user or auth token sends the user to the login screen
                            // instead of posting.
                            if (AppApplication.getUserItem() == null || TextUtils.isEmpty(AppApplication.getUserItem().getAuth())) {
                                resetView();
                                LoginMainActivity.startMine(PostActivity.this, null);
                                return;
                            }
                            showProgress("加载中...");

                            // Rows are scanned for pictures that have a local path but no
                            // attachment id yet. Each one becomes a form part named image plus its
                            // row index, such as image3, and its index is saved for
                            // uploadCallBack. Rows that already carry an aid, as after an earlier
                            // upload, are skipped.
                            if (mUploadImgIndexList != null) {
                                mUploadImgIndexList.clear();
                            }
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("type", "image");
                            builder.addFormDataPart("auth", AppApplication.getUserItem().getAuth());
                            for (int index = 0; index < complexTextList.size(); index++) {
                                ComplexTextBean mComplexTextBean = complexTextList.get(index);
                                if (mComplexTextBean.getIsPic() == PIC && TextUtils.isEmpty(mComplexTextBean.getAid())) {
                                    String url = mComplexTextBean.getImage();
                                    if (!TextUtils.isEmpty(url)) {
                                        if (mUploadImgIndexList == null) {
                                            mUploadImgIndexList = new ArrayList<>();
                                        }
                                        mUploadImgIndexList.add(index);

                                        File mFile = new File(url);
                                        if (TextUtils.isEmpty(mEdit_fid)) {
                                            builder.addFormDataPart("image" + index, mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, mFile));
                                            continue;
                                        } else {
                                            builder.addFormDataPart("image" + index, mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, mFile));
                                            continue;
                                        }
                                    }
                                }
                            }
                            // With pictures to send, posting waits for uploadCallBack; otherwise
                            // the post or edit request goes out straight away. mUploadImgIndexList
                            // was cleared above, so a retry starts with fresh indexes.
                            if (mUploadImgIndexList != null && mUploadImgIndexList.size() > 0) {
                                showProgress("图片上传中...");
                                mPostPresenter.uploadPhoto(1, builder.build());
                            } else {
                                if (TextUtils.isEmpty(mEdit_fid)) {
                                    postRequest();
                                } else {
                                    editRequest();
                                }
                            }
                        } else {
                            resetView();
                        }
                    } else {
                        resetView();
                    }
                } else {
                    resetView();
                }
                break;
            case R.id.imb_emoji:
                // If the keyboard is up, showing the emoji panel is deferred: showEmoji is set and
                // the keyboard is toggled, and the layout listener shows the panel once the
                // keyboard is gone. Otherwise the panel simply toggles.
                if (mEmojiLayout.getVisibility() == View.GONE && isKeyBoardShowing) {
                    showEmoji = true;
                    softInputChanger();
                } else {
                    mEmojiLayout.setVisibility(mEmojiLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                }
                break;
            case R.id.imb_photo:
                // Photos can be added only to new posts. Storage and camera permissions are
                // requested each time, and a refusal leads to the dialog that offers the system
                // settings.
                if (TextUtils.isEmpty(mEdit_fid)) {
                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            if (aBoolean) {
                                BaseUtil.skipImageSelector(PostActivity.this, "请选择图片", 9, REQ_ALBUM, false, true);
                            } else {
                                askForPermission("当前应用读写手机存储或者相机权限被关闭,请去设置界面打开\n" + "打开之后按两次返回键可回到该应用哦");
                            }
                        }
                    });
                } else {
                    ToastUitl.showError("编辑不可以选择图片哦");
                }
                break;
            case R.id.imb_keyboard:
                // The emoji panel is hidden, then the keyboard is toggled.
                mEmojiLayout.setVisibility(View.GONE);
                softInputChanger();
                break;
            // Opens the pin duration picker.
            case R.id.layoutMoneyTop:
                ShowPop();
                break;
        }
    }

    /**
     * Callback run by the confirming button of showDialog.
     */
    public interface ButtonClick {
        void onClick();
    }

    /**
     * Offers to open this app's system settings page, where the refused permissions can be
     * granted.
     */
    private void askForPermission(String message) {
        showDialog(message, new ButtonClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for confirmation before leaving, and confirming closes the screen with the slide-out
     * animation. The back key also leads here.
     */
    private void quit() {
        showDialog("确定退出发帖吗？", new ButtonClick() {
            @Override
            public void onClick() {
                animateFinish();
            }
        });
    }

    /**
     * A new dialog with this message and callback is built only when none is showing; a dialog
     * already showing is kept as it is. The positive button only dismisses, while the negative
     * button runs mButtonClick.
     */
    private void showDialog(String message, final ButtonClick mButtonClick) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mButtonClick.onClick();

                        }
                    }).create();
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }

        // The buttons are recoloured after show, when the dialog has created them.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseUtil.getEndColor_int()); //改变取消按钮的字体颜色
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseUtil.getEndColor_int()); //改变确定按钮的字体颜色
    }

    /**
     * Returns true, after a toast, when the post has no content: the list is no longer than the
     * fixed rows plus one text row, and that text row is empty. With a category row and no
     * thread-type row, checkIndex is 3. A list of title, empty text and category has size 3, so
     * row 3-2=1 is checked, found empty, and posting is blocked. Any picture or extra row makes
     * the list longer and lets posting go on.
     */
    private boolean verification() {
        int checkIndex = existSubject ? 3 : 2;
        checkIndex = existType ? checkIndex + 1 : checkIndex;
        if (complexTextList.size() <= checkIndex) {
            if (TextUtils.isEmpty(complexTextList.get(checkIndex - (existType ? 2 : 1)).getText())) {
                ToastUitl.showError("还没有任何内容哦！");
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Same finger-lift handling as the item touch listener: the rows are re-normalized and their
     * heights reset. Returning false leaves the touch to the RecyclerView.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                notifyItemView();

                if (mPostAdapter != null) {
                    mPostAdapter.setHeight(DEFAULT_HEIGHT, null);
                }
                break;
        }
        return false;
    }

    /**
     * The keyboard-panel callbacks do nothing in this activity.
     */
    @Override
    public void OnFuncPop(int height) {

    }

    @Override
    public void OnFuncClose() {

    }

    /**
     * Results are handled by request code. Code 4097 with result 1 reruns the mobile check, the
     * adapter's REQUEST_CODE handles a single photo for a category field, and REQ_ALBUM adds
     * pictures to the post.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4097:
                if (resultCode == 1) {
                    //检测用户信息完整性进入
                    BaseUtil.checkUserMobileOptional(PostActivity.this);
                }
                break;

            case PostChildTypeAdapter.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        showProgress("图片处理中...");
                        // Each path is compressed to the request's maximum size on a new thread.
                        // On success, the URL is set on the kept request, posted back on the
                        // callback event and recorded for deletion in onDestroy. resetView runs on
                        // the UI thread after each path, closing the progress dialog.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String mUrl = null;
                                for (String url : pathList) {
                                    mUrl = null;
                                    // Without a kept request, mUrl stays null and that path is
                                    // skipped.
                                    if (mSelectPhotoREQ != null) {
                                        mUrl = BaseUtil.compressFile(PostActivity.this, url, mSelectPhotoREQ.getMaxwidth(), mSelectPhotoREQ.getMaxheight());
                                    }
                                    if (!TextUtils.isEmpty(mUrl)) {
                                        mSelectPhotoREQ.setUrl(mUrl);
                                        mRxManager.post("POST_SELECT_SINGLE_PHOTO_CALLBACK", mSelectPhotoREQ);
                                        mFileList.add(mUrl);
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            resetView();
                                        }
                                    });
                                }
                            }
                        }).start();
                    }
                }
                break;
            case REQ_ALBUM:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    final List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        showProgress("图片处理中...");
                        // Each compressed image becomes a PIC row placed just before the TYPE row,
                        // or at the end when there is none. Images are compressed off the UI thread;
                        // the rows are added and the adapter hears of them on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String mUrl = null;
                                // Rows are gathered in a local list and added to complexTextList
                                // only on the UI thread, so the adapter's list is never changed
                                // from this worker thread.
                                final List<ComplexTextBean> rows = new ArrayList<>();
                                for (int i = 0; i < pathList.size(); i++) {
                                    mUrl = BaseUtil.compressFile(PostActivity.this, pathList.get(i));
                                    if (!TextUtils.isEmpty(mUrl)) {
                                        rows.add(new ComplexTextBean("", mUrl, PIC));
                                        // noPic is cleared only when the first path compresses
                                        // successfully.
                                        if (i == 0) {
                                            noPic = false;
                                        }
                                        mFileList.add(mUrl);
                                    }
                                }
                                // smothBottom makes notifyItemView scroll near the end, and
                                // isMoveing makes it re-normalize the rows, which puts text rows
                                // between adjacent pictures.
                                smothBottom = pathList != null && pathList.size() > 0;
                                isMoveing = true;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (existType) {
                                            // Inserting at size-1 keeps the category row last. For
                                            // rows title, text and category plus two new pictures,
                                            // the pictures land at 2 and 3 and the category row
                                            // moves to 4.
                                            complexTextList.addAll(complexTextList.size() - 1, rows);
                                        } else {
                                            complexTextList.addAll(rows);
                                        }
                                        notifyItemView();
                                        resetView();
                                    }
                                });
                            }
                        }).start();
                    }
                }
                break;
        }
    }

    /**
     * Leaving the screen hides the keyboard and the emoji panel.
     */
    @Override
    protected void onPause() {
        super.onPause();
        BaseUtil.hideInput(this);
        mEmojiLayout.setVisibility(View.GONE);
    }

    /**
     * The back key asks for confirmation instead of closing at once; returning true consumes the
     * key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the presenter, the event subscriptions and the bound views, then deletes the
     * compressed copies listed in mFileList. super.onDestroy runs last.
     */
    @Override
    protected void onDestroy() {
        if (mPostPresenter != null) {
            mPostPresenter.onDestroy();
        }
        if (mRxManager != null) {
            mRxManager.clear();
        }

        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);

        if (mFileList != null && mFileList.size() > 0) {
            File mFile = null;
            for (String mUrl : mFileList) {
                mFile = new File(mUrl);
                if (mFile.exists()) {
                    mFile.delete();
                }
            }
        }

        UMShareAPI.get(this).release();
        BaseActivity.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    /**
     * 刷新Item
     */
    private void notifyItemView() {
        // Does nothing unless a move or an image insert set isMoveing. The rules are: the row
        // after the title is text; the row before the category row, or the last row when there is
        // no category row, is text; a text row goes between two adjacent pictures; and from index
        // 2 upward, of two adjacent text rows an empty one is removed. mSelectPostion is shifted
        // for each insert or removal before it.
        if (isMoveing) {
            try {
                existSubject = complexTextList.get(0).getIsPic() == SUBTYPE ? true : false;
                //标题后一项须为文字
                if (complexTextList.get(existSubject ? 2 : 1).getIsPic() != TEXT) {
                    // Example: rows title, picture, category become title, text, picture,
                    // category.
                    complexTextList.add(existSubject ? 2 : 1, new ComplexTextBean("", "", TEXT));
                }

                if (existType) {
                    // With a category row, the row before it must be text, and inserting at size-1
                    // keeps the category row last.
                    if (complexTextList.get(complexTextList.size() - 2).getIsPic() != TEXT) {
                        complexTextList.add(complexTextList.size() - 1, new ComplexTextBean("", "", TEXT));
                    }
                } else {
                    if (complexTextList.get(complexTextList.size() - 1).getIsPic() != TEXT) {
                        complexTextList.add(new ComplexTextBean("", "", TEXT));
                    }
                }
                //连续的两个为图片就在中间添加文字
                for (int i = 0; i < complexTextList.size(); i++) {
                    if (i > 0) {
                        if (complexTextList.get(i).getIsPic() == PIC) {
                            if (complexTextList.get(i).getIsPic() == complexTextList.get(i - 1).getIsPic()) {
                                complexTextList.add(i, new ComplexTextBean("", "", TEXT));
                                mSelectPostion = mSelectPostion < i ? mSelectPostion : mSelectPostion + 1;
                                i++;
                            }
                        }
                    }
                }

                //从第三个开始，连续的两个都为文字时，删除其中为空的一个，都有内容则保留
                for (int i = 0; i < complexTextList.size(); i++) {
                    if (i > 1) {
                        if (complexTextList.get(i).getIsPic() == TEXT) {
                            if (complexTextList.get(i).getIsPic() == complexTextList.get(i - 1).getIsPic()) {

                                if (TextUtils.isEmpty(complexTextList.get(i).getText())) {//下方为空，删除下方的
                                    complexTextList.remove(i);
                                    mSelectPostion = mSelectPostion < i ? mSelectPostion : mSelectPostion - 1;
                                    // i is stepped back after a removal, so the row that slid into
                                    // place is checked against its new neighbour.
                                    i--;
                                } else if (TextUtils.isEmpty(complexTextList.get(i - 1).getText())) {//上方为空，删除上方的
                                    complexTextList.remove(i - 1);
                                    mSelectPostion = mSelectPostion < i - 1 ? mSelectPostion : mSelectPostion - 1;
                                    i--;
                                }
                            }
                        }
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } finally {
                mPostAdapter.setNoPic(noPic);
                mPostAdapter.notifyDataSetChanged();
                if (smothBottom) {
                    // After an album pick, the list scrolls to the row before the category row;
                    // otherwise it scrolls to the remembered row. smothBottom is reset, so the
                    // bottom scroll happens once per pick.
                    rlvPost.smoothScrollToPosition(existType ? complexTextList.size() - 2 : complexTextList.size());
                    smothBottom = !smothBottom;
                } else {
                    rlvPost.smoothScrollToPosition(mSelectPostion);
                }
                isMoveing = false;
            }
        }
    }

    /**
     * Starts the editor with every map entry as a string extra, such as fid or efid, and a bottom
     * slide-in animation. A null map gives no extras, so no categories are requested and a blank
     * new post is seeded.
     */
    public static void startMine(Activity contentxt, Map<String, String> map) {
        Intent intent = new Intent(contentxt, PostActivity.class);
        if (map != null) {
            for (String key : map.keySet()) {
                intent.putExtra(key, map.get(key));
            }
        }
        contentxt.startActivity(intent);
        try {
            // Any failure of the transition call is only logged.
            contentxt.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_top);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the soft keyboard, showing it when hidden and hiding it when shown.
     */
    void softInputChanger() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
    }

    /**
     * Finishes with the bottom slide-out animation that matches the opening one.
     */
    void animateFinish() {
        finish();
        overridePendingTransition(R.anim.bottom_top, R.anim.bottom_out);
    }

    /**
     * Fills the payment bean with the user's name and id, the amount, the order number from the
     * server and a code that selects pay-to-post or pay-to-pin, then opens the payment screen.
     */
    void jumpToMoney(String outtradeno, String price, String code) {
        Castplatbean castplatbean = new Castplatbean();
        castplatbean.setName(AppApplication.getUserItem().getUsername());
        castplatbean.setKkuserid(AppApplication.getUserItem().getUid());
        castplatbean.setMoney(price);
        castplatbean.setOuttradeno(outtradeno);
        castplatbean.setOuttradetitle("付费发帖");//商品简介
        castplatbean.setOuttradedetail("付费发帖");
        castplatbean.setAppcode(code);
        CastplatActivity.startAction(this, castplatbean);
    }

    /**
     * The progress dialog is created once and reused, with only its message updated while it is
     * showing. The publish button stays disabled while it runs.
     */
    void showProgress(String msg) {
        if (mProgressDialog == null) {
            if (this != null) {
                mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        if (mProgressDialog != null) {
            mProgressDialog.setMessage(msg);
        }
        if (txt_right != null) {
            txt_right.setEnabled(false);
            txt_right.setAlpha(0.5f);
        }
    }

    /**
     * 还原初始状态
     */
    void resetView() {
        // Dismisses the progress dialog and re-enables the publish button, undoing showProgress.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        if (txt_right != null) {
            txt_right.setEnabled(true);
            txt_right.setAlpha(1f);
        }
    }

    /**
     * 发帖请求
     */
    private void postRequest() {
        showProgress("发布中...");

        // Builds a multipart form with the auth token and fixed platform flags, so that image
        // fields of the category can travel as file parts.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("auth", AppApplication.getUserItem().getAuth());
        builder.addFormDataPart("debug_key", "");
        builder.addFormDataPart("platform", "android");
        builder.addFormDataPart("cyvimex_debug", "0");
        builder.addFormDataPart("cyvimex_encrypt", "0");

        builder.addFormDataPart("fid", TextUtils.isEmpty(fid) ? "" : fid);

        // A paid post takes priority over pinning. Pinning is sent only when a duration other than
        // the no-pin entry, whose days are -1, is chosen.
        if (!TextUtils.isEmpty(isMoney) && TextUtils.equals(isMoney, "1")) {//付费
            builder.addFormDataPart("is_money", isMoney);
            builder.addFormDataPart("price_pay", TextUtils.isEmpty(price) ? "" : price);
        } else if (!TextUtils.isEmpty(isTop) && TextUtils.equals(isTop, "1") && !TextUtils.equals(num_day, "-1")) {//置顶
            builder.addFormDataPart("is_top", isTop);
            builder.addFormDataPart("price_pay", TextUtils.isEmpty(price) ? "" : price);
            builder.addFormDataPart("num_day", TextUtils.isEmpty(num_day) ? "" : num_day);
        }

        // The subject is the title text. If that is empty, it is the first text row cut to 40
        // characters, so a 100-character text gives its first 40. If that is empty too, a fallback
        // built from the username is used.
        String subject;
        if (!TextUtils.isEmpty(complexTextList.get(existSubject ? 1 : 0).getText())) {
            subject = complexTextList.get(existSubject ? 1 : 0).getText();
        } else {
            // With a thread-type row at position 0, the title is at 1 and the first text row at 2;
            // without one, both indexes shift down by one.
            String lineOneTxt = complexTextList.get(existSubject ? 2 : 1).getText();
            if (!TextUtils.isEmpty(lineOneTxt)) {
                subject = lineOneTxt.substring(0, lineOneTxt.length() > 40 ? 40 : lineOneTxt.length());
            } else {
                subject = "来自" + AppApplication.getUserItem().getUsername() + "的图片帖";
            }
        }
        builder.addFormDataPart("subject", subject);

        // The message is built from every row after the title, the category row included. Each
        // non-empty text is followed by a newline, and each attachment id is wrapped as
        // [attachimg]id[/attachimg] between newlines. Text "hi" followed by a picture row with
        // empty text and aid 11 gives "hi\n\n[attachimg]11[/attachimg]\n".
        StringBuilder mMessage = new StringBuilder();
        for (int i = existSubject ? 2 : 1; i < complexTextList.size(); i++) {
            ComplexTextBean mBean = complexTextList.get(i);
            mMessage.append(mBean.getText() + (TextUtils.isEmpty(mBean.getText()) ? "" : "\n") + (TextUtils.isEmpty(mBean.getAid()) ? "" : ("\n[attachimg]" + mBean.getAid() + "[/attachimg]\n")));
        }
        builder.addFormDataPart("message", mMessage.toString());

        builder.addFormDataPart("usedaids", TextUtils.isEmpty(mUsedaids) ? "" : mUsedaids);

        //提交贴子分类
        if (mPostAdapter.getmSubjectTypeData() != null) {
            if (Boolean.parseBoolean(mPostAdapter.getmSubjectTypeData().getRequired())) {
                String msg = "";
                if (TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID())) {
                    msg = "请选择分类！";
                } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null &&
                        !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType1()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS())) {
                    msg = "请选择类别！";
                } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null &&
                        !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType2()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT())) {
                    msg = "请选择单位！";
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUitl.showError(msg);
                    resetView();
                    return;
                }
            }
            builder.addFormDataPart("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
            builder.addFormDataPart("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
            builder.addFormDataPart("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());
        } else {
            builder.addFormDataPart("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
            builder.addFormDataPart("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
            builder.addFormDataPart("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());
        }

        // Category fields: sortid is the chosen category. Each field is checked, then added as a
        // file part for images, a JSON array for checkboxes or a string in the typeoption JSON
        // object for anything else.
        if (existType) {
            if (!TextUtils.isEmpty(mPostAdapter.getmParentTypeID())) {
                builder.addFormDataPart("sortid", mPostAdapter.getmParentTypeID());
            }
            List<PostTypeChildBean> mList = mPostAdapter.getmPostChildTypeData();
            JSONObject mJsonObject = new JSONObject();
            for (PostTypeChildBean mPostTypeChildBean : mList) {
                // A required field other than a checkbox that has no value stops the post.
                if (!"checkbox".equalsIgnoreCase(mPostTypeChildBean.getType()) && TextUtils.isEmpty(mPostTypeChildBean.getValue()) && TextUtils.equals(mPostTypeChildBean.getRequired(), "1")) {
                    ToastUitl.showError(mPostTypeChildBean.getTitle() + " 不能为空！");
                    resetView();
                    return;
                }
                //数据值校验
                if ("number".equalsIgnoreCase(mPostTypeChildBean.getType()) && !TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                    // The bounds default to the int limits and fall back to them when they cannot
                    // be parsed. The toast text names only the bounds actually set. A value that
                    // is not a number is checked as -1, so "abc" passes with maxnum 10 and no
                    // minnum, but fails with minnum 0.
                    int minNumber = Integer.MIN_VALUE, maxNumber = Integer.MAX_VALUE;
                    if (mPostTypeChildBean.getRules() != null) {
                        try {
                            if (!TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxnum())) {
                                maxNumber = Integer.parseInt(mPostTypeChildBean.getRules().getMaxnum());
                            }
                        } catch (NumberFormatException e) {
                            maxNumber = Integer.MAX_VALUE;
                        }
                        try {
                            if (!TextUtils.isEmpty(mPostTypeChildBean.getRules().getMinnum())) {
                                minNumber = Integer.parseInt(mPostTypeChildBean.getRules().getMinnum());
                            }
                        } catch (NumberFormatException e) {
                            minNumber = Integer.MIN_VALUE;
                        }
                    }
                    String toastText = "";
                    if (minNumber != Integer.MIN_VALUE && maxNumber != Integer.MAX_VALUE) {
                        toastText = mPostTypeChildBean.getTitle() + "必须在 " + minNumber + "~" + maxNumber + "之间";
                    } else if (minNumber == Integer.MIN_VALUE && maxNumber != Integer.MAX_VALUE) {
                        toastText = mPostTypeChildBean.getTitle() + "必须小于等于" + maxNumber;
                    } else if (minNumber != Integer.MIN_VALUE && maxNumber == Integer.MAX_VALUE) {
                        toastText = mPostTypeChildBean.getTitle() + "必须大于等于" + minNumber;
                    }
                    int result = -1;
                    try {
                        result = Integer.parseInt(mPostTypeChildBean.getValue());
                    } catch (NumberFormatException e) {
                        // 非数字按 -1 校验
                    }
                    if (result < minNumber || result > maxNumber) {
                        ToastUitl.showError(toastText);
                        resetView();
                        return;
                    }
                }
                if ("image".equalsIgnoreCase(mPostTypeChildBean.getType()) && !TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                    File mFile = new File(mPostTypeChildBean.getValue());
                    // The file part is named after the field's identifier and sent as a PNG.
                    builder.addFormDataPart(mPostTypeChildBean.getIdentifier(), mFile.getName(), RequestBody.create(MEDIA_TYPE_PNG, mFile));
                } else if ("checkbox".equalsIgnoreCase(mPostTypeChildBean.getType())) {
                    if (mPostTypeChildBean.getmValueList() != null) {
                        JSONArray mJsonArray = new JSONArray(mPostTypeChildBean.getmValueList());
                        try {
                            mJsonObject.put(mPostTypeChildBean.getIdentifier(), mJsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        mJsonObject.put(mPostTypeChildBean.getIdentifier(), mPostTypeChildBean.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            // typeoption is added only when at least one field produced a value.
            if (mJsonObject != null && mJsonObject.length() > 0) {
                builder.addFormDataPart("typeoption", mJsonObject.toString());
            }
        }
        // The request is sent only after every check has passed.
        if (mPostPresenter != null) {
            mPostPresenter.postRequest(builder.build());
        }
    }

    /**
     * 编辑帖子网络请求
     */
    private void editRequest() {
        // Runs the same subject, message, thread-type and category checks as postRequest, but
        // sends a JSON string with tid, pid and editsubmit set to yes. Image fields are not sent
        // as files here; their values go into typeoption as strings. No paid or pin options are
        // included.
        showProgress("发布中...");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", AppApplication.getUserItem().getAuth());
            jsonObject.put("debug_key", "");
            jsonObject.put("platform", "android");
            jsonObject.put("cyvimex_debug", "0");
            jsonObject.put("cyvimex_encrypt", "0");

            jsonObject.put("fid", TextUtils.isEmpty(fid) ? "" : fid);
            jsonObject.put("tid", TextUtils.isEmpty(mEdit_tid) ? "" : mEdit_tid);
            jsonObject.put("pid", TextUtils.isEmpty(mEdit_pid) ? "" : mEdit_pid);
            jsonObject.put("editsubmit", "yes");
            String subject;
            if (!TextUtils.isEmpty(complexTextList.get(existSubject ? 1 : 0).getText())) {
                subject = complexTextList.get(existSubject ? 1 : 0).getText();
            } else {
                String lineOneTxt = complexTextList.get(existSubject ? 2 : 1).getText();
                if (!TextUtils.isEmpty(lineOneTxt)) {
                    subject = lineOneTxt.substring(0, lineOneTxt.length() > 40 ? 40 : lineOneTxt.length());
                } else {
                    subject = "来自" + AppApplication.getUserItem().getUsername() + "的图片帖";
                }
            }
            jsonObject.put("subject", subject);

            StringBuilder mMessage = new StringBuilder();
            for (int i = existSubject ? 2 : 1; i < complexTextList.size(); i++) {
                ComplexTextBean mBean = complexTextList.get(i);
                mMessage.append(mBean.getText() + (TextUtils.isEmpty(mBean.getText()) ? "" : "\n") + (TextUtils.isEmpty(mBean.getAid()) ? "" : ("\n[attachimg]" + mBean.getAid() + "[/attachimg]\n")));
            }
            jsonObject.put("message", mMessage.toString());
            jsonObject.put("usedaids", TextUtils.isEmpty(mUsedaids) ? "" : mUsedaids);

            //提交贴子分类
            if (mPostAdapter.getmSubjectTypeData() != null) {
                if (Boolean.parseBoolean(mPostAdapter.getmSubjectTypeData().getRequired())) {
                    String msg = "";
                    if (TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID())) {
                        msg = "请选择分类！";
                    } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null &&
                            !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType1()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS())) {
                        msg = "请选择类别！";
                    } else if (mPostAdapter.getmSubjectTypeData().getTypelists() != null &&
                            !BaseUtil.isList(mPostAdapter.getmSubjectTypeData().getTypelists().getType2()) && TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT())) {
                        msg = "请选择单位！";
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUitl.showError(msg);
                        resetView();
                        return;
                    }
                }
                jsonObject.put("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
                jsonObject.put("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
                jsonObject.put("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());
            } else {
                jsonObject.put("typeid", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeID()) ? "" : mPostAdapter.getmSubjecttypeID());
                jsonObject.put("type1", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDS()) ? "" : mPostAdapter.getmSubjecttypeIDS());
                jsonObject.put("type2", TextUtils.isEmpty(mPostAdapter.getmSubjecttypeIDT()) ? "" : mPostAdapter.getmSubjecttypeIDT());
            }

            if (existType) {
                if (!TextUtils.isEmpty(mPostAdapter.getmParentTypeID())) {
                    jsonObject.put("sortid", mPostAdapter.getmParentTypeID());
                }
                List<PostTypeChildBean> mList = mPostAdapter.getmPostChildTypeData();
                JSONObject mJsonObject = new JSONObject();
                for (PostTypeChildBean mPostTypeChildBean : mList) {
                    if (!"checkbox".equalsIgnoreCase(mPostTypeChildBean.getType()) && TextUtils.isEmpty(mPostTypeChildBean.getValue()) && TextUtils.equals(mPostTypeChildBean.getRequired(), "1")) {
                        ToastUitl.showError(mPostTypeChildBean.getTitle() + " 不能为空！");
                        resetView();

                        return;
                    }
                    //数据值校验
                    if ("number".equalsIgnoreCase(mPostTypeChildBean.getType()) && !TextUtils.isEmpty(mPostTypeChildBean.getValue())) {
                        int minNumber = Integer.MIN_VALUE, maxNumber = Integer.MAX_VALUE;
                        if (mPostTypeChildBean.getRules() != null) {
                            try {
                                if (!TextUtils.isEmpty(mPostTypeChildBean.getRules().getMaxnum())) {
                                    maxNumber = Integer.parseInt(mPostTypeChildBean.getRules().getMaxnum());
                                }
                            } catch (NumberFormatException e) {
                                maxNumber = Integer.MAX_VALUE;
                            }
                            try {
                                if (!TextUtils.isEmpty(mPostTypeChildBean.getRules().getMinnum())) {
                                    minNumber = Integer.parseInt(mPostTypeChildBean.getRules().getMinnum());
                                }
                            } catch (NumberFormatException e) {
                                minNumber = Integer.MIN_VALUE;
                            }
                        }
                        String toastText = "";
                        if (minNumber != Integer.MIN_VALUE && maxNumber != Integer.MAX_VALUE) {
                            toastText = mPostTypeChildBean.getTitle() + "必须在 " + minNumber + "~" + maxNumber + "之间";
                        } else if (minNumber == Integer.MIN_VALUE && maxNumber != Integer.MAX_VALUE) {
                            toastText = mPostTypeChildBean.getTitle() + "必须小于等于" + maxNumber;
                        } else if (minNumber != Integer.MIN_VALUE && maxNumber == Integer.MAX_VALUE) {
                            toastText = mPostTypeChildBean.getTitle() + "必须大于等于" + minNumber;
                        }
                        int result = -1;
                        try {
                            result = Integer.parseInt(mPostTypeChildBean.getValue());
                        } catch (NumberFormatException e) {
                            // 非数字按 -1 校验
                        }
                        if (result < minNumber || result > maxNumber) {
                            ToastUitl.showError(toastText);
                            resetView();

                            return;
                        }
                    }

                    if ("checkbox".equalsIgnoreCase(mPostTypeChildBean.getType())) {
                        if (mPostTypeChildBean.getmValueList() != null) {
                            JSONArray mJsonArray = new JSONArray(mPostTypeChildBean.getmValueList());
                            try {
                                mJsonObject.put(mPostTypeChildBean.getIdentifier(), mJsonArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            mJsonObject.put(mPostTypeChildBean.getIdentifier(), mPostTypeChildBean.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (mJsonObject != null && mJsonObject.length() > 0) {
                    jsonObject.put("typeoption", mJsonObject.toString());
                }
            }
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever was put
            // before it.
            e.printStackTrace();
        }
        if (mPostPresenter != null) {
            mPostPresenter.EditPostInfo(jsonObject.toString());
        }
    }

    /**
     * Acts only on errcode "0". It shows the server message, tells the module or section screens,
     * opens payment when an order number came back, and closes. Any other code leaves the screen
     * as it is.
     */
    @Override
    public void postCallBack(final PostResponseBean mPostResponseBean) {
        if (TextUtils.equals(mPostResponseBean.getErrcode(), "0")) {
            ToastUitl.showShort("" + mPostResponseBean.getErrmsg());
            // For a post started from the module picker, an event is posted, this activity is
            // removed from AppManager and SelectModuleActivity is finished through it.
            if (isFromModule) {
                mRxManager.post("FINISHMODULE", null);
                AppManager.getAppManager().removeActivity(PostActivity.this);
                AppManager.getAppManager().finishActivity(SelectModuleActivity.class);
            }
            if (isFromSection) {
                mRxManager.post("POST_REFESH_SECTIN", fid);
            }

            if (!TextUtils.isEmpty(isMoney) && TextUtils.equals(isMoney, "1")) {//付费发帖
                if (!TextUtils.isEmpty(mPostResponseBean.getOrderno())) {
                    jumpToMoney(mPostResponseBean.getOrderno(), "" + price, ApiConstants.PAY_TO_POST);
                }
            } else if (!TextUtils.isEmpty(isTop) && TextUtils.equals(isTop, "1") && !TextUtils.isEmpty(mPostResponseBean.getOrderno_top())) {
                if (!TextUtils.equals(num_day, "-1"))
                    jumpToMoney(mPostResponseBean.getOrderno_top(), "" + price, ApiConstants.PAY_TO_TOP);
            }

            // The screen closes whether or not payment was started.
            animateFinish();
        }
    }

    /**
     * The server returns the ids as one comma-separated string in upload order, kept whole in
     * mUsedaids. The i-th id goes to the row at the i-th saved index: indexes 2 and 4 with "11,12"
     * set aid 11 on row 2 and aid 12 on row 4. A non-numeric id aborts with a toast and a reset
     * button.
     */
    @Override
    public void uploadCallBack(int index, UploadPhotoResponseBean mUploadPhotoResponseBean) {
        mUsedaids = mUploadPhotoResponseBean.getAid();
        String[] mAids = mUsedaids.split(",");
        mAidsList = Arrays.asList(mAids);
        for (int i = 0; i < mAidsList.size(); i++) {
            int mIndex = mUploadImgIndexList.get(i);
            try {
                int aid = Integer.parseInt(mAidsList.get(i));
                complexTextList.get(mIndex).setAid("" + aid);
            } catch (NumberFormatException e) {
                resetView();
                ToastUitl.showError("图片上传失败！");
                return;
            }
        }
        // postRequest then finds the aid on each picture row and writes it into the message.
        if (mAidsList != null && mAidsList.size() > 0) {
            postRequest();
        }

    }

    /**
     * Fills the category list and adds a thread-type row when thread types exist, then sets up the
     * paid or pin options from posttype.
     */
    @Override
    public void getPostTypeCallBack(final PostTypeResponseBean mPostTypeResponseBean) {
        if (mPostTypeResponseBean.getFronttypes() != null && mPostTypeResponseBean.getFronttypes().getTypes() != null &&
                mPostTypeResponseBean.getFronttypes().getTypes().size() > 0 && mPostTypeResponseBean.getFronttypes().getTypes() != null &&
                mPostTypeResponseBean.getFronttypes().getTypes().size() > 0) {
            if (mPostTypeData == null) {
                mPostTypeData = new ArrayList<>();
            }
            mPostTypeData.clear();
            List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mTypesEntities = mPostTypeResponseBean.getFronttypes().getTypes();
            // When a category is not required, an ordinary-post entry with an empty sortid is put
            // first, so choosing it sends no sortid.
            if (!Boolean.parseBoolean(mPostTypeResponseBean.getFronttypes().getRequired())) {
                PostTypeResponseBean.FronttypesEntity.TypesEntity mTypesEntity = new PostTypeResponseBean.FronttypesEntity.TypesEntity();
                mTypesEntity.setName("普通贴");
                mTypesEntity.setSortid("");
                mTypesEntities.add(0, mTypesEntity);
            }
            mPostTypeData.addAll(mTypesEntities);
            mPostAdapter.notifyTypeItem();
        }

        if (mPostTypeResponseBean.getThreadtypes() != null && mPostTypeResponseBean.getThreadtypes().getTypes() != null &&
                mPostTypeResponseBean.getThreadtypes().getTypes().size() > 0) {
            // The thread-type row goes to position 0 and existSubject is set, shifting every other
            // row, and every index that depends on existSubject, down by one.
            complexTextList.add(0, new ComplexTextBean("", "", SUBTYPE));
            mPostAdapter.setmSubjectTypeData(mPostTypeResponseBean.getThreadtypes());
            existSubject = true;
            mPostAdapter.notifyDataSetChanged();
        }

        if (mPostTypeResponseBean.getPosttype() != null) {
            initMoney(mPostTypeResponseBean.getPosttype());
        }
    }

    /**
     * A paid forum shows the fee bar with its price. Otherwise, if pinning is on, arrayTop gets
     * the no-pin entry (price 0, days -1) and then an entry for each of the day, week, month,
     * quarter and year prices that is not "0", with 1, 7, 30, 120 and 365 days. Entry 0 then
     * becomes the selected choice.
     */
    private void initMoney(PostTypeResponseBean.PostTypeEntity postTypeEntity) {
        isMoney = postTypeEntity.getIs_money();
        price = postTypeEntity.getPrice();
        if (TextUtils.equals(isMoney, "1")) {
            layoutMoney.setVisibility(View.VISIBLE);
            textMoneyNumber.setText(price + "元");
            // The close button hides only the info part of the fee bar.
            btnMoneyClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layoutMoneyInfo.setVisibility(View.GONE);
                }
            });
        } else {
            layoutMoney.setVisibility(View.GONE);

            isTop = postTypeEntity.getIs_top();
            PostTypeResponseBean.PostTypeEntity.TopEntity topEntity = postTypeEntity.getTop();
            if (TextUtils.equals(isTop, "1")) {
                layoutMoney.setVisibility(View.VISIBLE);
                layoutMoneyTop.setVisibility(View.VISIBLE);

                arrayTop.add(new TopMoneyBean("不置顶", "0", "-1"));
                if (!TextUtils.equals(topEntity.getDay_price(), "0")) {
                    arrayTop.add(new TopMoneyBean("一天", topEntity.getDay_price(), "1"));
                }
                if (!TextUtils.equals(topEntity.getWeek_price(), "0")) {
                    arrayTop.add(new TopMoneyBean("一周", topEntity.getWeek_price(), "7"));
                }
                if (!TextUtils.equals(topEntity.getMonth_price(), "0")) {
                    arrayTop.add(new TopMoneyBean("一月", topEntity.getMonth_price(), "30"));
                }
                if (!TextUtils.equals(topEntity.getQuarter_price(), "0")) {
                    arrayTop.add(new TopMoneyBean("一季", topEntity.getQuarter_price(), "120"));
                }
                if (!TextUtils.equals(topEntity.getYear_price(), "0")) {
                    arrayTop.add(new TopMoneyBean("一年", topEntity.getYear_price(), "365"));
                }
            } else {
                layoutMoney.setVisibility(View.GONE);
            }
            if (!BaseUtil.isList(arrayTop)) {
                selectedValue = arrayTop.get(0).getName();
                price = arrayTop.get(0).getPrice();
                num_day = arrayTop.get(0).getDays();
                textMoneyTop.setText(selectedValue);
                textMoneyNumber.setText(price + "元");
            }
        }
    }

    /**
     * Keeps only the category whose sortid matches the post's selected one, with the server's
     * option list attached. It then seeds the title and text rows from the existing post, plus a
     * category row. A thread-type row is put in front whenever the threadtypes object is present.
     */
    @Override
    public void getEditPostInfoCallBack(PostTypeResponseBean mPostTypeResponseBean) {
        if (mPostTypeResponseBean.getFronttypes() != null) {
            if (mPostTypeData == null) {
                mPostTypeData = new ArrayList<>();
            }
            mPostTypeData.clear();
            List<PostTypeResponseBean.FronttypesEntity.TypesEntity> mTypesEntities = mPostTypeResponseBean.getFronttypes().getTypes();
            if (mTypesEntities != null) {
                for (int i = 0; i < mTypesEntities.size(); i++) {
                    if (TextUtils.equals(mTypesEntities.get(i).getSortid(), mPostTypeResponseBean.getSelectsortid())) {
                        PostTypeResponseBean.FronttypesEntity.TypesEntity typesEntity = mTypesEntities.get(i);
                        typesEntity.setOptionlist(mPostTypeResponseBean.getList().getOptionlist());
                        mPostTypeData.add(typesEntity);
                        break;
                    }
                }
            }
            mPostAdapter.notifyTypeItem();
        }


        complexTextList.add(new ComplexTextBean(mPostTypeResponseBean.getPostinfo().getSubject(), "", TITILE));
        complexTextList.add(new ComplexTextBean(mPostTypeResponseBean.getPostinfo().getMessage(), "", TEXT));
        complexTextList.add(new ComplexTextBean("", "", TYPE));

        if (mPostTypeResponseBean.getThreadtypes() != null) {
            complexTextList.add(0, new ComplexTextBean("", "", SUBTYPE));
            mPostAdapter.setmSubjectTypeData(mPostTypeResponseBean.getThreadtypes());
            existSubject = true;
            mPostAdapter.notifyDataSetChanged();
        }

        mPostAdapter.notifyDataSetChanged();

    }

    /**
     * A finished edit returns RESULT_OK to the caller and closes without the slide animation.
     */
    @Override
    public void EditPostInfoCallBack(PostTypeResponseBean mPostTypeResponseBean) {
        setResult(RESULT_OK);
        finish();
    }

    /*************************************************************************************************************************************************************************************/
    /***********************                          以下为通用接口                  ******************************************************************************************************/
    /*************************************************************************************************************************************************************************************/

    @Override
    public void showLoading(String title) {
        // Presenter loading maps onto the inline LoadView rather than the progress dialog.
        startProgressDialog(title);
    }

    @Override
    public void stopLoading() {
        // Resets both the publish button and the load view.
        resetView();
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        // The message itself is not shown by this method; only the button and the load view are
        // reset.
        resetView();
        stopProgressDialog();
    }


    /*************************************************************************************************************************************************************************************/
    /***********************                          以下为加载框接口                  ******************************************************************************************************/
    /*************************************************************************************************************************************************************************************/

    public void startProgressDialog(String msg) {
        // The load view is shown unless its tag is "0", which stopProgressDialog sets when its
        // fade ends. Once stopped, this method does not show it again.
        if (mLoadView != null && (mLoadView.getTag() == null || (mLoadView.getTag() != null && !TextUtils.equals(mLoadView.getTag().toString(), "0")))) {
            mLoadView.setVisibility(View.VISIBLE);
            mLoadView.Show(msg);
        }
    }


    public void stopProgressDialog() {
        if (mLoadView != null) {
            // After a 1000 ms alpha animation, the load view is tagged and hidden, and the content
            // fades to full opacity alongside it.
            mLoadView.animate().alpha(1).setDuration(1000).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mLoadView != null) {
                        mLoadView.setTag("0");
                        mLoadView.setVisibility(View.GONE);
                    }
                }
            });
        }
        if (rel_content != null) {
            rel_content.animate().alpha(1).setDuration(1000);
        }
    }

    /**
     * Tapping a picture row opens the full-screen pager over every row's image in list order,
     * starting at the tapped one. indexOf finds the first equal path, so two rows with the same
     * path both open at the first.
     */
    private PostAdapter.OnItemClickListener onItemClickListener = new PostAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (complexTextList.get(position).getIsPic() == PostActivity.PIC) {
                List<String> mImgList = new ArrayList<>();
                for (ComplexTextBean mBean : complexTextList) {
                    if (!TextUtils.isEmpty(mBean.getImage())) {
                        mImgList.add(mBean.getImage());
                    }
                }
                int postion = mImgList.indexOf(complexTextList.get(position).getImage());
                BigImagePagerActivity.startImagePagerActivity(PostActivity.this, mImgList, postion);
            }
        }
    };

}
