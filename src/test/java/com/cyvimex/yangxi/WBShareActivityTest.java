/*
 * Checks that WBShareActivity is declared in the manifest and that, started with no intent data,
 * it finishes during setup.
 */
package com.cyvimex.yangxi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WBShareActivityTest {

    @Test
    public void weiboCallbackScreenIsDeclaredAndClosesWithNothingToDeliver() throws Exception {
        // getActivityInfo throws NameNotFoundException for an undeclared activity, which fails the
        // test.
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), WBShareActivity.class), 0);
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
