/*
 * HorizontalScrollView that wraps a LinearLayout of title TextViews, one per adapter page, and
 * listens to the ViewPager's page changes. It keeps two indices. mCurrentTab and
 * mCurrentPositionOffset follow the drag and drive the indicator and the scroll. mSelectedTab
 * follows settled selection and drives the text colours. onDraw slides the indicator from the
 * current title's bounds toward the next title's bounds by the offset.
 */
package com.cyvimex.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable row of page titles for a ViewPager, with an indicator line under the current title.
 * Call setViewPager again after the adapter's pages change to rebuild the titles.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /**
     * The only direct child, since HorizontalScrollView allows exactly one.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint();
    private final float mDensity;
    private ViewPager mViewPager;
    private int mCurrentTab;
    private int mSelectedTab;
    private float mCurrentPositionOffset;
    private int mTextSelectColor = Color.WHITE;
    /**
     * Both colours start white, so selected and unselected titles look the same until a setter is
     * called.
     */
    private int mTextUnselectColor = Color.WHITE;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        // Stretches the row to the view's width when the titles together are narrower than the
        // screen.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns drawing on so the indicator appears.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer);
    }

    public void setTextSelectColor(int color) {
        mTextSelectColor = color;
        updateTabSelection();
    }

    public void setTextUnselectColor(int color) {
        mTextUnselectColor = color;
        updateTabSelection();
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Removing first keeps a repeat call from registering this view twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = (int) (10 * mDensity);
        // The pager must already have its adapter, otherwise this throws.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Both indices start at the pager's current page with no offset, so the indicator sits
        // under it before any scroll.
        mCurrentTab = mSelectedTab = viewPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabSelection();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentTab = position;
        mCurrentPositionOffset = positionOffset;
        View tab = mTabsContainer.getChildAt(position);
        // Centres the moving title. For a title at left 300, width 100, with a 400-wide view and
        // offset 0.5: 300 + 50 − 150 = 200. HorizontalScrollView clamps values that fall outside
        // its range.
        scrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Colours change only once a page is selected, not while dragging.
        mSelectedTab = position;
        updateTabSelection();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void updateTabSelection() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            ((TextView) mTabsContainer.getChildAt(i)).setTextColor(i == mSelectedTab ? mTextSelectColor : mTextUnselectColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when there is no title for the index, as before setViewPager builds any.
        if (mCurrentTab >= mTabsContainer.getChildCount()) {
            return;
        }
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // The offset is non-zero only while moving toward position + 1, and the last title has no
        // neighbour to move toward.
        if (mCurrentPositionOffset > 0 && mCurrentTab < mTabsContainer.getChildCount() - 1) {
            View next = mTabsContainer.getChildAt(mCurrentTab + 1);
            // Linear interpolation: with left 0, next left 120 and offset 0.25, left becomes 30.
            left += mCurrentPositionOffset * (next.getLeft() - left);
            right += mCurrentPositionOffset * (next.getRight() - right);
        }
        // The indicator is 2dp tall on the bottom edge and spans the title width less 10dp on each
        // side.
        float inset = 10 * mDensity;
        canvas.drawRect(left + inset, getHeight() - 2 * mDensity, right - inset, getHeight(), mIndicatorPaint);
    }
}
