/*
 * Opens the profile editor for a stored user and checks the fields shown on start. It then edits
 * the age, gender, signature and avatar, and saves. The signature and the picked image come back
 * through results passed in by hand with receiveResult. A pause and resume checks that the edits
 * are still shown, and the final save must update the current user and the stored row alike.
 * pickDate drives the date dialog for the age field.
 */
package com.cyvimex.yangxi.ui.person;

import static com.cyvimex.yangxi.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.greendao.gen.UserItemDao;
import com.cyvimex.yangxi.ui.person.activity.ModifySignActivity;
import com.cyvimex.yangxi.ui.person.activity.MyDataActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MyDataActivityTest {

    @Test
    public void showsTheProfileAndSavesEditsWithTheNewAvatar() throws Exception {
        // The phone 13912345678 is expected to show masked as 139****5678.
        UserItem user = TestSupport.user("1003", "profile", "13912345678");
        user.setPassword_status("1");
        user.setTtauth("1");
        // A birth date with year 0 is expected to show the age as 保密.
        user.setBirth("0-01-01");
        user.setGender("0");
        user.setAffectivestatus("单身");
        // The text set as the email is what the tv_wxname field is expected to show.
        user.setEmail("小王");
        AppApplication.setUserItemWithDB(user);
        TestSupport.grantPermissions();
        ActivityController<MyDataActivity> controller = Robolectric.buildActivity(MyDataActivity.class).setup();
        MyDataActivity activity = controller.get();
        assertEquals("保密", text(activity, R.id.textAge));
        assertEquals("139****5678", text(activity, R.id.textPhone));
        assertEquals("小王", text(activity, R.id.tv_wxname));
        // With password_status "1" the password row is expected to read 设置密码.
        assertEquals("设置密码", text(activity, R.id.txt_modify_pwd));

        // A date a year ahead is refused with a toast asking for a correct age.
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        pickDate(activity, future);
        assertEquals("请输入正确年龄！", ShadowToast.getTextOfLatestToast());
        // Twenty years back plus one day means this year's birthday has not come yet, so the age
        // shows 19 and not 20.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_MONTH, 1);
        birth.add(Calendar.YEAR, -20);
        pickDate(activity, birth);
        assertEquals("19", text(activity, R.id.textAge));
        activity.findViewById(R.id.layoutSex).performClick();
        // Choosing 女 is later saved as gender "2".
        TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女").performClick();

        activity.findViewById(R.id.layoutSign).performClick();
        Intent signIntent = shadowOf(activity).getNextStartedActivity();
        ModifySignActivity sign = Robolectric.buildActivity(ModifySignActivity.class, signIntent).setup().get();
        ((EditText) sign.findViewById(R.id.edt_sign)).setText("新签名");
        sign.findViewById(R.id.lay_tv_right).performClick();
        // The sign screen's result code and intent are handed back to the profile screen by hand,
        // as the reply to the intent it started.
        shadowOf(activity).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());

        // The head row starts the image picker; the settle lets that start happen before the
        // intent is read.
        activity.findViewById(R.id.layoutHead).performClick();
        TestSupport.settle(200);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File note = new File(activity.getCacheDir(), "note.txt"); // no image: the progress closes all the same
        Files.write(note.toPath(), "x".getBytes());
        // With invalid image data refused, Robolectric fails to decode the text file, so the test
        // covers the case where the pick is not an image.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(note.getPath()))));
        // Either way the progress dialog must close before the next pick.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        File photo = new File(activity.getCacheDir(), "pick.png");
        // A real 40x40 PNG gives the second pick something that decodes.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A pause and resume checks that the edited values are still shown afterwards.
        controller.pause().resume();
        assertEquals("19", text(activity, R.id.textAge));
        assertEquals("女", text(activity, R.id.textSex));
        assertEquals("新签名", text(activity, R.id.textSign));

        activity.findViewById(R.id.lay_tv_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(activity::isFinishing);
        UserItem saved = AppApplication.getUserItem();
        // The new avatar is expected to be an uploads URL named after uid 1003.
        assertTrue(saved.getAvatar().startsWith("http://bbs.platform.example/uploads/avatar_1003_"));
        assertEquals("2", saved.getGender());
        assertEquals("单身", saved.getAffectivestatus());
        assertEquals("新签名", saved.getSightml());
        // After a full save the profile is marked as complete with "1".
        assertEquals("1", saved.getIsperfect());
        // The birth date in the current user and the one in the database row for 1003 must be the
        // same.
        assertEquals(saved.getBirth(), AppApplication.getDaoSession().getUserItemDao().queryBuilder()
                .where(UserItemDao.Properties.Uid.eq("1003")).unique().getBirth());
    }

    /**
     * Clicks the age row, runs pending fragment transactions so the date dialog is showing, sets
     * the given date, confirms it, and settles briefly so the result is applied.
     */
    private static void pickDate(MyDataActivity activity, Calendar date) throws Exception {
        activity.findViewById(R.id.layoutAge).performClick();
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(50);
    }
}
