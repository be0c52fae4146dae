/*
 * Horizontal LinearLayout whose children are built in code by setTabData, each a vertical
 * icon-over-title cell with equal weight. All selection state hangs on the single index
 * mCurrentTab. A click either reports a reselect, or moves the index and reports a select, and
 * updateTabSelection repaints every cell from that index. Child i must match entity i.
 */
package com.cyvimex.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvimex.tablayout.listener.CustomTabEntity;
import com.cyvimex.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Bottom tab bar: one equal-width tab per entity, an icon above its title. The current tab shows
 * its selected icon and the darker text colour.
 */
public class CommonTabLayout extends LinearLayout {
    private static final int TEXT_SELECT_COLOR = 0xff333333;
    private static final int TEXT_UNSELECT_COLOR = 0xff999999;

    private ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Rebuilds all tabs; the list is copied, so the caller may reuse it.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        mTabEntitys = new ArrayList<>(tabEntitys);
        // Old cells are dropped so that child index i lines up with entity i again.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mTabEntitys.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            // 5dp of padding above the 24dp icon and 3dp below the title.
            tab.setPadding(0, (int) (5 * density), 0, (int) (3 * density));
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams((int) (24 * density), (int) (24 * density)));
            TextView title = new TextView(getContext());
            title.setText(mTabEntitys.get(i).getTabTitle());
            title.setTextSize(11);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before the first click, because both branches call it
                    // without a null check.
                    if (mCurrentTab == position) {
                        mListener.onTabReselect(position);
                    } else {
                        // The index moves and repaints before the listener hears of it, so
                        // getCurrentTab inside onTabSelect already returns the new tab.
                        setCurrentTab(position);
                        mListener.onTabSelect(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly; four tabs on a 1080 px bar get 270 px
            // each.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void setCurrentTab(int currentTab) {
        // No range check: an index with no matching tab leaves every tab shown as unselected.
        mCurrentTab = currentTab;
        updateTabSelection();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void hideview(int position) {
        // A GONE cell gives up its share of the width to the others, because weights only count
        // visible children. The index does not change.
        getChildAt(position).setVisibility(GONE);
    }

    private void updateTabSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean selected = i == mCurrentTab;
            // Relies on each cell holding the icon at child 0 and the title at child 1.
            CustomTabEntity entity = mTabEntitys.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? TEXT_SELECT_COLOR : TEXT_UNSELECT_COLOR);
        }
    }
}
