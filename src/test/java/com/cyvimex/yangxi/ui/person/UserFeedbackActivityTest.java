/*
 * Checks that the feedback screen loads a page into its WebView whose address carries the
 * signed-in user's id. The test signs the tester in, starts the activity and reads the last URL
 * Robolectric's shadow recorded.
 */
package com.cyvimex.yangxi.ui.person;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.ui.person.activity.UserFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UserFeedbackActivityTest {

    @Test
    public void loadsTheFeedbackPageTheServerNames() throws Exception {
        TestSupport.loginTester();
        UserFeedbackActivity activity = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.wbv_x5));
        // The URL is set asynchronously rather than during setup(), so the test polls until the
        // shadow has recorded a load.
        TestSupport.waitUntil(() -> web.getLastLoadedUrl() != null);
        // The uid of 1001 is the tester signed in above, the same id that CastplatActivityTest
        // sets as kkuserid.
        assertEquals("http://www.platform.example/feedback.html?uid=1001", web.getLastLoadedUrl());
    }
}
