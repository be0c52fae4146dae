/*
 * Drives the handlers that the app registers on the push agent: arriving notification messages,
 * notification taps, switching push off and on, and server-side registration of the signed-in
 * user. Arrivals are observed through the RECEVIE_PUSHMSG bus event, the app's unread count and
 * the stored SystemMsgBean rows. Taps are observed through the next started activity, and display
 * through the shadow notification manager.
 */
package com.cyvimex.yangxi.MessageHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class UmengMessageHandlerTest {

    @Test
    public void arrivingMessagesAreCountedStoredAndTappedOnesOpenTheirScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent agent = PushAgent.getInstance(app);
        final List<Object> events = new ArrayList<>();
        // Registered before any message is handled, so the bus event those messages trigger is
        // caught.
        new RxManager().on("RECEVIE_PUSHMSG", new Action1<Object>() {
            @Override
            public void call(Object o) {
                events.add(o);
            }
        });
        int unread = AppApplication.getUnReadcount();
        // The laud switch is turned off before the two messages, and the unread count rises by
        // only one across them.
        BaseUtil.getSp().edit().putBoolean("OPEN_LAUD_PUSH", false).commit();
        agent.getMessageHandler().dealWithNotificationMessage(app, message("点赞", "tester点赞了您的帖子", null));
        // custom carries JSON whose dateline ends up as the stored row's time; the row's test3
        // holds the message title.
        agent.getMessageHandler().dealWithNotificationMessage(app, message("系统通知", "欢迎", "{\"type_from\":\"system_msg\",\"dateline\":\"1714521600\"}"));
        TestSupport.waitUntil(() -> events.size() == 1);
        assertEquals(unread + 1, AppApplication.getUnReadcount());
        // get(0) relies on the message table being empty before this test.
        SystemMsgBean stored = AppApplication.getDaoSession().getSystemMsgBeanDao().loadAll().get(0);
        assertEquals("系统通知 1714521600 0", stored.getTest3() + " " + stored.getTime() + " " + stored.getClick());

        // A tap whose custom JSON has a tid starts ThreadInfoActivity with that tid as the "tid"
        // extra.
        agent.getNotificationClickHandler().dealWithCustomAction(app, message("回复", "有人回复了你", "{\"tid\":\"101\"}"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ThreadInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("tid"));

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // A separately built handler switches push off and back on: the message handled in between
        // must not appear among the notifications, and the one handled afterwards must.
        UmengMessageHandler handler = new UmengMessageHandler(app);
        handler.closePush();
        agent.getMessageHandler().dealWithNotificationMessage(app, message("关闭后", "不显示", null));
        handler.afterCloseOpenPush();
        agent.getMessageHandler().dealWithNotificationMessage(app, message("打开后", "显示", null));
        List<String> titles = new ArrayList<>();
        // Titles are read from each notification's extras under EXTRA_TITLE.
        for (Notification n : notifications.getAllNotifications()) {
            titles.add(n.extras.getString(Notification.EXTRA_TITLE));
        }
        assertFalse(titles.contains("关闭后"));
        assertTrue(titles.contains("打开后"));
    }

    @Test
    public void theSignedInUserIsRegisteredForServerPushesAndUnregistered() throws Exception {
        TestSupport.login(null, "tester", "123456"); // logging in registers for push
        UmengMessageHandler handler = new UmengMessageHandler(RuntimeEnvironment.getApplication());
        // settle, not waitUntil: there is no local state to wait on, only the server's
        // registration.
        TestSupport.settle(500);
        assertEquals(1, unreadAfterAServerPush());
        // After unregistering, the same server push must no longer raise the counter.
        handler.PushUnRegister();
        TestSupport.settle(500);
        assertEquals(0, unreadAfterAServerPush());
    }

    /** How many more pushes the server keeps for the signed-in user after it pushes a thread. */
    private static int unreadAfterAServerPush() {
        // Reads the server's unread counter from the boot data before and after one push; the
        // difference is 1 while the user is registered and 0 after unregistering.
        int before = TestSupport.boot().getUpdataUntread();
        // toBlocking().first() waits on the calling thread, so no looper pumping is needed.
        Api.getDefault(3).pushContent("{\"tid\":\"101\",\"types\":\"bbs\",\"alert\":\"\"}").toBlocking().first();
        return TestSupport.boot().getUpdataUntread() - before;
    }

    /**
     * Fills only title, text and custom; every other UMessage field keeps its default.
     */
    private static UMessage message(String title, String text, String custom) {
        UMessage message = new UMessage();
        message.title = title;
        message.text = text;
        message.custom = custom;
        return message;
    }
}
