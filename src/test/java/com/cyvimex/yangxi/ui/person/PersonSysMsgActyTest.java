/*
 * Stores three push messages, two of them unread, opens the message screen and expects them newest
 * first, with every message marked as read on opening; with no stored messages the screen must
 * show its empty view instead. message builds a stored message from a title, a time and a click
 * flag.
 */
package com.cyvimex.yangxi.ui.person;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.greendao.gen.SystemMsgBeanDao;
import com.cyvimex.yangxi.ui.person.activity.PersonSysMsgActy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The screen of the stored push messages and the queries it runs on them.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonSysMsgActyTest {

    @Test
    public void listsStoredMessagesNewestFirstMarkedReadOrTheEmptyView() {
        SystemMsgBeanDao dao = AppApplication.getDaoSession().getSystemMsgBeanDao();
        // Times 1700000600, 1700000300 and 1700000000 should list as 新通知, 已读通知, 旧通知; only two have
        // click "0".
        dao.insert(message("旧通知", "1700000000", "0"));
        dao.insert(message("新通知", "1700000600", "0"));
        dao.insert(message("已读通知", "1700000300", "1"));
        assertEquals(2, dao.queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).list().size());
        PersonSysMsgActy activity = Robolectric.buildActivity(PersonSysMsgActy.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyleviewSys);
        list.measure(0, 0);
        // Laying out the list creates the row views read below.
        list.layout(0, 0, 480, 800);
        assertEquals(View.GONE, activity.findViewById(R.id.dnvMsg).getVisibility());
        assertEquals("新通知", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("旧通知", ((TextView) list.getChildAt(2).findViewById(R.id.txt_title)).getText().toString());
        // No message with click "0" is left, so opening the screen marked every message as read.
        assertEquals(0, dao.queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).count());

        // With the table empty, a new screen should show the empty view with its text exactly
        // once.
        dao.deleteAll();
        assertEquals(0, dao.count());
        PersonSysMsgActy empty = Robolectric.buildActivity(PersonSysMsgActy.class).setup().get();
        View none = empty.findViewById(R.id.dnvMsg);
        ArrayList<View> texts = new ArrayList<>();
        none.findViewsWithText(texts, "您还没有收到群发消息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(1, texts.size());
    }

    /**
     * The title goes into test3, which the list shows as the title; the description is the title
     * followed by 内容.
     */
    private static SystemMsgBean message(String title, String time, String click) {
        SystemMsgBean bean = new SystemMsgBean();
        bean.setTest3(title);
        bean.setDescription(title + "内容");
        bean.setType("0");
        bean.setCustomContentString("");
        bean.setTime(time);
        bean.setClick(click);
        return bean;
    }
}
