/*
 * A RelativeLayout that builds all its children in the constructor. Its children are a padded left
 * slot holding an image, a centred single-line title, and two right-hand views at the same spot.
 * The background is the theme gradient read once at construction, so later colour changes need a
 * new bar. setUser and setBack decide what the left slot does. setRightText and setRightImage each
 * hide the other right-hand view, so those setters leave only one visible. setBiuTabLayout lays a
 * tab strip over the hidden title.
 */
package com.cyvimex.yangxi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.ui.person.activity.PersonIndexActivity;
import com.cyvimex.yangxi.utils.BaseUtil;

/**
 * Title bar built in code: left slot lay_image_back (back arrow or user entry), centre title or
 * tab strip, right text (id lay_tv_right) or right image.
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * Public so screens can reach the left slot directly. setUser and setBack each replace its
     * click listener.
     */
    public View lay_image_back;
    public ImageView image_right;
    private final ImageView image_left;
    private final TextView tv_title;
    private final TextView tv_right;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(BaseUtil.getTitleColor());
        int pad = dp(12);

        image_left = new ImageView(context);
        FrameLayout left = new FrameLayout(context);
        left.setId(R.id.lay_image_back);
        left.setPadding(pad, 0, pad, 0);
        left.addView(image_left, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        lay_image_back = left;
        addView(left, params(ALIGN_PARENT_LEFT));

        tv_title = text(context, 18);
        tv_title.setSingleLine();
        tv_title.setEllipsize(TextUtils.TruncateAt.END);
        // Caps the title at three fifths of the screen width, for example 648px on a 1080px
        // screen, so a long title ends in an ellipsis.
        tv_title.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        addView(tv_title, params(CENTER_IN_PARENT));

        tv_right = text(context, 15);
        tv_right.setId(R.id.lay_tv_right);
        tv_right.setPadding(pad, 0, pad, 0);
        tv_right.setVisibility(GONE);
        // Starts hidden; setRightText shows it.
        addView(tv_right, params(ALIGN_PARENT_RIGHT));

        image_right = new ImageView(context);
        image_right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        image_right.setPadding(pad, 0, pad, 0);
        image_right.setVisibility(GONE);
        // Shares the right-hand position with tv_right, so the right-hand setters keep only one of
        // them visible.
        addView(image_right, params(ALIGN_PARENT_RIGHT));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 12dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private TextView text(Context context, int sp) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LayoutParams params(int rule) {
        // Every child is 48dp high. Side views also get CENTER_VERTICAL, while CENTER_IN_PARENT
        // already centres on both axes.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        params.addRule(rule);
        if (rule != CENTER_IN_PARENT) {
            params.addRule(CENTER_VERTICAL);
        }
        return params;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setMyCenterTitleStyle(String title) {
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        setTitle(title);
    }

    public void setRightText(String text, OnClickListener listener) {
        // Hidden because the image sits in the same spot as the text.
        image_right.setVisibility(GONE);
        tv_right.setText(text);
        tv_right.setOnClickListener(listener);
        tv_right.setVisibility(VISIBLE);
    }

    public void setRightImage(int resId, OnClickListener listener) {
        tv_right.setVisibility(GONE);
        image_right.setImageResource(resId);
        image_right.setOnClickListener(listener);
        image_right.setVisibility(VISIBLE);
    }

    /**
     * Left slot becomes the user entry: the personal page, or login when logged out.
     */
    public void setUser() {
        image_left.setImageResource(R.drawable.title_user);
        lay_image_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkLoginForResult casts the context to Activity, so the bar must sit directly
                // in an Activity. When logged out, login opens and the personal page does not.
                if (BaseUtil.checkLoginForResult(getContext())) {
                    getContext().startActivity(new Intent(getContext(), PersonIndexActivity.class));
                }
            }
        });
    }

    /**
     * Left slot becomes a back arrow that finishes the activity.
     */
    public void setBack() {
        image_left.setImageResource(R.drawable.title_back);
        // The click casts getContext to Activity, so a wrapped context would throw
        // ClassCastException instead of finishing.
        lay_image_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    /**
     * Shows a tab strip for the pager's pages in place of the centre title.
     */
    public void setBiuTabLayout(ViewPager viewPager) {
        // Each call adds another strip. The title is only hidden, not removed.
        SlidingTabLayout tabLayout = new SlidingTabLayout(getContext(), null);
        tabLayout.setTextSelectColor(Color.WHITE);
        // White at alpha 0xB3 (179 of 255, about 70 percent) for unselected tabs.
        tabLayout.setTextUnselectColor(0xB3FFFFFF);
        tabLayout.setIndicatorColor(BaseUtil.getSubColor());
        addView(tabLayout, params(CENTER_IN_PARENT));
        tv_title.setVisibility(GONE);
        tabLayout.setViewPager(viewPager);
    }
}
