/*
 * Static helpers shared across screens. Theme colours are read from the private "baseShared"
 * preferences on every call, fall back to one default colour, and feed the title-bar gradient.
 * Login state is simply whether AppApplication holds a user, and several helpers build on that
 * check. A single static ProgressDialog is swapped by showProgress and cleared by dismissProgress.
 * The animation fields stay null until initAnimation runs.
 */
package com.cyvimex.yangxi.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.yangxi.ui.person.activity.BindingPhoneActivity;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide helpers: theme colours, login checks, images, the progress dialog and animations.
 */
public class BaseUtil {
    /**
     * Name of the preferences file behind getSp; the SHARED_* constants are keys inside it.
     */
    public static final String baseShared = "baseShared";
    public static final String SHARED_START_COLOR = "SHARED_START_COLOR";
    public static final String SHARED_END_COLOR = "SHARED_END_COLOR";
    public static final String SHARED_SUB_COLOR = "SHARED_SUB_COLOR";
    private static final String DEFAULT_COLOR = "#2F80ED";
    public static final String SHARED_PUSH = "OPEN_PUSH";
    public static final String SHARED_UMENG_TOKEN = "UMENG_DEVICE_TOKEN";

    public static final String WalletCode = "yangxi";
    public static final String WalletSDKPwd = "yangxi_sdk_pwd";
    public static String BiuBottomText = "Biu";
    /**
     * Page that setauth.php opens once the web headers are taken.
     */
    public static String link;

    /**
     * These fields are null until initAnimation runs. Each holds one instance that all callers
     * share.
     */
    public static Animation alphaAnim_show, alphaAnim_dismiss, transAnim_show, transAnim_dismiss, rotateAnim_anti, rotateAnim_wise;

    /**
     * Only one dialog is tracked at a time. It keeps the Context it was shown with until
     * dismissProgress clears it.
     */
    private static ProgressDialog progressDialog;

    public static SharedPreferences getSp() {
        return AppApplication.getInstance().getSharedPreferences(baseShared, Context.MODE_PRIVATE);
    }

    public static String getStartColor() {
        return getSp().getString(SHARED_START_COLOR, DEFAULT_COLOR);
    }

    public static String getEndColor() {
        return getSp().getString(SHARED_END_COLOR, DEFAULT_COLOR);
    }

    /**
     * Color.parseColor throws IllegalArgumentException when the stored text is not a valid colour
     * string such as "#RRGGBB".
     */
    public static int getStartColor_int() {
        return Color.parseColor(getStartColor());
    }

    public static int getEndColor_int() {
        return Color.parseColor(getEndColor());
    }

    public static int getSubColor() {
        return Color.parseColor(getSp().getString(SHARED_SUB_COLOR, DEFAULT_COLOR));
    }

    /**
     * Builds a new gradient on every call, with square corners (radius 0), running from the start
     * colour to the end colour.
     */
    public static GradientDrawable getTitleColor() {
        return leftToRightDrawable(getStartColor(), getEndColor(), 0);
    }

    public static GradientDrawable leftToRightDrawable(String startColor, String endColor, int radius) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Returns true when the list is null or has no elements, meaning there is nothing to show.
     */
    public static boolean isList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /**
     * Activity.isDestroyed needs API 17 or later.
     */
    public static boolean isFinished(Activity act) {
        return act.isFinishing() || act.isDestroyed();
    }

    public static boolean isLogin() {
        return AppApplication.getUserItem() != null;
    }

    public static boolean isPushenable() {
        // Push counts as on unless the key has been saved as false.
        return getSp().getBoolean(SHARED_PUSH, true);
    }

    public static String getUmengDeToken() {
        return getSp().getString(SHARED_UMENG_TOKEN, "");
    }

    /**
     * Adds count to the unread count, or takes it off when add is false.
     */
    public static void UpdeteMsgcount(int count, boolean add) {
        // There is no lower bound: a count of 2 with count 5 and add false becomes -3.
        AppApplication.setUnReadcount(AppApplication.getUnReadcount() + (add ? count : -count));
    }

    /**
     * @return true when logged in; otherwise opens login for request 4097 (context is an Activity)
     */
    public static boolean checkLoginForResult(Context context) {
        if (isLogin()) {
            return true;
        }
        ((Activity) context).startActivityForResult(new Intent(context, LoginMainActivity.class), 4097);
        return false;
    }

    /**
     * @return true when the logged-in user has no bound phone; the binding screen is then opened
     */
    public static boolean checkUserMobileOptional(Context context) {
        // Call this only while logged in. isLogin shows that getUserItem can be null, and
        // user.getMobile would then throw.
        UserItem user = AppApplication.getUserItem();
        // The phone counts as missing when it is empty or equals the text 未绑定.
        if (!(TextUtils.isEmpty(user.getMobile()) || "未绑定".equals(user.getMobile()))) {
            return false;
        }
        context.startActivity(new Intent(context, BindingPhoneActivity.class));
        return true;
    }

    public static String compressFile(Context context, String path) {
        return compressFile(context, path, 0, 0);
    }

