package com.cyvimex.yangxi.greendao;

import static org.junit.Assert.assertEquals;

import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.greendao.gen.SystemMsgBeanDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The queries the screens run on the stored push messages.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMsgBeanDaoTest {

    @Test
    public void unreadCountNewestFirstMarkReadAndDeleteAll() {
        SystemMsgBeanDao dao = AppApplication.getDaoSession().getSystemMsgBeanDao();
        String[][] rows = {{"1700000001", "0"}, {"1700000003", "1"}, {"1700000002", "0"}};
        for (String[] row : rows) {
            SystemMsgBean bean = new SystemMsgBean();
            bean.setTime(row[0]);
            bean.setClick(row[1]);
            dao.insert(bean);
        }
        assertEquals(2, dao.queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).list().size());

        List<SystemMsgBean> all = dao.queryBuilder().orderDesc(SystemMsgBeanDao.Properties.Time).build().list();
        assertEquals("1700000003", all.get(0).getTime());
        assertEquals("1700000001", all.get(2).getTime());

        for (SystemMsgBean bean : all) {
            bean.setClick("1");
        }
        dao.updateInTx(all);
        assertEquals(0, dao.queryBuilder().where(SystemMsgBeanDao.Properties.Click.eq("0")).list().size());

        dao.deleteAll();
        assertEquals(0, dao.count());
    }
}
