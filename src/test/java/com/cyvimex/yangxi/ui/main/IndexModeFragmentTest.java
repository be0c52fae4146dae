package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.fragment.IndexModeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexModeFragmentTest {

    @Test
    public void homeTabShowsTheServersChannelsAndWeatherAndItsPostEntryOpensTheBoardChooser() throws Exception {
        TestSupport.loginTester();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("baseinfo", Api.getDefault(2).GetBootdata("").toBlocking().first().getData())
                .putExtra("advInfo", Api.getDefault(2).GetMaindata("").toBlocking().first().getData());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        IndexModeFragment index = (IndexModeFragment) activity.getSupportFragmentManager().findFragmentByTag("indexFragment");

        ViewPager pager = (ViewPager) index.getView().findViewById(R.id.view_pager);
        PagerAdapter adapter = pager.getAdapter();
        // seed: video off, 头条 on, custom tab 1 "活动" on
        assertEquals(4, adapter.getCount());
        assertEquals("关注 首页 头条 活动", adapter.getPageTitle(0) + " " + adapter.getPageTitle(1) + " " + adapter.getPageTitle(2) + " " + adapter.getPageTitle(3));
        assertEquals(1, pager.getCurrentItem());
        final TextView city = (TextView) index.getView().findViewById(R.id.weather_text_city);
        TestSupport.waitUntil(() -> "杭州".equals(city.getText().toString()));

        index.getView().findViewById(R.id.weather_layout_post).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectModuleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("post", false));
    }
}
