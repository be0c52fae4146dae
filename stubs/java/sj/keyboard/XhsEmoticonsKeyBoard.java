// Stand-in for the XhsEmoticonsKeyboard library (not served): a reply bar (emoticon toggle, input
// field, send button) with an emoticon pad below it. Setpad() attaches the pad and its toggle;
// setAdapter fills the pad; dismiss() closes the pad and the soft keyboard and hides the bar
// (show it again with setVisibility(View.VISIBLE)). setEnableCol sets the send button colour
// used while there is text to send.
package sj.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

public class XhsEmoticonsKeyBoard extends LinearLayout {
    private static final int DISABLED_COLOR = Color.LTGRAY;
    private final EmoticonsEditText mEtChat;
    private final Button mBtnSend;
    private final Button mBtnFace;
    private final FuncLayout mFuncLayout;
    private final GridLayout mPad;
    private final List<FuncLayout.OnFuncKeyBoardListener> mListeners = new ArrayList<>();
    private int mEnableCol = Color.DKGRAY;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        mBtnFace = new Button(context);
        mBtnFace.setText("表情");
        mBtnFace.setVisibility(GONE);
        mBtnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFuncLayout.getVisibility() == VISIBLE) {
                    closePad();
                } else {
                    hideSoftInput();
                    mFuncLayout.setVisibility(VISIBLE);
                    for (FuncLayout.OnFuncKeyBoardListener l : mListeners) {
                        l.OnFuncPop(mFuncLayout.getLayoutParams().height);
                    }
                }
            }
        });
        mEtChat = new EmoticonsEditText(context);
        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setTextColor(Color.WHITE);
        mBtnSend.setBackgroundColor(DISABLED_COLOR);
        mEtChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Here the send button always stays on screen and only changes colour with the
                // input. The XhsEmoticonsKeyboard library instead hides the send button and shows
                // its multimedia button while the input is empty, and swaps them back once there
                // is text.
                mBtnSend.setBackgroundColor(s.length() > 0 ? mEnableCol : DISABLED_COLOR);
            }
        });
        bar.addView(mBtnFace, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bar.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mBtnSend, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPad = new GridLayout(context);
        mPad.setColumnCount(8);
        mFuncLayout = new FuncLayout(context);
        mFuncLayout.setVisibility(GONE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mPad);
        mFuncLayout.addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }

    public void Setpad() {
        mBtnFace.setVisibility(VISIBLE);
        addView(mFuncLayout, LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density));
    }

    public void setAdapter(final PageSetAdapter adapter) {
        mPad.removeAllViews();
        for (final EmojiBean emoji : adapter.getEmojis()) {
            addKey(emoji.emoji).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.getListener().onEmoticonClick(emoji, 0, false);
                }
            });
        }
        addKey("⌫").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.getListener().onEmoticonClick(null, 0, true);
            }
        });
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mListeners.add(listener);
    }

    public void setEnableCol(int color) {
        mEnableCol = color;
        mBtnSend.setBackgroundColor(mEtChat.length() > 0 ? mEnableCol : DISABLED_COLOR);
    }

    public void dismiss() {
        closePad();
        hideSoftInput();
        setVisibility(GONE);
    }

    private TextView addKey(String text) {
        TextView key = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        key.setPadding(pad, pad, pad, pad);
        key.setTextSize(22);
        key.setText(text);
        mPad.addView(key);
        return key;
    }

    private void closePad() {
        if (mFuncLayout.getVisibility() == VISIBLE) {
            mFuncLayout.setVisibility(GONE);
            for (FuncLayout.OnFuncKeyBoardListener l : mListeners) {
                l.OnFuncClose();
            }
        }
    }

    private void hideSoftInput() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(mEtChat.getWindowToken(), 0);
    }
}