    /**
     * Writes a JPEG copy no larger than maxWidth x maxHeight (1280 where 0) into the cache dir.
     *
     * @return the copy's path, or null when the image cannot be read or written
     */
    public static String compressFile(Context context, String path, int maxWidth, int maxHeight) {
        // Example: a 4000x3000 image with the 1280 default gives inSampleSize 1, then 2 (2000 is
        // still over 1280), then 4 (1000x750 fits). The decode therefore comes out at about
        // 1000x750.
        int maxW = maxWidth > 0 ? maxWidth : 1280;
        int maxH = maxHeight > 0 ? maxHeight : 1280;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the dimensions, not the pixels, so a large image costs no
        // bitmap memory here.
        options.inJustDecodeBounds = true;
        // When the file cannot be decoded, outWidth and outHeight are set to -1. The loop then
        // does not run, and the second decode returns null.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / options.inSampleSize > maxW || options.outHeight / options.inSampleSize > maxH) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        try {
            // Each call creates a new uniquely named file. Nothing in this method deletes it.
            File out = File.createTempFile("compress", ".jpg", context.getCacheDir());
            try (FileOutputStream fos = new FileOutputStream(out)) {
                // The output is always JPEG at quality 80, so any transparency in the source is
                // lost.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path after decoding, because only the file path is returned, never the
            // bitmap.
            bitmap.recycle();
        }
    }

    /**
     * Reads the whole file into memory and returns it as one Base64 line (NO_WRAP adds no line
     * breaks), or null when reading fails. The array size comes from the file length cast to int.
     */
    public static String endcodeBase64File(String path) {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static void showProgress(Context context, String msg) {
        // Closes any earlier dialog first, so only one is tracked. The new dialog is indeterminate
        // and not cancelable, so the caller must call dismissProgress.
        dismissProgress();
        progressDialog = ProgressDialog.show(context, null, msg, true, false);
    }

    public static void dismissProgress() {
        // The null check makes repeated calls harmless.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Opens the image selector; the paths come back as the String ArrayList extra "result".
     */
    public static void skipImageSelector(Activity act, String title, int maxCount, int requestCode, boolean crop, boolean showCamera) {
        ImgSelActivity.startActivity(act, imgSelConfig(title, maxCount, crop, showCamera), requestCode);
    }

    public static void skipImageSelectorFragment(Fragment fragment, String title, int maxCount, int requestCode, boolean crop, boolean showCamera) {
        ImgSelActivity.startActivity(fragment, imgSelConfig(title, maxCount, crop, showCamera), requestCode);
    }

    /**
     * multiSelect is on only when more than one image may be picked; a maxCount of 1 gives single
     * choice.
     */
    private static ImgSelConfig imgSelConfig(String title, int maxCount, boolean crop, boolean showCamera) {
        ImgSelConfig config = new ImgSelConfig();
        config.title = title;
        config.maxNum = maxCount;
        config.multiSelect = maxCount > 1;
        config.needCrop = crop;
        config.needCamera = showCamera;
        return config;
    }

    /**
     * Scales a size from the 720px-wide design to this screen.
     */
    public static float AutoPX(int designPx, Context context) {
        // Example: 100 design px on a 1080px-wide screen gives 100 * 1080 / 720 = 150.
        return designPx * context.getResources().getDisplayMetrics().widthPixels / 720f;
    }

    public static void hideInput(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so this works whichever view holds focus.
        imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Must run before any animation field is used. Calling it again replaces the shared instances.
     */
    public static void initAnimation() {
        alphaAnim_show = animation(new AlphaAnimation(0f, 1f));
        alphaAnim_dismiss = animation(new AlphaAnimation(1f, 0f));
        // transAnim_show slides in from one own height above to its place; transAnim_dismiss
        // slides back up by the same distance.
        transAnim_show = animation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0));
        transAnim_dismiss = animation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f));
        // Both rotations end at 0 degrees about the view's centre, one starting from 90 and the
        // other from -90.
        rotateAnim_anti = animation(new RotateAnimation(90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        rotateAnim_wise = animation(new RotateAnimation(-90f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    private static Animation animation(Animation anim) {
        // Every animation built here lasts 300 ms.
        anim.setDuration(300);
        return anim;
    }

    /**
     * Keeps the ads whose type equals the given one, in list order. It returns an empty list, not
     * null, when the list is null or nothing matches.
     */
    public static List<AdvBean.Adbean> getAdvFromType(AdvBean bean, String type) {
        List<AdvBean.Adbean> list = new ArrayList<>();
        if (bean.getList() != null) {
            for (AdvBean.Adbean ad : bean.getList()) {
                if (type.equals(ad.getType())) {
                    list.add(ad);
                }
            }
        }
        return list;
    }

    public static String getHeadurl(String uid) {
        // The uid is appended as it is, without URL encoding.
        return ApiConstants.ServerAddress + "avatar?uid=" + uid;
    }

    public static String getWalletSDKName() {
        return "yangxi_sdk";
    }

    /**
     * Headers for the H5 pages: the logged-in user and the page to go on to.
     */
    public static Map<String, String> setWebHead() {
        // When no user is logged in, only the "link" header is sent. That header is put even when
        // link is null, which HashMap allows.
        Map<String, String> head = new HashMap<>();
        UserItem user = AppApplication.getUserItem();
        if (user != null) {
            head.put("uid", user.getUid());
            head.put("auth", user.getAuth());
        }
        head.put("link", link);
        return head;
    }
}
