/*
 * Robolectric tests of BiuMainFragment, hosted in a bare FragmentActivity. In the first test, a
 * name-click bus event opens the emoticon bar, and its send button posts replies that the newest
 * page then lists. In the second, camera results start BiuPublishActivity with the photo path,
 * including results that arrive after the activity is recreated. The first pager page is reached
 * either through the adapter or through the child fragment manager tag in NEWEST. The logged-in
 * user lives in AppApplication's user item, which the first test swaps between two users, and both
 * tests send replies through the shared reply helper.
 */
package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.ReplayBean;
import com.cyvimex.yangxi.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.fragment.BiuMainFragment;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BiuMainFragmentTest {
    /**
     * FragmentPagerAdapter tags each page it adds as "android:switcher:" plus the pager id, a
     * colon and the position. This tag therefore finds the page that was restored after
     * recreation, rather than an instance newly built by the adapter.
     */
    private static final String NEWEST = "android:switcher:" + R.id.vp + ":0"; // the pager's tag of its first page

    /** Android asks the media provider to scan the file that the camera is to write; it answers nothing. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Returning true marks the provider as loaded. Every other method answers with an empty
         * Bundle, null or zero, so no real media data is ever read.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            return new Bundle();
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aNameClickOpensTheEmoticonBarAndItsReplyIsStoredOnTheServer() throws Exception {
        TestSupport.login(null, "tester", "123456"); // A, registered for push by logging in
        UserItem a = AppApplication.getUserItem();
        // Publishes a post as A straight through the API client and blocks for the first response,
        // so the newest list has a post by A to reply to.
        Api.getDefault(2).publishBiu(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("message", "A 的 Biu").build()).toBlocking().first();
        // Baseline unread count, read before any reply, so the end can check for exactly one more.
        final int unread = TestSupport.boot().getUpdataUntread();
        Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(TestSupport.boot())).setup(); // relays "PUSH"
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BiuMainFragment biu = new BiuMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, biu).commitNow();
        ViewPager vp = (ViewPager) biu.getView().findViewById(R.id.vp);
        // The page comes from the adapter's getItem(0). The later waits read this same object's
        // posts and reply target.
        final BiuNewestFragment newest = (BiuNewestFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(0);
        // A reply needs a first row, so the test holds until the page has loaded at least one
        // post.
        TestSupport.waitUntil(() -> !newest.getPosts().isEmpty());

        // A replies to A's post (the newest row), then B sends an empty reply and "同感"
        for (String text : new String[]{"自己顶", "", "同感"}) {
            reply(biu, newest, text);
            assertEquals("tester", newest.getToUser());
            AppApplication.setUserItemWithDB(TestSupport.user("1003", "profile", "13912345678")); // B
        }
        // After the last send the bar is expected to be hidden again.
        assertEquals(View.GONE, biu.getEkBar().getVisibility());
        AppApplication.setUserItem(a); // only B's reply reached A
        TestSupport.waitUntil(() -> TestSupport.boot().getUpdataUntread() == unread + 1);
        // The extra settle time and the recheck catch a late second increment that the wait alone
        // would let pass.
        TestSupport.settle(500);
        assertEquals(unread + 1, TestSupport.boot().getUpdataUntread());
    }

    @Test
    public void photosOfBothCamerasAndRepliesStillArriveAfterTheScreenIsRebuilt() throws Exception {
        TestSupport.loginTester();
        TestSupport.grantPermissions();
        // A fake external camera that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // photograph button's intent resolves to it.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Shoot");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Registered under MediaStore.AUTHORITY, the stub answers any request to that authority
        // made while the capture file is prepared.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final BiuMainFragment first = new BiuMainFragment();
        // The tag "biu" lets the fragment be found again once recreate has restored it.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, first, "biu").commitNow();
        TestSupport.waitUntil(() -> first.getChildFragmentManager().findFragmentByTag(NEWEST) != null); // the pages are shown
        first.getView().findViewById(R.id.fab_photograph).performClick();
        // Resolving the started intent against the package manager must give the fake camera,
        // which shows the intent is an image-capture request.
        assertEquals(camera, shadowOf(controller.get()).getNextStartedActivity().resolveActivity(controller.get().getPackageManager()));

        // recreate destroys the activity and restores its fragments from saved state, so the
        // reference held in first is stale from here on.
        controller.recreate();
        FragmentActivity activity = controller.get();
        final BiuMainFragment biu = (BiuMainFragment) activity.getSupportFragmentManager().findFragmentByTag("biu");
        // Request code 5 with RESULT_OK and no data. The publish intent must still carry an
        // existing file path, so the path chosen before the rebuild has to survive it.
        biu.onActivityResult(5, Activity.RESULT_OK, null);
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiuPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertTrue(new File(publish.getStringExtra("CAMERA_DATA")).isFile()); // the file made for the camera
        biu.onActivityResult(100, 101, new Intent().putExtra("path", "/sdcard/biu.jpg")); // the in-app camera
        // The result's "path" extra is passed on unchanged as CAMERA_DATA.
        assertEquals("/sdcard/biu.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("CAMERA_DATA"));

        // Looked up by tag, not through the adapter, so this is the restored page that the child
        // manager actually holds.
        final BiuNewestFragment newest = (BiuNewestFragment) biu.getChildFragmentManager().findFragmentByTag(NEWEST);
        TestSupport.waitUntil(() -> !newest.getPosts().isEmpty());
        // A reply sent after the rebuild must still reach the restored page's first post.
        reply(biu, newest, "重建后回复");
    }

    /** Taps the newest post's author and sends text; waits until the server keeps it (an empty one is refused). */
    private static void reply(BiuMainFragment biu, BiuNewestFragment newest, String text) throws Exception {
        // The event is posted from a separate RxManager, and the wait below shows that the
        // fragment still receives it.
        new RxManager().post("BIU_NAMECLICK", "0,-1");
        TestSupport.waitUntil(() -> biu.getEkBar().getVisibility() == View.VISIBLE);
        biu.getEkBar().getEtChat().setText(text);
        biu.getEkBar().getBtnSend().performClick();
        TestSupport.waitUntil(() -> {
            List<ReplayBean> replies = newest.getPosts().get(0).getReplies();
            // For empty text the wait ends at once, since nothing is stored. Otherwise it ends
            // when the first post's last reply equals the text; for example, after "自己顶" is sent,
            // a reply list ending in "自己顶" ends the wait.
            return text.isEmpty() || !replies.isEmpty() && text.equals(replies.get(replies.size() - 1).getMessage());
        });
    }
}
