/*
 * Builds a three-tab CommonTabLayout, hides the middle tab and clicks the last tab twice. The
 * checks confirm that the first click counts as a selection and the second as a reselection of the
 * current tab.
 */
package com.cyvimex.tablayout;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.cyvimex.tablayout.listener.CustomTabEntity;
import com.cyvimex.tablayout.listener.OnTabSelectListener;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.bean.TabEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommonTabLayoutTest {

    @Test
    public void hidesATabAndReportsSelectionAndReselection() {
        // Null attrs builds the layout with no XML attributes.
        CommonTabLayout layout = new CommonTabLayout(RuntimeEnvironment.getApplication(), null);
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        for (String title : new String[]{"首页", "社区", "Biu"}) {
            tabs.add(new TabEntity(title, R.mipmap.ic_home_selected, R.mipmap.ic_home_normal));
        }
        layout.setTabData(tabs);
        final StringBuilder events = new StringBuilder();
        layout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.append("select").append(position).append(' ');
            }

            @Override
            public void onTabReselect(int position) {
                events.append("reselect").append(position).append(' ');
            }
        });
        // The asserts read child views by index, so they rely on one child per tab, in setTabData
        // order.
        layout.hideview(1);
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, layout.getChildAt(2).getVisibility());

        // Tab 2 is not current before this click, so the first click reports select and the second
        // click reports reselect of the same position.
        layout.getChildAt(2).performClick();
        layout.getChildAt(2).performClick();
        assertEquals(2, layout.getCurrentTab());
        assertEquals("select2 reselect2 ", events.toString());
    }
}
