package com.cyvimex.yangxi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.yangxi.ui.wallet.activity.OpenWalletActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;

/**
 * Shared test steps: answers of the backend replacement arrive on the (paused) main looper, so the
 * tests run it until what they wait for is there.
 */
public final class TestSupport {

    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** As waitUntil, but also moves the main looper's clock (delayed steps, layout passes). */
    public static void runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            if (i == 1000) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
    }

    /** Lets the main looper run for a while (for answers that must NOT change anything). */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    /** A user as the login screen stores it (auth "auth" + uid, as in the seed). */
    public static UserItem user(String uid, String name, String mobile) {
        UserItem user = new UserItem();
        user.setUid(uid);
        user.setUsername(name);
        user.setAuth("auth" + uid);
        user.setMobile(mobile);
        return user;
    }

    /** Signs in the seeded user 1001 (tester), as the login screen stores it. */
    public static void loginTester() {
        UserItem user = user("1001", "tester", "13812345678");
        user.setPassword_status("0");
        user.setTtauth("0");
        user.setBirth("1990-05-01");
        user.setGender("1");
        user.setAffectivestatus("单身");
        user.setSightml("你好");
        user.setEmail("");
        AppApplication.setUserItemWithDB(user);
    }

    /** Signs in through the login screen (started by next, or on its own); answers the screen. */
    public static LoginMainActivity login(Intent next, String name, String password) throws Exception {
        LoginMainActivity login = Robolectric.buildActivity(LoginMainActivity.class, next).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(name);
        ((EditText) form.getChildAt(2)).setText(password);
        form.getChildAt(3).performClick();
        waitUntil(login::isFinishing);
        return login;
    }

    /** The start-up settings the server answers now. */
    public static BootBean boot() {
        return Api.getDefault(2).GetBootdata("").toBlocking().first().getData();
    }

    /** The main screen's intent as the splash sends it, with the server's adverts. */
    public static Intent mainIntent(BootBean boot) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("baseinfo", boot)
                .putExtra("advInfo", Api.getDefault(2).GetMaindata("").toBlocking().first().getData());
    }

    /** Opens the wallet screen in a fresh session: it fetches the wallet token as it starts. */
    public static OpenWalletActivity openWallet() throws Exception {
        AppApplication.setWalletHead(null, 0);
        OpenWalletActivity activity = Robolectric.buildActivity(OpenWalletActivity.class).setup().get();
        waitUntil(() -> AppApplication.getWalletHead() != null);
        return activity;
    }

    /** Posts to board 2 as tester through the server, with these further fields (name, value, ...); answers the tid. */
    public static String newPost(String... fields) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("auth", "auth1001").addFormDataPart("fid", "2");
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        Api.getDefault(2).postRequest(body.build()).toBlocking().first();
        return newestTid();
    }

    public static String newestTid() {
        return Api.getDefault(2).getIndexList("{}").toBlocking().first().getData().get(0).getTid();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first text view under view showing exactly text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
