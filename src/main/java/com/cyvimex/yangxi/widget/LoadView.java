package com.cyvimex.yangxi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading overlay: a spinner above a message. It takes the touches meant for what lies beneath.
 */
public class LoadView extends LinearLayout {
    private final TextView tv_message;

    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        addView(new ProgressBar(context));
        tv_message = new TextView(context);
        tv_message.setTextColor(Color.GRAY);
        addView(tv_message);
    }

    public void Show(String msg) {
        tv_message.setText(msg);
        setVisibility(VISIBLE);
    }
}
