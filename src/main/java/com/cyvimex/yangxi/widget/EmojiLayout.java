package com.cyvimex.yangxi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel under the post editor that holds the emoji keyboard; shown and hidden by PostActivity.
 */
public class EmojiLayout extends LinearLayout {

    public EmojiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
