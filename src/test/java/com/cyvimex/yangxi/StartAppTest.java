/*
 * Walks the launch sequence in one test, building each activity from the intent the previous one
 * started. On a first start the splash hands off to SplashActivity2, whose button sends the user
 * back to the splash. The count1 preference written by the first splash makes the second splash
 * request permissions instead. Once those are granted, it starts MainActivity, whose tab and
 * home-title texts are printed.
 */
package com.cyvimex.yangxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start: the launcher from a first start, through the guide and the permissions of the
 * normal start, on to the main screen, whose tab titles and home title it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void startsThroughTheGuideAndThePermissionsOnToTheMainScreen() throws Exception {
        // On a first start the splash finishes at once and stores count1 as 1.
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(first.isFinishing());
        assertEquals(1, first.getSharedPreferences("count1", 0).getInt("count1", 0));
        Intent guideIntent = shadowOf(first).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), guideIntent.getComponent().getClassName());
        SplashActivity2 guide = Robolectric.buildActivity(SplashActivity2.class, guideIntent).setup().get();
        // The guide's layout root; its button is found by position as child 1, so reordering the
        // layout breaks this lookup.
        ViewGroup page = (ViewGroup) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("立即体验", ((TextView) page.getChildAt(1)).getText().toString());
        page.getChildAt(1).performClick();
        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // count1 is now 1: the splash asks for the permissions instead of opening the guide again
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        assertFalse(splash.isFinishing());
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(splash).clearNextStartedActivities(); // the permission request itself
        TestSupport.grantPermissions();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is reported as granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // the splash waits three seconds or for the advert
        TestSupport.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // texts flattens the tab layout's non-empty text views, so 5 entries means 5 tab titles.
        List<String> tabs = texts((CommonTabLayout) activity.findViewById(R.id.ctab_layout));
        // The home fragment is looked up by its tag; its title bar's texts are collected the same
        // way.
        List<String> home = texts((ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("indexFragment")
                .getView().findViewById(R.id.commonTitleBar));
        System.out.println("Main screen tabs: " + tabs);
        System.out.println("Home tab title: " + home);
        assertEquals(5, tabs.size());
    }

    /**
     * Depth-first in child order: nested groups are searched recursively, and any TextView
     * subclass with non-empty text is collected, so empty labels are skipped.
     */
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
