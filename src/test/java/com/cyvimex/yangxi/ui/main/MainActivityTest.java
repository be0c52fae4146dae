/*
 * Robolectric tests of MainActivity's bottom tabs and the screens they switch. They cover tab
 * titles and visibility, which fragment fills each slot, the shown tab after recreation, the
 * blank-area broadcast, pressing back twice to exit, the update view, and bus events. The helpers
 * read state from the views: tab picks a tab view, titles joins the five labels, and shown lists
 * the tags of unhidden fragments. Each test builds the activity from a BootBean through
 * TestSupport.mainIntent, some with JSON overrides.
 */
package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.tablayout.CommonTabLayout;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.AdvBean;
import com.cyvimex.yangxi.bean.BootBean;
import com.cyvimex.yangxi.ui.bbs.fragment.BbsIndexFragment;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.fragment.DlyFragment;
import com.cyvimex.yangxi.ui.main.fragment.DreamGameFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Tags of the five tab fragments in tab order. shown looks up each one, so a missing tag
     * throws a NullPointerException.
     */
    private static final String[] TAGS = {"indexFragment", "bbsFragment", "biuFragment", "mGameFragment", "foundFragment"};

    private static ViewGroup tab(MainActivity activity, int i) {
        // Child i of the tab layout is taken as the view of tab i.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ctab_layout)).getChildAt(i);
    }

    private static String titles(MainActivity activity) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            // A hidden tab gets "-" before its label, and child 1 of each tab view is read as the
            // label. For example, with tabs 2 and 3 hidden the result is "首页 论坛 -Biu -梦游 发现".
            s.append(tab(activity, i).getVisibility() == View.VISIBLE ? "" : "-").append(((TextView) tab(activity, i).getChildAt(1)).getText()).append(' ');
        }
        // trim drops the space added after the last title.
        return s.toString().trim();
    }

    private static List<String> shown(MainActivity activity) {
        List<String> shown = new ArrayList<>();
        for (String tag : TAGS) {
            // Only unhidden fragments are collected, so a single entry means exactly one tab's
            // fragment is visible.
            if (!activity.getSupportFragmentManager().findFragmentByTag(tag).isHidden()) shown.add(tag);
        }
        return shown;
    }

    @Test
    public void serverTabsSwitchSurviveRecreationAndBackTwiceExits() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(TestSupport.boot())).setup();
        MainActivity activity = controller.get();
        assertEquals("首页 论坛 Biu 梦游 发现", titles(activity));
        assertEquals("[indexFragment]", shown(activity).toString());
        // seed: both H5 switches are "1"
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("bbsFragment") instanceof DlyFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("mGameFragment") instanceof DreamGameFragment);

        tab(activity, 3).performClick();
        // The short settle lets the tab switch's transaction run before the fragments are checked.
        TestSupport.settle(100);
        assertEquals("[mGameFragment]", shown(activity).toString());
        // After recreation, tab 3 must still be selected and only its fragment shown, both
        // restored from saved state.
        activity = controller.recreate().get();
        assertEquals(3, ((CommonTabLayout) activity.findViewById(R.id.ctab_layout)).getCurrentTab());
        assertEquals("[mGameFragment]", shown(activity).toString());

        activity.findViewById(R.id.layoutMainBlank).performClick();
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast sent is checked.
        assertEquals("WEATHER_BOTTOM_CLIK", broadcasts.get(broadcasts.size() - 1).getAction());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows a toast; a second press right after finishes the
        // activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再次点击返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void switchedOffTabsHideAndTheNativeCommunityTabListsTheBoards() throws Exception {
        Gson gson = new Gson();
        // Boot JSON with community and Biu switched off, plus advert info with game_status "0".
        // The three tabs they govern then show as hidden.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(
                gson.fromJson("{\"setting_Bean\":{\"community_switch\":\"0\",\"biu\":\"0\"}}", BootBean.class))
                .putExtra("advInfo", gson.fromJson("{\"game_status\":\"0\"}", AdvBean.class))).setup().get();
        assertEquals("首页 -社区 -Biu -梦游 发现", titles(activity));
        Fragment bbs = activity.getSupportFragmentManager().findFragmentByTag("bbsFragment");
        // With community_switch "0" the slot holds the native board list, instead of the
        // DlyFragment that the seed's "1" gives.
        assertTrue(bbs instanceof BbsIndexFragment);
        final ListView boards = (ListView) bbs.getView().findViewById(R.id.list_view);
        // Board names come from a load, so the adapter is awaited first.
        TestSupport.waitUntil(() -> boards.getAdapter() != null);
        assertEquals("二手市场", boards.getAdapter().getItem(0));
        assertEquals("付费专区", boards.getAdapter().getItem(1));
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateView() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(TestSupport.boot())).setup().get();
        // The update view is added only once the version answer arrives, so the test polls for its
        // text view.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.txt_update_info) != null);
        assertEquals("发现新版本V3.1.0", ((TextView) activity.findViewById(R.id.txt_update_info)).getText().toString());
        assertEquals("修复已知问题\n优化启动速度\n新增天气\n", ((TextView) activity.findViewById(R.id.txt_update_content)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imb_cancel).getVisibility()); // not forced
        activity.findViewById(R.id.btn_update).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The update button opens the download URL as an ACTION_VIEW intent.
        assertEquals("http://www.platform.example/download/yangxi.apk", download.getDataString());
    }

    @Test
    public void busEventsRetitleAndReturnToTheCommunityTab() throws Exception {
        TestSupport.loginTester(); // ttauth "0": the server asks for WeChat binding
        BootBean boot = TestSupport.boot();
        assertEquals("0", boot.getWechat_bind());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(TestSupport.boot())).setup().get();
        // no WeChat client here, so no authorisation starts
        assertEquals("", AppApplication.getUserItem().getEmail());

        // FINISHMODULE with a null payload is expected, after a settle, to leave only bbsFragment
        // shown.
        new RxManager().post("FINISHMODULE", null);
        TestSupport.settle(100);
        assertEquals("[bbsFragment]", shown(activity).toString());

        // A PAYSUCCESS payload that carries only forum_bottom_text renames tab 1 and leaves the
        // other titles as they were.
        new RxManager().post("PAYSUCCESS", new Gson().fromJson("{\"setting_Bean\":{\"forum_bottom_text\":\"社群\"}}", BootBean.class));
        TestSupport.settle(100);
        assertEquals("首页 社群 Biu 梦游 发现", titles(activity));
    }
}
