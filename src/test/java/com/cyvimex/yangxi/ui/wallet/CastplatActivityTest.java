/*
 * Drives the wallet checkout screen under Robolectric. Each test builds CastplatActivity from an
 * Intent whose "bean" extra is a Castplatbean, then waits until the wallet info and payment switch
 * have arrived. It then clicks a payment choice and bt_pay, types into the password dialog and
 * answers the result AlertDialog. The wallet token and wallet are static state in AppApplication,
 * so they are reset before every test. Every PAYSUCCESS event on the RxManager bus is collected in
 * paid, so tests can wait for a payment to be reported.
 */
package com.cyvimex.yangxi.ui.wallet;

import static com.cyvimex.yangxi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.wallet.activity.CastplatActivity;
import com.cyvimex.yangxi.ui.wallet.activity.EdpwdActivity;
import com.cyvimex.yangxi.ui.wallet.activity.OpenWalletActivity;
import com.cyvimex.yangxi.ui.wallet.bean.Castplatbean;
import com.ethanco.lib.PasswordInput;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The checkout against the backend replacement, whose test seed switches Alipay off. */
@RunWith(RobolectricTestRunner.class)
public class CastplatActivityTest {
    private final RxManager bus = new RxManager();
    /**
     * Gains one entry per PAYSUCCESS event; tests wait on its size, e.g. 1 after the first balance
     * payment and 2 after the tip.
     */
    private final List<Object> paid = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        TestSupport.loginTester();
        bus.on("PAYSUCCESS", paid::add);
        AppApplication.setWalletHead(null, 0); // a fresh session: no wallet token or wallet held yet
        // loaded() treats a non-null wallet as the load being finished, so a wallet left over from
        // an earlier test would end its wait too early.
        AppApplication.setWalletItem(null);
    }

    @After
    public void stopListening() {
        // Removes the PAYSUCCESS registration made in signIn, so the next test starts with only
        // its own listener.
        bus.clear();
    }

    @Test
    public void showsTheOrderWithTheChoicesTheServerAndTheBalanceAllow() throws Exception {
        // Only onCreate has run, so the views show the bean's values and rd2 is the default choice
        // before the wallet and payment switch have loaded.
        ActivityController<CastplatActivity> controller = start(order("1000")).create();
        CastplatActivity activity = controller.get();
        assertEquals("付费发帖", text(activity, R.id.name));
        assertEquals("1000", text(activity, R.id.money));
        assertEquals("1000", text(activity, R.id.order_money));
        assertTrue(radio(activity, R.id.rd2).isChecked());
        // The rest of the lifecycle starts the loading that the following assertions depend on.
        controller.start().resume().visible();
        loaded(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.wxpay).getVisibility());
        // Once loaded, the default moves to WeChat (rd1).
        assertTrue(radio(activity, R.id.rd1).isChecked());
        assertFalse(radio(activity, R.id.rd2).isChecked());
        // The balance option is disabled because the balance is below the order's 1000, as the
        // hint asserted below says.
        assertFalse(activity.findViewById(R.id.mypay).isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.rd3).getVisibility());
        assertEquals("您的余额不足(" + AppApplication.getWalletItem().getBalance() + ")", text(activity, R.id.r3text_hint));

        // User 1003 has no wallet, so even a 1-yuan order makes the screen finish itself and start
        // OpenWalletActivity.
        AppApplication.setUserItemWithDB(TestSupport.user("1003", "profile", "13912345678"));
        CastplatActivity other = start(order("1")).setup().get();
        TestSupport.waitUntil(other::isFinishing);
        assertEquals(OpenWalletActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void paysFromTheBalanceWithThePasswordAndTipsAnotherUser() throws Exception {
        CastplatActivity activity = open(order("2"));
        double before = balance();
        activity.findViewById(R.id.mypay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        // A wrong password first, so the error path is tested before the correct one.
        type("654321");
        confirm("支付密码错误");
        Dialog password = ShadowDialog.getLatestDialog();
        // After the error the password dialog is still showing, so the user can retry.
        assertTrue(password.isShowing());
        // Forgot password starts EdpwdActivity but leaves the dialog open, which is why typing can
        // continue straight after.
        TestSupport.find(password.getWindow().getDecorView(), "忘记密码").performClick();
        assertEquals(EdpwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        type("123456");
        confirm("支付成功");
        TestSupport.waitUntil(() -> paid.size() == 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // A successful 2-yuan payment: the wallet is reloaded and its balance is exactly 2 lower.
        assertEquals(before - 2, balance(), 0.001);
        activity = open(order("2"));
        activity.findViewById(R.id.mypay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        type("123456");
        // Paying the same outtradeno a second time is refused by the server with an "order already
        // paid" message.
        confirm("该订单已支付");
        // the collected post 102 (seed) is paid now: 已支付, no 去支付
        assertEquals("1", Api.getDefault(2).getMyCollect("").toBlocking().first().getData().getList().get(1).getPay_status());

        // A tip carries no outtradeno, appcode or kkuserid, only the receiver's name, phone and
        // amount.
        Castplatbean tip = new Castplatbean();
        tip.setName("profile");
        tip.setPhone("13912345678");
        tip.setMoney("5");
        activity = open(tip);
        // The heading reads "打赏" for a tip, not the bean's name "profile".
        assertEquals("打赏", text(activity, R.id.name));
        activity.findViewById(R.id.mypay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        type("123456");
        confirm("打赏成功");
        TestSupport.waitUntil(() -> paid.size() == 2);
        assertTrue(activity.isFinishing());
        // Both payments together: 2 for the order plus 5 for the tip, so the balance is 7 below
        // the starting value.
        assertEquals(before - 7, balance(), 0.001);
    }

    @Test
    public void paysByWeChatOnTheOrderPage() throws Exception {
        CastplatActivity activity = open(order("2"));
        activity.findViewById(R.id.wxpay).performClick();
        activity.findViewById(R.id.bt_pay).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThreadInfoActivity.class.getName(), page.getComponent().getClassName());
        // WeChat payment goes through a web cashier page opened in ThreadInfoActivity, with the
        // order number in the URL.
        assertTrue(page.getStringExtra("url").startsWith("https://wallet.platform.example/wallet/cashier?orderno="));
        // No PAYSUCCESS event is sent here, because the payment is finished in the web page rather
        // than on this screen.
        assertTrue(paid.isEmpty());
    }

    @Test
    public void renewsAnExpiredWalletTokenAndReloadsTheWallet() throws Exception {
        CastplatActivity activity = open(order("2"));
        String token = AppApplication.getWalletHead();
        WalletInfo wallet = AppApplication.getWalletItem();
        // Advancing the main looper's clock by 121 minutes lets the wallet token expire; the next
        // assertion shows that it is cleared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(121));
        assertNull(AppApplication.getWalletHead());
        activity.findViewById(R.id.bt_pay).performClick();
        // Without a token, bt_pay first fetches a new one and reloads the wallet, giving a
        // different WalletInfo object, so the reference comparison detects the reload.
        TestSupport.waitUntil(() -> AppApplication.getWalletItem() != wallet);
        assertTrue(AppApplication.getWalletHead().startsWith("Bearer "));
        assertNotEquals(token, AppApplication.getWalletHead());
        // Renewing the token does not close the checkout screen.
        assertFalse(activity.isFinishing());
    }

    private static Castplatbean order(String money) {
        Castplatbean bean = new Castplatbean();
        bean.setName("tester");
        bean.setKkuserid("1001");
        bean.setMoney(money);
        bean.setOuttradeno("post102_1714608000000"); // the order of tester's collected unpaid post 102 (seed)
        bean.setOuttradetitle("付费发帖");
        bean.setOuttradedetail("付费发帖");
        // PAY_TO_POST marks this order as a paid post, which is what the "付费发帖" title shows.
        bean.setAppcode(ApiConstants.PAY_TO_POST);
        return bean;
    }

    private static ActivityController<CastplatActivity> start(Castplatbean bean) {
        return Robolectric.buildActivity(CastplatActivity.class, new Intent().putExtra("bean", bean));
    }

    private static CastplatActivity open(Castplatbean bean) throws Exception {
        // Clearing the wallet first makes loaded() wait for this activity's own fetch, which
        // matters when one test opens several checkouts in turn.
        AppApplication.setWalletItem(null);
        return loaded(start(bean).setup().get());
    }

    /** Waits for the wallet info and the payment switch (Alipay off in the test seed). */
    private static CastplatActivity loaded(CastplatActivity activity) throws Exception {
        // Both conditions are needed: waiting for the wallet alone could let a test click before
        // the payment choices are settled.
        TestSupport.waitUntil(() -> AppApplication.getWalletItem() != null
                && activity.findViewById(R.id.alpay).getVisibility() == View.GONE);
        return activity;
    }

    private static double balance() {
        // The balance is held as a string such as "0.00"; a non-numeric value would throw
        // NumberFormatException here.
        return Double.parseDouble(AppApplication.getWalletItem().getBalance());
    }

    /** Types the digits one by one into the password dialog. */
    private static void type(String digits) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The PasswordInput is found by layout position: it is the first child of the row that
        // holds the forgot-password text.
        PasswordInput input = (PasswordInput) ((LinearLayout) TestSupport.find(dialog.getWindow().getDecorView(), "忘记密码").getParent()).getChildAt(0);
        for (char digit : digits.toCharArray()) {
            // The digits are appended one at a time so the field sees a separate change for each,
            // as it would for typing.
            input.append(String.valueOf(digit));
        }
    }

    private static void confirm(String message) throws Exception {
        // ProgressDialog is a subclass of AlertDialog, so it is excluded; otherwise a loading
        // spinner would count as the result dialog.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, shadowOf(alert).getMessage().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the OK click posted to the main thread (dismissal, finishing) before the
        // test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RadioButton radio(Activity activity, int id) {
        return (RadioButton) activity.findViewById(id);
    }
}
