/*
 * Drives the splash screen under Robolectric through three kinds of start: a normal one with
 * permissions granted and a user logged in, one whose permission request is refused, and starts
 * from view links. Each test first calls started(), then builds the activity and checks what it
 * caches, which dialogs it shows and which screens it opens. ShadowStack takes the place of
 * TaskStackBuilder.startActivities only where @Config names it. It collects the intents into a
 * static list, and the link test clears that list before each start and reads it afterwards.
 */
package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.biu.activity.BiuinfoActivity;
import com.cyvimex.yangxi.ui.biu.activity.TopicActivity;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.activity.SplashActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.CacheConstants;
import com.cyvimex.yangxi.utils.CacheServerResponse;
import com.mob.moblink.Scene;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Robolectric does not record the activities a TaskStackBuilder starts; this keeps them. */
    @Implements(TaskStackBuilder.class)
    public static class ShadowStack {
        /**
         * Static, so it outlives each activity and each test; it must be cleared before every
         * start, or intents from an earlier start would be counted too.
         */
        static final List<Intent> STARTED = new ArrayList<>();
        /**
         * The builder this shadow stands for, read only to get the intents it has collected.
         */
        @RealObject
        private TaskStackBuilder real;

        /**
         * Starts nothing; it appends the builder's intents in stack order, so index 0 is the
         * bottom screen and the last index the one on top.
         */
        @Implementation
        protected void startActivities() {
            STARTED.addAll(Arrays.asList(real.getIntents()));
        }
    }

    /**
     * Commits 1 under the key count1 in the preferences file count1, synchronously, so the value
     * is already stored when the activity built next reads its preferences; every test calls this
     * before building a splash.
     */
    private static void started() {
        RuntimeEnvironment.getApplication().getSharedPreferences("count1", 0).edit().putInt("count1", 1).commit();
    }

    @Test
    public void normalStartShowsTheAdvertAndItsSkipOpensTheMainScreenAndTheImChat() throws Exception {
        started();
        TestSupport.grantPermissions();
        TestSupport.loginTester();
        // Click "0" marks this stored message as unread, which supplies the 1 in the unread total
        // checked below.
        SystemMsgBean unread = new SystemMsgBean();
        unread.setDescription("系统通知");
        unread.setType("0");
        unread.setTime("1700000000");
        unread.setClick("0");
        AppApplication.getDaoSession().getSystemMsgBeanDao().insert(unread);
        // The server's own unread figure from the boot response; it is added to the local one.
        int serverUnread = TestSupport.boot().getUpdataUntread();
        ArrayList<IMMessage> messages = new ArrayList<>();
        // The lambda supplies the only method the interface has in this build, and it answers with
        // the account friend1 that the chat intent must carry.
        messages.add(() -> "friend1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        final View skip = splash.findViewById(R.id.layout_jump);
        // the advert image waits for a layout pass, which comes only as the main looper's clock moves
        TestSupport.runUntil(() -> skip.getVisibility() == View.VISIBLE);
        // The start colour the splash stores in the shared preferences, read back from the boot
        // response it received.
        assertEquals("#1E90FF", splash.getSharedPreferences(BaseUtil.baseShared, Context.MODE_PRIVATE)
                .getString(BaseUtil.SHARED_START_COLOR, null));
        BootBean cached = (BootBean) CacheServerResponse.readObject(splash, CacheConstants.BOOTBEAN);
        assertEquals("论坛", cached.getSetting_Bean().getForum_bottom_text());
        assertNotNull(CacheServerResponse.readObject(splash, CacheConstants.ADVBEAN));
        // The total is the local unread message plus the server figure; for example, a server
        // figure of 3 must give 4.
        assertEquals(1 + serverUnread, AppApplication.getUnReadcount()); // the IM stand-in has none

        skip.performClick();
        assertTrue(splash.isFinishing());
        ShadowActivity shadow = shadowOf(splash); // most recent first
        // The chat was started after the main screen, so it is the first one returned.
        Intent chat = shadow.getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("friend1", chat.getStringExtra("account"));
        // Started first, the main screen carries the boot and advert objects as its baseinfo and
        // advInfo extras.
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertNotNull(main.getSerializableExtra("baseinfo"));
        assertNotNull(main.getSerializableExtra("advInfo"));
    }

    @Test
    public void refusedPermissionsShowTheSettingsDialog() throws Exception {
        started();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The request is answered with its own code and permission list, so the activity matches
        // the reply to what it asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        // Gives pending main-looper work time to run, so the settings dialog exists before it is
        // read.
        TestSupport.settle(200);
        shadowOf(splash).clearNextStartedActivities(); // the permission request itself
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("应用需要存储、电话、相机、麦克风权限"));
        // The positive button posts the settings start, and idling the main looper runs it before
        // the started intent is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The data names this app's package, so the app-details settings page opens on the app
        // itself.
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }

    @Test
    @Config(shadows = ShadowStack.class)
    public void deepLinksOpenTheirScreensOverTheMainScreenAndTheSceneShowsItsDialog() throws Exception {
        started();
        TestSupport.grantPermissions();
        // Each row holds the link type, the id passed with it and the screen class expected on
        // top; for the link type the id is an encoded URL.
        String[][] links = {{"bbs", "12", ThreadInfoActivity.class.getName()}, {"topicdetail", "7", TopicActivity.class.getName()},
                {"topicbbsdetail", "9", BiuinfoActivity.class.getName()},
                {"link", Uri.encode("http://www.platform.example/a.html"), ThreadInfoActivity.class.getName()}};
        SplashActivity splash = null;
        for (String[] link : links) {
            // The query is x=<id>=<type>; the first row, for example, gives x=12=bbs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yangxi://open?x=" + link[1] + "=" + link[0]));
            ShadowStack.STARTED.clear();
            splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
            // Exactly two intents: the main screen at index 0 and the target at index 1.
            assertEquals(2, ShadowStack.STARTED.size());
            assertEquals(MainActivity.class.getName(), ShadowStack.STARTED.get(0).getComponent().getClassName());
            Intent target = ShadowStack.STARTED.get(1);
            assertEquals(link[2], target.getComponent().getClassName());
            // The link type hands on the decoded URL as url; every other type hands on its id as
            // tid.
            if (link[0].equals("link")) {
                assertEquals("http://www.platform.example/a.html", target.getStringExtra("url"));
            } else {
                assertEquals(link[1], target.getStringExtra("tid"));
            }
            if (link[0].equals("topicbbsdetail")) {
                assertEquals("详情", target.getStringExtra("name"));
                // The detail screen is built from the captured intent, so its WebView is expected
                // to load WFX_Detail_IP followed by the id 9.
                BiuinfoActivity info = Robolectric.buildActivity(BiuinfoActivity.class, target).setup().get();
                // The first child of the content frame is the page root, and the WebView is that
                // root's second child.
                ViewGroup page = (ViewGroup) ((ViewGroup) info.findViewById(android.R.id.content)).getChildAt(0);
                assertEquals(ApiConstants.WFX_Detail_IP + "9", shadowOf((WebView) page.getChildAt(1)).getLastLoadedUrl());
            }
        }
        // the start itself goes on, but does not open a second main screen
        final SplashActivity last = splash;
        // The splash kept here is the one built from the last row, the link type.
        TestSupport.runUntil(() -> last.findViewById(R.id.layout_jump).getVisibility() == View.VISIBLE);
        last.findViewById(R.id.layout_jump).performClick();
        assertTrue(last.isFinishing());
        // Nothing is recorded on the splash after the skip, because the main screen was already
        // opened through the stack.
        assertEquals(null, shadowOf(last).getNextStartedActivity());

        Scene scene = new Scene();
        scene.params.put("id", "12");
        last.onReturnSceneData(scene);
        // The dialog shows the scene's parameter map as text, so the single entry id=12 reads
        // {id=12}.
        assertEquals("{id=12}", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());

        // a link without a type, or with one that no screen takes, opens nothing
        for (String data : new String[]{"yangxi://open?x=12", "yangxi://open?x=12=other"}) {
            ShadowStack.STARTED.clear();
            Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(data))).setup();
            // ShadowStack records nothing, so neither link opened a screen.
            assertTrue(ShadowStack.STARTED.isEmpty());
        }
    }
}
