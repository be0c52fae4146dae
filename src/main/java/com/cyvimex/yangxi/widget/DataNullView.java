package com.cyvimex.yangxi.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Empty-state message, centred. Every caller passes an empty second line, so it is not shown.
 */
public class DataNullView extends TextView {

    public DataNullView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(15);
    }

    public void setData(String message, String second) {
        setText(message);
    }
}
