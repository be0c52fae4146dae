/*
 * Checks the account manager list when three accounts are stored and the tester is logged in. The
 * test opens the manager from person settings and tries to delete the current account, which is
 * refused, and then another account, which leaves the list and the database. It then taps a third
 * account to switch to it. The switch must replace the current user, drop the wallet and stored
 * messages, send the LOGIN and DELETEWXNAME bus events and finish both screens. row looks up a row
 * by the nickname it shows.
 */
package com.cyvimex.yangxi.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.greendao.Entity.SystemMsgBean;
import com.cyvimex.yangxi.ui.person.activity.AccountManagerActivity;
import com.cyvimex.yangxi.ui.person.activity.PersonSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
public class AccountAdapterTest {

    @Test
    public void refusesToDeleteTheCurrentAccountDeletesAnotherAndSwitchesOnTap() throws Exception {
        // Two more accounts are stored before the tester logs in, so three rows are listed and one
        // deletion leaves two.
        AppApplication.setUserItemWithDB(TestSupport.user("1002", "second", null));
        AppApplication.setUserItemWithDB(TestSupport.user("1003", "profile", null));
        TestSupport.loginTester();
        // A stored message and a wallet are set up only so the switch can be seen clearing them.
        SystemMsgBean msg = new SystemMsgBean();
        msg.setTime("1700000000");
        AppApplication.getDaoSession().getSystemMsgBeanDao().insert(msg);
        AppApplication.setWalletItem(new WalletInfo());
        final List<String> events = new ArrayList<>();
        // Each subscription records its own event name; clear at the end removes the subscriptions
        // again.
        RxManager bus = new RxManager();
        for (final String name : new String[]{"LOGIN", "DELETEWXNAME"}) {
            bus.on(name, new Action1<Object>() {
                @Override
                public void call(Object o) {
                    events.add(name);
                }
            });
        }

        PersonSettingActivity setting = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
        setting.findViewById(R.id.layout_account).performClick();
        // The manager is built from the intent that clicking the settings row started.
        AccountManagerActivity manager = Robolectric.buildActivity(AccountManagerActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.rcv_accounts);
        // The list creates its row views only when it is measured and laid out; row searches only
        // those views.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertTrue(((CheckBox) row(list, "tester").findViewById(R.id.ckb_current)).isChecked());

        // Deleting the account that is logged in is refused with a toast, and the list stays as it
        // was.
        row(list, "tester").findViewById(R.id.btn_delete).performClick();
        assertEquals("请先退出此帐号！", ShadowToast.getTextOfLatestToast());
        row(list, "profile").findViewById(R.id.btn_delete).performClick();
        // One row gone from the adapter and one user gone from the database: 3 - 1 = 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, AppApplication.getDaoSession().getUserItemDao().count());

        row(list, "second").findViewById(R.id.rel_account).performClick();
        assertEquals("1002", AppApplication.getUserItem().getUid());
        assertNull(AppApplication.getWalletItem());
        assertEquals(0, AppApplication.getDaoSession().getSystemMsgBeanDao().count());
        // The two events may come later than the tap, so the test waits for both.
        TestSupport.waitUntil(() -> events.size() == 2);
        assertTrue(manager.isFinishing() && setting.isFinishing());
        bus.clear();
    }

    /**
     * Goes through the attached child views only, compares their nickname text, and fails with the
     * missing name when no row matches.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.txt_nickname)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }
}
