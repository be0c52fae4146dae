/*
 * Covers both outcomes of the open-wallet screen in one test. First, user 1004, whose phone has no
 * wallet, requests a code and submits a wrong and then a correct one with a password; a new wallet
 * is opened, with a zero balance. Then the tester, whose phone already has a wallet, submits a
 * code and is offered a dialog to bind that existing wallet instead. The wallet in
 * AppApplication's static state is checked after each phase.
 */
package com.cyvimex.yangxi.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.ui.wallet.activity.OpenWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenWalletActivityTest {

    @Test
    public void opensAWalletForANewPhoneAndBindsTheWalletAPhoneAlreadyHas() throws Exception {
        AppApplication.setUserItemWithDB(TestSupport.user("1004", "newbie", "13800000000"));
        OpenWalletActivity activity = TestSupport.openWallet();
        activity.findViewById(R.id.btn_getcode).performClick();
        TestSupport.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting with no code entered shows the server's error message as a toast instead of
        // opening a wallet.
        activity.findViewById(R.id.btn_ok).performClick(); // no code entered: the server's message shows
        TestSupport.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.edt_vcode)).setText("246810");
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("112233");
        // With the code 246810 and password 112233 filled in, the submission succeeds.
        activity.findViewById(R.id.btn_ok).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("钱包已开通", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000000", AppApplication.getWalletItem().getPhone());
        // A newly opened wallet carries the user's phone and a balance of "0.00".
        assertEquals("0.00", AppApplication.getWalletItem().getBalance());

        TestSupport.loginTester();
        OpenWalletActivity bind = Robolectric.buildActivity(OpenWalletActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.edt_vcode)).setText("246810");
        // Only the code is entered this time; the server's answer about the phone is enough to end
        // up in the binding dialog.
        bind.findViewById(R.id.btn_ok).performClick();
        // String.valueOf guards against a null message while the dialog is still being built, so
        // the poll gives "null" rather than throwing.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && "该手机号已开通钱包".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage())));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("绑定已有钱包", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(bind::isFinishing);
        // After binding, the held wallet is the phone's existing one, not a new wallet.
        assertEquals("13812345678", AppApplication.getWalletItem().getPhone());
    }
}
