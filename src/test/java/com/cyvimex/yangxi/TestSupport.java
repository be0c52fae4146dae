package com.cyvimex.yangxi;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.UserItem;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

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

    /** Signs in the seeded user 1001 (tester), as the login screen stores it. */
    public static UserItem loginTester() {
        UserItem user = new UserItem();
        user.setUid("1001");
        user.setUsername("tester");
        user.setAuth("auth1001");
        user.setMobile("13812345678");
        user.setPassword_status("0");
        user.setTtauth("0");
        user.setBirth("1990-05-01");
        user.setGender("1");
        user.setAffectivestatus("单身");
        user.setSightml("你好");
        user.setEmail("");
        AppApplication.setUserItemWithDB(user);
        return user;
    }
}
