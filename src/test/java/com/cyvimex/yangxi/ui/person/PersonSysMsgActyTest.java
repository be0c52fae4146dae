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

@RunWith(RobolectricTestRunner.class)
public class PersonSysMsgActyTest {

    @Test
    public void listsStoredMessagesNewestFirstMarkedReadOrTheEmptyView() {
        SystemMsgBeanDao dao = AppApplication.getDaoSession().getSystemMsgBeanDao();
        dao.deleteAll();
        PersonSysMsgActy empty = Robolectric.buildActivity(PersonSysMsgActy.class).setup().get();
        View none = empty.findViewById(R.id.dnvMsg);
        ArrayList<View> texts = new ArrayList<>();
        none.findViewsWithText(texts, "您还没有收到群发消息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(1, texts.size());

        dao.insert(message("旧通知", "1700000000"));
        dao.insert(message("新通知", "1700000600"));
        PersonSysMsgActy activity = Robolectric.buildActivity(PersonSysMsgActy.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyleviewSys);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(View.GONE, activity.findViewById(R.id.dnvMsg).getVisibility());
        assertEquals("新通知", ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals("旧通知", ((TextView) list.getChildAt(1).findViewById(R.id.txt_title)).getText().toString());
        assertEquals(0, dao.queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).count());
    }

    private static SystemMsgBean message(String title, String time) {
        SystemMsgBean bean = new SystemMsgBean();
        bean.setTest3(title);
        bean.setDescription(title + "内容");
        bean.setType("0");
        bean.setCustomContentString("");
        bean.setTime(time);
        bean.setClick("0");
        return bean;
    }
}
