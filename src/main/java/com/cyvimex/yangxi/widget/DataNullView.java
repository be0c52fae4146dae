package com.cyvimex.yangxi.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Empty-state view: a message and an optional second line, centred.
 */
public class DataNullView extends LinearLayout {
    private final TextView tv_message;
    private final TextView tv_second;

    public DataNullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tv_message = new TextView(context);
        tv_message.setTextColor(Color.GRAY);
        tv_message.setTextSize(15);
        addView(tv_message);
        tv_second = new TextView(context);
        tv_second.setTextColor(Color.LTGRAY);
        tv_second.setTextSize(13);
        addView(tv_second);
    }

    public void setData(String message, String second) {
        tv_message.setText(message);
        tv_second.setText(second);
        tv_second.setVisibility(TextUtils.isEmpty(second) ? GONE : VISIBLE);
    }
}
