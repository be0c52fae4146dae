/*
 * Checks the list of collected posts. The tester creates a paid post and collects it, and the list
 * is opened from the person page. It checks how a plain row and the new unpaid row look and what
 * clicking them starts. It then replaces the data behind two rows and binds the same view holders
 * again, to show that a paid post opens no payment and that a template 8 post shows picture views
 * only when it has pictures. bean builds those replacement items from JSON.
 */
package com.cyvimex.yangxi.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.person.activity.MyCollectActivity;
import com.cyvimex.yangxi.ui.person.activity.PersonIndexActivity;
import com.cyvimex.yangxi.ui.person.adapter.MyCollectAdapter;
import com.cyvimex.yangxi.ui.person.bean.MyCollectBean;
import com.cyvimex.yangxi.ui.wallet.activity.CastplatActivity;
import com.cyvimex.yangxi.ui.wallet.bean.Castplatbean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCollectAdapterTest {

    @Test
    public void showsTheCollectedPostsAndOpensThePostOrThePaymentOfAnUnpaidOne() throws Exception {
        TestSupport.loginTester();
        String tid = TestSupport.newPost("fid", "3", "is_money", "1", "subject", "付费新帖"); // tester's own unpaid paid post
        // Collecting the new post through the API puts it into the list the screen loads.
        Api.getDefault(2).collectThread("{\"tid\":\"" + tid + "\"}").toBlocking().first();
        PersonIndexActivity index = Robolectric.buildActivity(PersonIndexActivity.class).setup().get();
        index.findViewById(R.id.layout_collect).performClick();
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class,
                shadowOf(index).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rcv_collect);
        // The list is expected to hold more than two items, counting the new post, before any row
        // is read.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 2);
        list.measure(0, 0);
        // The 1600-pixel height is meant to leave room for every row, so the last item also gets a
        // view.
        list.layout(0, 0, 480, 1600);

        // The first row is expected to show post 101 with the multi-image view and no pay area.
        View plain = list.getChildAt(0);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.seven_image_multi).getVisibility());
        assertEquals("欢迎来到社区", ((TextView) plain.findViewById(R.id.multi_text_title)).getText().toString());
        assertEquals(View.GONE, plain.findViewById(R.id.multi_layout_pay).getVisibility());
        plain.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreadInfoActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("101", thread.getStringExtra("tid"));

        // The last item is the new collected post; this works only while every item is attached as
        // a child.
        View unpaid = list.getChildAt(list.getAdapter().getItemCount() - 1);
        assertTrue(unpaid.findViewById(R.id.multi_btn_pay_no).isShown());
        unpaid.findViewById(R.id.multi_layout_pay).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(CastplatActivity.class.getName(), pay.getComponent().getClassName());
        Castplatbean order = pay.getParcelableExtra("bean");
        // The order number starts with post, the thread id and an underscore, and the amount is
        // "2".
        assertTrue(order.getOuttradeno().startsWith("post" + tid + "_"));
        assertEquals("2", order.getMoney());
        assertEquals(ApiConstants.PAY_TO_POST, order.getAppcode());

        // rows drawn again for other posts: a paid one opens no payment, one without pictures shows none
        MyCollectAdapter adapter = (MyCollectAdapter) list.getAdapter();
        int last = adapter.getItemCount() - 1;
        // Turns the last item into JSON, changes pay_status "0" to "1" and parses it back, giving
        // the same post marked as paid.
        adapter.getData().set(last, bean(new Gson().toJson(adapter.getData().get(last)).replace("\"pay_status\":\"0\"", "\"pay_status\":\"1\"")));
        // Binding the holder of the view already shown redraws it with the new item, with no new
        // layout pass.
        adapter.onBindViewHolder((BaseViewHolder) list.getChildViewHolder(unpaid), last);
        assertTrue(unpaid.findViewById(R.id.multi_btn_pay_yes).isShown());
        unpaid.findViewById(R.id.multi_layout_pay).performClick();
        // Once the post is paid, clicking the pay area starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The start of a template 8 item; it is closed either with three picture names or with an
        // empty array.
        String eight = "{\"tid\":\"102\",\"template\":\"8\",\"pay_status\":\"-1\",\"top_status\":\"-1\",\"pics\":[";
        adapter.getData().set(0, bean(eight + "\"a.png\",\"b.png\",\"c.png\"]}"));
        adapter.onBindViewHolder((BaseViewHolder) list.getChildViewHolder(plain), 0);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.eight_multi_img_0).getVisibility());
        adapter.getData().set(0, bean(eight + "]}"));
        adapter.onBindViewHolder((BaseViewHolder) list.getChildViewHolder(plain), 0);
        // With no pictures, the first picture view is hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.eight_multi_img_0).getVisibility());
    }

    /**
     * Parses one list item from JSON with Gson, so a test can build items with exact field values.
     */
    private static MyCollectBean.SectionBean bean(String json) {
        return new Gson().fromJson(json, MyCollectBean.SectionBean.class);
    }
}
