/*
 * Robolectric test of DlyFragment. Content given before the fragment is added is loaded by
 * requesting the server's setauth.php, with the link sent as a header. The link in BaseUtil is
 * kept across a detach and attach, and when no user is set, the title bar's back area starts
 * sign-in.
 */
package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.ui.main.fragment.DlyFragment;
import com.cyvimex.yangxi.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DlyFragmentTest {

    @Test
    public void loadsTheLinkThroughSetauthAndTheUserButtonSignsInWhenLoggedOut() throws Exception {
        // With no user item, the title bar action leads to the login screen.
        AppApplication.setUserItem(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DlyFragment fragment = new DlyFragment();
        // dlyContent is called before the fragment is added, so the fragment must hold these
        // values until its view is made.
        fragment.dlyContent("活动", "http://www.platform.example/activity.html", true);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("http://www.platform.example/activity.html", BaseUtil.link);
        ShadowWebView web = shadowOf((WebView) fragment.getView().findViewById(R.id.wbv_x5));
        assertEquals(ApiConstants.ServerAddress + "setauth.php", web.getLastLoadedUrl());
        // The header value equals BaseUtil.link, a static that holds the URL once the fragment has
        // loaded.
        assertEquals(BaseUtil.link, web.getLastAdditionalHttpHeaders().get("link"));
        // the pager rebuilds the page's view: it keeps its own link
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // BaseUtil.link is static and shared, so the rebuilt view must leave this page's own URL
        // there.
        assertEquals("http://www.platform.example/activity.html", BaseUtil.link);

        ((CommonTitleBar) fragment.getView().findViewById(R.id.title)).lay_image_back.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // Logging in through the started intent is expected to end LoginMainActivity with result
        // code 1 and leave user 1001 set.
        LoginMainActivity login = TestSupport.login(next, "tester", "123456");
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals("1001", AppApplication.getUserItem().getUid());
    }
}
