package com.cyvimex.yangxi.ui.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.ReplayBean;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.biu.fragment.BiuNewestFragment;
import com.cyvimex.yangxi.ui.main.activity.MainActivity;
import com.cyvimex.yangxi.ui.main.fragment.BiuMainFragment;

import java.util.List;

import okhttp3.MultipartBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BiuMainFragmentTest {

    @Test
    public void aNameClickOpensTheEmoticonBarAndItsReplyIsStoredOnTheServer() throws Exception {
        TestSupport.login(null, "tester", "123456"); // A, registered for push by logging in
        UserItem a = AppApplication.getUserItem();
        Api.getDefault(2).publishBiu(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("message", "A 的 Biu").build()).toBlocking().first();
        final int unread = TestSupport.boot().getUpdataUntread();
        Robolectric.buildActivity(MainActivity.class, TestSupport.mainIntent(TestSupport.boot())).setup(); // relays "PUSH"
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final BiuMainFragment biu = new BiuMainFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, biu).commitNow();
        ViewPager vp = (ViewPager) biu.getView().findViewById(R.id.vp);
        final BiuNewestFragment newest = (BiuNewestFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(0);
        TestSupport.waitUntil(() -> !newest.getPosts().isEmpty());

        // A replies to A's post (the newest row), then B sends an empty reply and "同感"
        for (final String text : new String[]{"自己顶", "", "同感"}) {
            new RxManager().post("BIU_NAMECLICK", "0,-1");
            TestSupport.waitUntil(() -> biu.getEkBar().getVisibility() == View.VISIBLE);
            assertEquals("tester", newest.getToUser());
            biu.getEkBar().getEtChat().setText(text);
            biu.getEkBar().getBtnSend().performClick();
            TestSupport.waitUntil(() -> {
                List<ReplayBean> replies = newest.getPosts().get(0).getReplies();
                return text.isEmpty() || !replies.isEmpty() && text.equals(replies.get(replies.size() - 1).getMessage());
            });
            AppApplication.setUserItemWithDB(TestSupport.user("1003", "profile", "13912345678")); // B
        }
        assertEquals(View.GONE, biu.getEkBar().getVisibility());
        AppApplication.setUserItem(a); // only B's reply reached A
        TestSupport.waitUntil(() -> TestSupport.boot().getUpdataUntread() == unread + 1);
        TestSupport.settle(500);
        assertEquals(unread + 1, TestSupport.boot().getUpdataUntread());
    }
}
