/*
 * Opens a thread screen on a new post by the logged-in tester and works through its share panel:
 * share, copy link, collect, report, recommend, edit, move and delete. Every action reopens the
 * panel with openPanel, finds the entry by its label, clicks it through click, and then checks a
 * toast, the clipboard, the server's data or the intent started. Both helpers act on the activity
 * field. Delete comes last because it finishes the activity.
 */
package com.cyvimex.yangxi.ui.main.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.ui.bbs.activity.PostActivity;
import com.cyvimex.yangxi.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.manage.activity.PushContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharechildAdapterTest {
    /**
     * Set by the test before either helper runs; both helpers read it.
     */
    private ThreadInfoActivity activity;

    @Test
    public void threadSharePanelSharesCopiesCollectsReportsAndOpensTheAuthorsScreens() throws Exception {
        TestSupport.loginTester();
        String tid = TestSupport.newPost("subject", "分享面板测试", "message", "内容");
        activity = Robolectric.buildActivity(ThreadInfoActivity.class, new Intent().putExtra("tid", tid)).setup().get();
        // Each check opens the panel again, and the wait ends once the panel has a delete entry.
        TestSupport.waitUntil(() -> TestSupport.find(openPanel(), "删除") != null);

        click("微信");
        // Sharing to this target is expected to end in the failure toast in this test environment.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        click("复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is ServerAddress followed by thread?tid= and the post's id.
        assertEquals(ApiConstants.ServerAddress + "thread?tid=" + tid, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click("收藏");
        TestSupport.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Asks the server for the thread as uid 1001 and expects is_collect "1" once the collect
        // call has gone through.
        assertEquals("1", Api.getDefault(2).getThreadInfo("{\"tid\":\"" + tid + "\",\"uid\":\"1001\"}").toBlocking().first().getData().getIs_collect());
        click("举报");
        // Choosing a reason in the report dialog sends the report, and the result shows at once as
        // a toast.
        TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "营销诈骗").performClick();
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());

        ShadowActivity shadow = shadowOf(activity);
        click("推荐");
        Intent push = shadow.getNextStartedActivity();
        // Class, type and tid are joined into one string so a single assertion checks all three,
        // for example PushContentActivity bbs <tid>.
        assertEquals(PushContentActivity.class.getName() + " bbs " + tid, push.getComponent().getClassName() + " " + push.getStringExtra("type") + " " + push.getStringExtra("tid"));
        // The button on the recommend screen sends the recommendation, and its success shows up
        // later as a toast.
        Robolectric.buildActivity(PushContentActivity.class, push).setup().get().findViewById(R.id.btn_push).performClick();
        TestSupport.waitUntil(() -> "推荐成功".equals(ShadowToast.getTextOfLatestToast()));
        click("编辑");
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        // Edit is started for a result with request code 110, efid "2", and both etid and epid set
        // to the thread id.
        assertEquals(PostActivity.class.getName() + " 110 2 " + tid + " " + tid, edit.intent.getComponent().getClassName() + " " + edit.requestCode + " "
                + edit.intent.getStringExtra("efid") + " " + edit.intent.getStringExtra("etid") + " " + edit.intent.getStringExtra("epid"));
        click("移动");
        Intent move = shadow.getNextStartedActivity();
        // The move screen receives move true, forum id "2" and the thread id.
        assertEquals(SelectModuleActivity.class.getName() + " true 2 " + tid, move.getComponent().getClassName() + " " + move.getBooleanExtra("move", false)
                + " " + move.getStringExtra("fid") + " " + move.getStringExtra("tid"));
        click("删除");
        // Deleting finishes the thread screen, so nothing in the panel can be clicked after this.
        TestSupport.waitUntil(() -> activity.isFinishing());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicking the top-right view shows a fresh panel dialog. Its decor view is then measured at
     * exactly 1080 wide and at most 1920 high and laid out, so the views have sizes before
     * TestSupport.find searches them.
     */
    private View openPanel() {
        activity.findViewById(R.id.lay_tv_right).performClick();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 1080, decor.getMeasuredHeight());
        return decor;
    }

    private void click(String name) {
        ((View) TestSupport.find(openPanel(), name).getParent()).performClick();
        // Runs the work the click posted to the main looper before the caller checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
