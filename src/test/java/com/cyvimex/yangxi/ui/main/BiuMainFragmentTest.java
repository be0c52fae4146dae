package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.bean.ReplayBean;
import com.cyvimex.yangxi.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.yangxi.ui.main.fragment.BiuMainFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiuMainFragmentTest {

    @Test
    public void aNameClickOpensTheEmoticonBarAndItsReplyIsStoredOnTheServer() throws Exception {
        TestSupport.loginTester();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BiuMainFragment biu = new BiuMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, biu).commitNow();
        ViewPager vp = (ViewPager) biu.getView().findViewById(R.id.vp);
        final BiuNewestFragment newest = (BiuNewestFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(0);
        TestSupport.waitUntil(() -> !newest.getPosts().isEmpty());
        // the seeded post (tid 1, by "second") is the oldest, so the last row
        final int last = newest.getPosts().size() - 1;

        new RxManager().post("BIU_NAMECLICK", last + ",-1");
        TestSupport.waitUntil(() -> biu.getEkBar().getVisibility() == View.VISIBLE);
        assertEquals("1", newest.getTid());
        assertEquals("second", newest.getToUser());

        biu.getEkBar().getEtChat().setText("同感");
        biu.getEkBar().getBtnSend().performClick();
        TestSupport.waitUntil(() -> {
            List<ReplayBean> replies = newest.getPosts().get(last).getReplies();
            return "同感".equals(replies.get(replies.size() - 1).getMessage());
        });
        assertEquals(View.GONE, biu.getEkBar().getVisibility());
    }
}
