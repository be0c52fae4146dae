/*
 * Builds its whole view tree in code: a black frame holding a ViewPager and a white indicator text
 * pinned at the bottom centre. startImagePagerActivity puts the list and start index in the
 * intent, and onCreate reads them back. The adapter creates one ImageView per page and loads it
 * through ImageLoaderUtils.display. A page-change listener keeps the indicator in step with the
 * pager.
 */
package com.cyvimex.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvimex.common.commonutils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager over image URLs or local paths, opened at a given index, with a "n/total" indicator.
 */
public class BigImagePagerActivity extends FragmentActivity {
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";

    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // Copied into an ArrayList because the extra needs that type; a null list throws here.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final List<String> imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing position opens the first page.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        root.addView(viewPager);
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The indicator sits 24dp above the bottom edge, which is 72 px at density 3.
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own ImageView, so an identity check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                // ViewPager expects instantiateItem to add the page view to the container itself.
                container.addView(imageView);
                ImageLoaderUtils.display(BigImagePagerActivity.this, imageView, imgUrls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets ViewPager drop pages it no longer keeps near the current
                // one.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shown one-based, so page index 2 of 5 reads "3/5".
                indicator.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        viewPager.setCurrentItem(position);
        // Set here as well, because no selection event fires when the pager is already at position
        // 0.
        indicator.setText((position + 1) + "/" + imgUrls.size());
    }
}
