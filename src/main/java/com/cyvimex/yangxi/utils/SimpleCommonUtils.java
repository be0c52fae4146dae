package com.cyvimex.yangxi.utils;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.sj.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.interfaces.EmoticonClickListener;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * Set-up of the emoticon keyboard: its emoji pad and the delete key.
 */
public class SimpleCommonUtils {
    private static final String[] EMOJIS = {"😀", "😂", "😍", "😘", "😎", "😭", "😡", "👍", "👏", "🙏", "❤", "🌹", "🎉", "💪"};

    /**
     * Emojis are plain text drawn by the system font, so the field needs no emoticon filter.
     */
    public static void initEmoticonsEditText(EmoticonsEditText etContent) {
    }

    public static PageSetAdapter getCommonAdapter(Context context, EmoticonClickListener emoticonClickListener) {
        List<EmojiBean> emojis = new ArrayList<>();
        for (String emoji : EMOJIS) {
            emojis.add(new EmojiBean(emoji));
        }
        return new PageSetAdapter(emojis, emoticonClickListener);
    }

    /**
     * Deletes the character (a whole emoji, not half of it) before the cursor.
     */
    public static void delClick(EditText editText) {
        int end = editText.getSelectionStart();
        if (end > 0) {
            Editable text = editText.getText();
            text.delete(Character.offsetByCodePoints(text, end, -1), end);
        }
    }
}
