/*
 * Robolectric tests of MainActivity's home tab. The pager titles and starting page come from the
 * boot data, the weather header shows a city, and its post entry opens the board chooser. A video
 * row passes its player's position to the detail screen, and the header's video button goes
 * through CameraActivity to the publisher. Each test starts MainActivity from a BootBean via
 * start; the second test first switches video on in the serialized boot JSON. Camera results are
 * fed back with receiveResult, and the result code decides which extra carries the path.
 */
package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.yangxi.ui.biu.activity.BiuPublishActivity;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.activity.VideoInfoActivity;
import com.cyvimex.yangxi.ui.main.fragment.IndexModeFragment;
import com.cyvimex.yangxi.ui.shoot.CameraActivity;
import com.google.gson.Gson;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IndexModeFragmentTest {

    @Test
    public void homeTabShowsTheServersChannelsAndWeatherAndItsPostEntryOpensTheBoardChooser() throws Exception {
        TestSupport.loginTester();
        MainActivity activity = start(TestSupport.boot());
        IndexModeFragment index = (IndexModeFragment) activity.getSupportFragmentManager().findFragmentByTag("indexFragment");

        ViewPager pager = (ViewPager) index.getView().findViewById(R.id.view_pager);
        PagerAdapter adapter = pager.getAdapter();
        // seed: video off, 头条 on, custom tab 1 "活动" on
        assertEquals(4, adapter.getCount());
        assertEquals("关注 首页 头条 活动", adapter.getPageTitle(0) + " " + adapter.getPageTitle(1) + " " + adapter.getPageTitle(2) + " " + adapter.getPageTitle(3));
        // Page 1 is current, so "首页" is shown first and the follow page at index 0 is not.
        assertEquals(1, pager.getCurrentItem());
        final TextView city = (TextView) index.getView().findViewById(R.id.weather_text_city);
        // The city arrives after a load, so it is polled rather than read once.
        TestSupport.waitUntil(() -> "杭州".equals(city.getText().toString()));

        index.getView().findViewById(R.id.weather_layout_post).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectModuleActivity.class.getName(), next.getComponent().getClassName());
        // The default false means a missing "post" extra also fails this check.
        assertTrue(next.getBooleanExtra("post", false));
    }

    @Test
    public void aVideoRowOpensItsDetailWithThePlayPositionOfThatRowsPlayer() throws Exception {
        String boot = new Gson().toJson(TestSupport.boot());
        // Video is switched on by replacing text in the JSON. This relies on Gson writing the
        // field exactly as "video_switch_btn":"0"; if that text is absent nothing changes and the
        // title check fails.
        MainActivity activity = start(new Gson().fromJson(boot.replace("\"video_switch_btn\":\"0\"", "\"video_switch_btn\":\"1\""), BootBean.class));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals("视频", pager.getAdapter().getPageTitle(2));
        // The page's root view is cast to RecyclerView, so the video page's layout root must be
        // the list itself.
        final RecyclerView list = (RecyclerView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(2).getView();
        TestSupport.waitUntil(() -> list.getChildCount() == 2);
        // the first row's video is paused at 4.2 s; the second row (bound last) is not playing
        MediaPlayer media = new MediaPlayer();
        shadowOf(media).setState(ShadowMediaPlayer.State.PAUSED);
        shadowOf(media).setCurrentPosition(4200);
        // The shared JCMediaManager player is replaced with a shadowed one paused at 4200 ms, and
        // row 0's player is marked paused. The position handed on is read from that player, so
        // 4200 becomes the "position" extra.
        JCMediaManager.instance().mediaPlayer = media;
        ((JCVideoPlayer) list.getChildAt(0).findViewById(R.id.list_jcvideo)).currentState = JCVideoPlayer.CURRENT_STATE_PAUSE;

        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("aid"));
        assertEquals(4200, next.getIntExtra("position", 0));

        // played on from there in the detail screen, then paused and left; a list video stopped by changing channel
        ActivityController<VideoInfoActivity> info = Robolectric.buildActivity(VideoInfoActivity.class, next).setup();
        // The wait ends when the current player belongs to the detail activity, which shows that
        // the detail screen took over playback.
        TestSupport.waitUntil(() -> JCVideoPlayerManager.getCurrentJcvd() != null && JCVideoPlayerManager.getCurrentJcvd().getContext() == info.get());
        // Pausing, stopping and destroying the detail runs its teardown. The steps that follow
        // (starting row 1's player, then changing page) have no assertion, so the test passes as
        // long as they throw nothing.
        info.pause().stop().destroy();
        list.getChildAt(1).findViewById(R.id.start).performClick();
        pager.setCurrentItem(1);
    }

    @Test
    public void theCamerasVideoOpensThePublisherAndItsMissingPermissionIsToldInAToast() throws Exception {
        TestSupport.loginTester();
        TestSupport.grantPermissions();
        MainActivity activity = start(TestSupport.boot());
        View video = activity.findViewById(R.id.weather_layout_video);
        video.performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // Result code 102 carries a video path, passed on as "data". Code 101 below carries a
        // photo path, passed on as CAMERA_DATA.
        shadowOf(activity).receiveResult(camera, 102, new Intent().putExtra("path", "/sdcard/biu.mp4"));
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals(BiuPublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("/sdcard/biu.mp4", publish.getStringExtra("data"));
        video.performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 101, new Intent().putExtra("path", "/sdcard/biu.jpg"));
        assertEquals("/sdcard/biu.jpg", shadowOf(activity).getNextStartedActivity().getStringExtra("CAMERA_DATA"));

        video.performClick();
        camera = shadowOf(activity).getNextStartedActivity();
        // CAMERA is denied before CameraActivity is built. Its real result code and intent are
        // then relayed to the main screen, after which the permission toast is expected.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CameraActivity shoot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        shadowOf(activity).receiveResult(camera, shadowOf(shoot).getResultCode(), shadowOf(shoot).getResultIntent());
        assertEquals("请检查相机权限~", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Drives MainActivity through its lifecycle to resumed, using the intent made from the given
     * boot data.
     */
    private static MainActivity start(BootBean boot) {
        return Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(boot)).setup().get();
    }
}
