/*
 * Robolectric test of the find tab in MainActivity. Once loaded, its list ends with two footers: a
 * live-category RecyclerView, then the card-centre text. The first shows a follow icon and
 * category names, and the second shows a toast of the card status when clicked.
 */
package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    @Test
    public void findTabShowsLiveCategoriesAndTheCardCentre() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(TestSupport.boot())).setup().get();
        final ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("foundFragment").getView().findViewById(R.id.list_view);
        // footers: the live categories, then one row per card
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getFooterViewsCount() == 2 && FindFragmentTest.<RecyclerView>footer(list, 2).getAdapter().getItemCount() == 3);

        RecyclerView live = footer(list, 2);
        // Robolectric runs no layout by itself. Measuring and laying out the RecyclerView is what
        // makes it create the child rows that getChildAt reads.
        live.measure(0, 0);
        live.layout(0, 0, 1080, 400);
        ImageView follow = (ImageView) live.getChildAt(0).findViewById(R.id.img_icon);
        assertEquals(R.mipmap.icon_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        assertEquals("关注 音乐", ((TextView) live.getChildAt(0).findViewById(R.id.txt_name)).getText() + " "
                + ((TextView) live.getChildAt(1).findViewById(R.id.txt_name)).getText());

        TextView card = footer(list, 1);
        assertEquals("卡片中心：新手卡", card.getText().toString());
        card.performClick();
        TestSupport.waitUntil(() -> "新手卡：未领取".equals(ShadowToast.getTextOfLatestToast()));
    }

    @SuppressWarnings("unchecked")
    private static <V> V footer(ListView list, int fromEnd) {
        return (V) list.getAdapter().getView(list.getCount() - fromEnd, null, list);
    }
}
