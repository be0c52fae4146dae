/*
 * Exercises PostActivity, the screen for new and edited posts, through the rows of its
 * RecyclerView. Helpers read the row kinds as a letter string, type into rows and type fields,
 * drive pickers and dialogs, answer the image selector, and publish and return the resulting
 * toast. Results are checked against what the server stores, read back through getEditPostInfo.
 * Most helpers idle the paused main looper first so that view holders exist. The tall screen
 * qualifier keeps every row laid out, so findViewHolderForAdapterPosition finds them.
 */
package com.cyvimex.yangxi.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.TestSupport;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.bean.PostTypeChildBean;
import com.cyvimex.yangxi.bean.PostTypeResponseBean;
import com.cyvimex.yangxi.ui.bbs.activity.PostActivity;
import com.cyvimex.yangxi.ui.bbs.activity.PostTreeSelectActivity;
import com.cyvimex.yangxi.ui.bbs.activity.SelectModuleActivity;
import com.cyvimex.yangxi.ui.bbs.adapter.PostChildTypeAdapter;
import com.cyvimex.yangxi.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.yangxi.ui.wallet.activity.CastplatActivity;
import com.cyvimex.yangxi.ui.wallet.bean.Castplatbean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

/** Seeded boards: "2" with the optional type 二手交易, required subject types and pins; "3" paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class PostActivityTest {

    @Test
    public void newPostChecksItsRowsUploadsTheImagesAndSendsTheTypeOptions() throws Exception {
        // No user is signed in, so once the content checks pass, the send button starts login
        // instead of publishing.
        AppApplication.setUserItem(null);
        TestSupport.grantPermissions();
        SelectModuleActivity select = Robolectric.buildActivity(SelectModuleActivity.class).setup().get();
        ListView modules = (ListView) select.findViewById(R.id.list_view);
        // The module list fills from the server; clicking position 0 starts PostActivity for that
        // board.
        TestSupport.waitUntil(() -> modules.getAdapter() != null);
        modules.performItemClick(null, 0, 0);
        PostActivity a = Robolectric.buildActivity(PostActivity.class, shadowOf(select).getNextStartedActivity()).setup().get();
        // SHTY means subject-type row, title, text and type row; the letters appear once the
        // board's types have loaded.
        TestSupport.waitUntil(() -> "SHTY".equals(kinds(a)));
        assertEquals("帖子类型：普通贴 ▾", text(typeRow(a, 0)));
        // With nothing typed, the empty-content check fires before any login check.
        assertEquals("还没有任何内容哦！", publish(a));
        type(a, 1, "二手相机转让");
        type(a, 2, "正文");
        a.findViewById(R.id.txt_right).performClick();
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        // Class name and request code are joined so that one assert checks both; 4097 is the code
        // the screen uses for login.
        assertEquals(LoginMainActivity.class.getName() + 4097, login.intent.getComponent().getClassName() + login.requestCode);

        // Signs in directly through AppApplication, so the rest of the test skips the login
        // screen.
        TestSupport.loginTester();
        a.findViewById(R.id.imb_photo).performClick();
        // Each picked image adds an image row and a text row after it: SHT plus three pairs gives
        // SHTPTPTPTY.
        answerPick(a, 40, 60, 80);
        assertEquals("SHTPTPTPTY", kinds(a));
        // Row 4 is the text row between the first and second images.
        type(a, 4, "中间");
        // Row 7 is the third image (S0 H1 T2 P3 T4 P5 T6 P7); swiping it away removes only that
        // row and leaves SHTPTPTTY.
        finger(a, 7, false);
        TestSupport.waitUntil(() -> "SHTPTPTTY".equals(kinds(a)));
        // Dragging the first image at row 3 down swaps it with the text row 4 below it.
        finger(a, 3, true);
        assertEquals("SHTTPTPTY", kinds(a));
        // The subject row's three pickers are each required and checked in order; choosing item 0
        // in one moves publish on to the next check.
        String[] subjectChecks = {"请选择分类！", "请选择类别！", "请选择单位！"};
        for (int i = 0; i < 3; i++) {
            assertEquals(subjectChecks[i], publish(a));
            choose(((ViewGroup) row(a, 0)).getChildAt(i), 0);
        }
        // Type item 1 brings in that type's fields; the first field is required.
        choose(typeRow(a, 0), 1);
        assertEquals("物品名称 不能为空！", publish(a));
        input(a, 0, "相机");
        input(a, 1, "0");
        // 0 is outside the allowed price range, so publish stops with the range message; 300 then
        // passes.
        assertEquals("价格必须在 1~10000之间", publish(a));
        input(a, 1, "300");
        boolean[] module = {false};
        // The module list must finish along with the post screen once this event has arrived.
        new RxManager().on("FINISHMODULE", o -> module[0] = true);
        assertEquals("发布成功", publish(a));
        TestSupport.waitUntil(() -> a.isFinishing() && module[0]);
        assertTrue(select.isFinishing());

        // The post is read back from the server by the newest tid.
        PostTypeResponseBean post = stored(TestSupport.newestTid());
        String message = post.getPostinfo().getMessage();
        // The two texts come first because the first image was dragged below 中间. The two remaining
        // images each become an attachimg tag with their aid, and the removed third image leaves
        // no tag.
        Matcher m = Pattern.compile("正文\n中间\n\n\\[attachimg](\\d+)\\[/attachimg]\n\n\\[attachimg](\\d+)\\[/attachimg]\n").matcher(message);
        assertTrue(message, m.matches() && post.getPostinfo().getSubject().equals("二手相机转让"));
        for (int i = 1; i <= 2; i++) {   // each aid holds its own row's image, compressed to JPEG
            byte[] image = new OkHttpClient().newCall(new okhttp3.Request.Builder().url("http://bbs.platform.example/uploads/post_" + m.group(i) + ".png").build())
                    .execute().body().bytes();
            // The first byte 0xFF prints as -1 through the byte cast, and width 20 + 20 * i gives
            // 40 and then 60, so aid order follows row order.
            assertEquals(((byte) 0xFF) + " " + (20 + 20 * i), image[0] + " " + BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
        }
        // Compares value/valueName of the first two type fields; text inputs store no value name.
        assertEquals("相机/null 300/null", values(post.getList().getOptionlist().subList(0, 2)));
    }

    @Test
    public void paidPostAndPinnedPostOpenThePaymentWithTheirOrder() throws Exception {
        TestSupport.loginTester();
        // Board 3 charges for posting; the money row becomes visible once its settings load.
        PostActivity a = open(new Intent().putExtra("fid", "3").putExtra("isFromSection", true));
        TestSupport.waitUntil(() -> a.findViewById(R.id.layoutMoney).getVisibility() == View.VISIBLE);
        assertEquals("2元", ((TextView) a.findViewById(R.id.textMoneyNumber)).getText().toString());
        String[] section = {null};
        // Receives the board id, which must be "3" by the time the screen finishes.
        new RxManager().on("POST_REFESH_SECTIN", (String fid) -> section[0] = fid);
        type(a, 1, "付费内容");
        assertEquals("发布成功", publish(a));
        TestSupport.waitUntil(() -> a.isFinishing() && "3".equals(section[0]));
        // Publishing then starts the payment screen for 2 under the posting pay code, with an
        // order number starting with post.
        assertPayment(a, "2", ApiConstants.PAY_TO_POST, "post");

        // Board 2 charges nothing to post but offers pins.
        PostActivity b = open(new Intent().putExtra("fid", "2"));
        TestSupport.waitUntil(() -> "SHTY".equals(kinds(b)));
        TextView top = (TextView) b.findViewById(R.id.textMoneyTop), money = (TextView) b.findViewById(R.id.textMoneyNumber);
        b.findViewById(R.id.layoutMoneyTop).performClick();
        // The pin picker lists four choices; value 2 is one week.
        assertEquals(Arrays.asList("不置顶", "一天", "一周", "一年"), Arrays.asList(pickInDialog(R.id.np, 2).getDisplayedValues()));
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Confirming sets the pin label and the amount and shows the toast saying payment is
        // needed.
        assertEquals("一周 5元 支付成功，才能在该版块置顶哦", top.getText() + " " + money.getText() + " " + ShadowToast.getTextOfLatestToast());
        b.findViewById(R.id.layoutMoneyTop).performClick();
        pickInDialog(R.id.np, 3); // 一年, then cancelled: the order stays 一周's
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        // Item 1 for each of the three required subject pickers lets publish go through.
        for (int i = 0; i < 3; i++) {
            choose(((ViewGroup) row(b, 0)).getChildAt(i), 1);
        }
        type(b, 2, "置顶内容");
        assertEquals("发布成功", publish(b));
        // The order follows the confirmed week pin: amount 5 under the pin pay code, with an order
        // number starting with top.
        assertPayment(b, "5", ApiConstants.PAY_TO_TOP, "top");
    }

    @Test
    public void editShowsTheStoredPostAndTypeAndSavesTheChanges() throws Exception {
        TestSupport.loginTester();
        // Creates the post through the server first; typeoption holds the type fields' values as
        // JSON, trade being a list.
        String tid = TestSupport.newPost("subject", "旧相机", "message", "九成新相机", "sortid", "1",
                "typeoption", "{\"goods\":\"相机\",\"price\":\"300\",\"trade\":[\"1\",\"3\"]}");
        // efid, etid and epid open the screen in edit mode; the tid also serves as the pid here.
        PostActivity a = open(new Intent().putExtra("efid", "2").putExtra("etid", tid).putExtra("epid", tid));
        // Edit mode has no subject-type row, so the kinds start at H.
        TestSupport.waitUntil(() -> "HTY".equals(kinds(a)));
        // The multiselect field, bean 4, restores the stored list [1, 3].
        assertEquals("旧相机 九成新相机 帖子类型：二手交易 ▾ 相机 [1, 3]", text(row(a, 0)) + " " + text(row(a, 1)) + " " + text(typeRow(a, 0)) + " "
                + text(option(a, 0, R.id.edt_inputtype_input)) + " " + beans(a).get(4).getmValueList());
        type(a, 0, "旧相机降价");
        input(a, 0, "二手相机");
        // Saving an edit finishes with RESULT_OK instead of a toast, so publish is not used.
        a.findViewById(R.id.txt_right).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        PostTypeResponseBean post = stored(tid);
        assertEquals("旧相机降价 二手相机/null 300/null", post.getPostinfo().getSubject() + " " + values(post.getList().getOptionlist().subList(0, 2)));
    }

    @Test
    public void typeFieldsPutEachValueIntoItsBean() throws Exception {
        TestSupport.loginTester();
        PostActivity a = open(new Intent().putExtra("fid", "2"));
        TestSupport.waitUntil(() -> "SHTY".equals(kinds(a)));
        choose(typeRow(a, 0), 1);
        input(a, 0, "相机");
        input(a, 1, "300");
        // Field 2 opens PostTreeSelectActivity for a two-level choice.
        option(a, 2, R.id.txt_selecttype_selected).performClick();
        PostTreeSelectActivity tree = Robolectric.buildActivity(PostTreeSelectActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        ListView levels = (ListView) ((ViewGroup) ((ViewGroup) tree.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        // Item 0 of the first level shows the second level; item 0 of that level closes the screen
        // with the choice.
        levels.performItemClick(null, 0, 0);
        assertEquals("宁波", levels.getAdapter().getItem(1));
        levels.performItemClick(null, 0, 0);
        assertTrue(tree.isFinishing());
        option(a, 3, R.id.txt_selecttype_selected).performClick();
        // Picker value 1 stores value 2 with its name, so stored values are not picker positions.
        pickInDialog(R.id.np, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        option(a, 5, R.id.txt_selecttype_selected).performClick();
        // The date pickers are year, month and day; the value is built as year-month-day without
        // zero padding.
        pickInDialog(R.id.np1, 2020);
        pickInDialog(R.id.np2, 2);
        pickInDialog(R.id.np3, 29);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        List<PostTypeChildBean> beans = beans(a);
        // Text fields have no value name. The tree field keeps the id path 1.1 with the leaf's
        // name. Field 4 is still untouched. The date uses the same string for value and name.
        assertEquals("相机/null 300/null 1.1/杭州 2/九成新 null/null 2020-2-29/2020-2-29", values(beans.subList(0, 6)));
        ((RecyclerView) typeRow(a, 1)).getAdapter().notifyItemChanged(3);
        // Rebinding item 3 must show the stored name again.
        idle(100);
        assertEquals("九成新", ((TextView) option(a, 3, R.id.txt_selecttype_selected)).getText().toString());
        option(a, 3, R.id.txt_selecttype_selected).performClick();
        // Cancelling leaves both the shown text and the bean as they were.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertEquals("九成新 九成新", text(option(a, 3, R.id.txt_selecttype_selected)) + " " + beans.get(3).getValueName());
        option(a, 5, R.id.txt_selecttype_selected).performClick();
        pickInDialog(R.id.np2, 3);
        pickInDialog(R.id.np3, 31);
        pickInDialog(R.id.np2, 4); // April has no 31st
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // The day picker is clamped to the new month's last day, and that is what sure stores.
        assertEquals("2020-4-30", beans.get(5).getValue());

        CheckBox all = (CheckBox) option(a, 4, R.id.ckb_multiselect);
        // Select-all checks every option: values 1, 2 and 3.
        all.performClick();
        assertEquals("[1, 2, 3]", beans.get(4).getmValueList().toString());
        ((RecyclerView) option(a, 4, R.id.rcv_multiselect)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ckb_item).performClick();
        // Unchecking one option removes its value and clears the select-all box.
        assertEquals("[1, 3] false", beans.get(4).getmValueList() + " " + all.isChecked());
        // The first click checks all again and the second unchecks all, leaving an empty list.
        all.performClick();
        all.performClick();
        assertEquals("[]", beans.get(4).getmValueList().toString());

        option(a, 6, R.id.img_pic).performClick();
        idle(100);
        // A 1600-wide pick is scaled down to 800 wide before its file path is stored in the bean.
        answerPick(a, 1600);
        assertEquals(800, BitmapFactory.decodeFile(beans.get(6).getValue()).getWidth());
        assertEquals(View.VISIBLE, option(a, 6, R.id.lin_delete).getVisibility());
        // With an image set, tapping it opens the viewer with that single path.
        option(a, 6, R.id.img_pic).performClick();
        assertEquals(Arrays.asList(beans.get(6).getValue()), shadowOf(a).getNextStartedActivity().getStringArrayListExtra("imgurls"));
    }

    @Test
    public void emojiKeyboardImageViewerAndExitConfirmation() throws Exception {
        TestSupport.loginTester();
        TestSupport.grantPermissions();
        // Board 3 has no subject types, so the rows start at H.
        PostActivity a = open(new Intent().putExtra("fid", "3"));
        View emoji = a.findViewById(R.id.mEmojiLayout);
        a.findViewById(R.id.imb_emoji).performClick();
        assertEquals(View.VISIBLE, emoji.getVisibility());
        a.findViewById(R.id.imb_keyboard).performClick();
        assertEquals(View.GONE, emoji.getVisibility());
        // Switching to the keyboard hides the emoji panel and shows the soft input.
        assertTrue(shadowOf(a.getSystemService(InputMethodManager.class)).isSoftInputVisible());

        a.findViewById(R.id.imb_photo).performClick();
        answerPick(a, 40, 60);
        // H0 T1 P2 T3 P4: row 4 is the second image.
        assertEquals("HTPTPTY", kinds(a));
        row(a, 4).performClick();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        // imgurls lists every image in the post, and position is the tapped image's index among
        // them, 1 here.
        assertEquals("2 1", viewer.getStringArrayListExtra("imgurls").size() + " " + viewer.getIntExtra("position", -1));

        // Back asks for confirmation: the positive button keeps the screen open, and the negative
        // one leaves.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("确定退出发帖吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertFalse(a.isFinishing());
        // The back image asks the same question.
        a.findViewById(R.id.img_back).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertTrue(a.isFinishing());
    }

    /**
     * Setting the class keeps the caller's extras on an intent that Robolectric can resolve.
     */
    private static PostActivity open(Intent extras) {
        return Robolectric.buildActivity(PostActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), PostActivity.class)).setup().get();
    }

    /**
     * Advances the main looper's clock so that posted and delayed steps such as layout run.
     */
    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rlv_post);
    }

    /**
     * Idles first so the list has laid out; the lookup fails for a position that has no holder.
     */
    private static View row(Activity a, int position) {
        idle(100);
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** One letter a row: S subject, H title, P image, T text, Y type. */
    private static String kinds(Activity a) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list(a).getAdapter().getItemCount(); i++) {
            // View types run from -2 upward, so adding 2 maps them onto SHPTY: -2 is S and 0 is P.
            s.append("SHPTY".charAt(list(a).getAdapter().getItemViewType(i) + 2));
        }
        return s.toString();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Works only for rows whose item view is itself an EditText, that is, title and text rows.
     */
    private static void type(Activity a, int position, String text) {
        ((EditText) row(a, position)).setText(text);
    }

    /** Child 0 of the type row is the type picker, child 1 the list of the type's fields. */
    private static View typeRow(Activity a, int child) {
        // Takes the last adapter position as the type row.
        return ((ViewGroup) row(a, list(a).getAdapter().getItemCount() - 1)).getChildAt(child);
    }

    /**
     * index is an adapter position in the type's field list, 0 being its first field.
     */
    private static View option(Activity a, int index, int id) {
        return ((RecyclerView) typeRow(a, 1)).findViewHolderForAdapterPosition(index).itemView.findViewById(id);
    }

    private static void input(Activity a, int index, String text) {
        ((EditText) option(a, index, R.id.edt_inputtype_input)).setText(text);
    }

    private static List<PostTypeChildBean> beans(Activity a) {
        return ((PostChildTypeAdapter) ((RecyclerView) typeRow(a, 1)).getAdapter()).getData();
    }

    /**
     * Joins value/valueName pairs with spaces; a missing value or name prints as null.
     */
    private static String values(List<PostTypeChildBean> beans) {
        return beans.stream().map(b -> b.getValue() + "/" + b.getValueName()).collect(Collectors.joining(" "));
    }

    /**
     * Opens the picker's list dialog and clicks an item by position.
     */
    private static void choose(View picker, int item) {
        picker.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /** Swipes the dialog's picker to value. */
    private static NumberPicker pickInDialog(int id, int value) {
        NumberPicker np = ShadowDialog.getLatestDialog().findViewById(id);
        int old = np.getValue();
        np.setValue(value);
        // setValue does not notify the listener, so the listener is called by hand with the old
        // and new values, as a swipe would call it.
        shadowOf(np).getOnValueChangeListener().onValueChange(np, old, value);
        return np;
    }

    /** Taps 发布 and answers the toast it leads to. */
    private static String publish(Activity a) throws Exception {
        // Reset so the wait sees only this tap's toast; a tap that gives no toast times out.
        ShadowToast.reset();
        a.findViewById(R.id.txt_right).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static PostTypeResponseBean stored(String tid) {
        // The tid is put into the JSON by concatenation, so it must not contain quotes.
        return Api.getDefault(2).getEditPostInfo("{\"tid\":\"" + tid + "\"}").toBlocking().first().getData();
    }

    private static void assertPayment(Activity a, String money, String code, String order) {
        Intent pay = shadowOf(a).getNextStartedActivity();
        Castplatbean bean = pay.getParcelableExtra("bean");
        // Class, amount, pay code and order prefix are compared as one string; true is the
        // expected result of the prefix check.
        assertEquals(CastplatActivity.class.getName() + money + code + true, pay.getComponent().getClassName() + bean.getMoney() + bean.getAppcode()
                + bean.getOuttradeno().startsWith(order));
    }

    /** Answers the image selector the screen opened with new images of these widths. */
    private static void answerPick(PostActivity a, int... widths) throws Exception {
        // Takes the selector request the screen just started; receiveResult answers it under that
        // request's code.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<String> paths = new ArrayList<>();
        for (int w : widths) {
            // Files are named by width, so two images of equal width share one file.
            paths.add(new File(a.getCacheDir(), "pick" + w + ".png").getPath());
            try (FileOutputStream out = new FileOutputStream(paths.get(paths.size() - 1))) {
                // Every image is 30 high; only the width varies, which later tells the uploads
                // apart.
                Bitmap.createBitmap(w, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        // The send button is disabled while the picks are processed; its return to enabled ends
        // the wait.
        TestSupport.waitUntil(() -> a.findViewById(R.id.txt_right).isEnabled());
    }

    /** A finger sweeps the image row off to the right, or long-presses it and drags it down until it changes place. */
    private static void finger(Activity a, int position, boolean drag) {
        RecyclerView rv = list(a);
        String before = kinds(a);
        // The finger starts 10 px inside the row's left edge and 10 px below its top.
        float x = 10, y = row(a, position).getTop() + 10;
        for (int action = MotionEvent.ACTION_DOWN; action != -1; ) {
            rv.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
            // Holding 1000 ms after DOWN turns a drag into a long press; other steps wait 100 ms.
            idle(drag && action == MotionEvent.ACTION_DOWN ? 1000 : 100);
            x += drag ? 0 : 40;
            y += drag ? 5 : 0;
            // A drag moves 5 px down per step until the row order changes or y reaches 3000; a
            // swipe moves 40 px right per step until it passes the list's width.
            boolean moving = drag ? before.equals(kinds(a)) && y < 3000 : x < rv.getWidth();
            // UP is sent once, when moving stops, and then action becomes -1, which ends the loop.
            action = action == MotionEvent.ACTION_UP ? -1 : moving ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
        }
        // Lets the remove and move animations finish before the caller reads the rows.
        idle(1000);
    }
}
