package com.cyvimex.yangxi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvimex.tablayout.CommonTabLayout;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.activity.SplashActivity;
import com.cyvimex.yangxi.ui.main.activity.SplashActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the launcher from a first start, through the guide and the normal start, on to
 * the main screen, whose tab titles and home title it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsThroughTheGuideOnToTheMainScreen() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashActivity2 guide = Robolectric.buildActivity(SplashActivity2.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        page.getChildAt(1).performClick();
        TestSupport.grantPermissions();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        Intent main = null;
        for (int i = 0; i < 1000 && main == null; i++) { // the splash waits three seconds or for the advert
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
            main = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        List<String> tabs = texts((CommonTabLayout) activity.findViewById(R.id.ctab_layout));
        List<String> home = texts((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("indexFragment")
                .getView().findViewById(R.id.commonTitleBar));
        System.out.println("Main screen tabs: " + tabs);
        System.out.println("Home tab title: " + home);
        assertEquals(5, tabs.size());
    }

    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                texts.addAll(texts((ViewGroup) child));
            } else if (child instanceof TextView && ((TextView) child).getText().length() > 0) {
                texts.add(((TextView) child).getText().toString());
            }
        }
        return texts;
    }
}
