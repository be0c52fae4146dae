/*
 * Connects the fragment's view fields to the views in its inflated layout and later clears them.
 * bind looks up each of fifteen ids in the source through the Finder, requiring each to be
 * present, and casts the found view to the type of the matching field. unbind sets the same
 * fifteen fields back to null. bind has to run after the layout exists and before the fragment
 * reads any of these fields. unbind drops the references when that view tree is no longer used.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.tablayout.SlidingTabLayout;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.widget.CommonTitleBar;

/**
 * Generic over T so the same binder serves IndexModeFragment and any subclass of it. It writes
 * directly into the fragment's package-private fields, which is why it sits in the fragment's
 * package.
 */
public class IndexModeFragment$$ViewBinder<T extends IndexModeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup, and each pair of lines follows the same steps:
        // find the view by id, then cast it to the target field's declared type.
        View view;
        view = finder.findRequiredView(source, R.id.commonTitleBar, "field 'commonTitleBar'");
        // castView infers its return type from the assignment. Here that is CommonTitleBar, and in
        // the next pair it is SlidingTabLayout, so a layout whose view does not match the field
        // type fails in this cast.
        target.commonTitleBar = finder.castView(view, R.id.commonTitleBar, "field 'commonTitleBar'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.layoutHead, "field 'layoutHead'");
        target.layoutHead = finder.castView(view, R.id.layoutHead, "field 'layoutHead'");
        view = finder.findRequiredView(source, R.id.weather_dialog, "field 'weather_dialog'");
        target.weather_dialog = finder.castView(view, R.id.weather_dialog, "field 'weather_dialog'");
        view = finder.findRequiredView(source, R.id.layout_weather, "field 'layout_weather'");
        target.layout_weather = finder.castView(view, R.id.layout_weather, "field 'layout_weather'");
        view = finder.findRequiredView(source, R.id.weather_text_number, "field 'weather_text_number'");
        target.weather_text_number = finder.castView(view, R.id.weather_text_number, "field 'weather_text_number'");
        view = finder.findRequiredView(source, R.id.weather_text_date, "field 'weather_text_date'");
        target.weather_text_date = finder.castView(view, R.id.weather_text_date, "field 'weather_text_date'");
        view = finder.findRequiredView(source, R.id.weather_text_city, "field 'weather_text_city'");
        target.weather_text_city = finder.castView(view, R.id.weather_text_city, "field 'weather_text_city'");
        view = finder.findRequiredView(source, R.id.weather_image, "field 'weather_image'");
        target.weather_image = finder.castView(view, R.id.weather_image, "field 'weather_image'");
        view = finder.findRequiredView(source, R.id.weather_layout_post, "field 'weather_layout_post'");
        target.weather_layout_post = finder.castView(view, R.id.weather_layout_post, "field 'weather_layout_post'");
        view = finder.findRequiredView(source, R.id.weather_layout_photo, "field 'weather_layout_photo'");
        target.weather_layout_photo = finder.castView(view, R.id.weather_layout_photo, "field 'weather_layout_photo'");
        view = finder.findRequiredView(source, R.id.weather_layout_video, "field 'weather_layout_video'");
        target.weather_layout_video = finder.castView(view, R.id.weather_layout_video, "field 'weather_layout_video'");
        view = finder.findRequiredView(source, R.id.weather_layout_sao, "field 'weather_layout_sao'");
        target.weather_layout_sao = finder.castView(view, R.id.weather_layout_sao, "field 'weather_layout_sao'");
        view = finder.findRequiredView(source, R.id.layoutWeatherBlank, "field 'layoutWeatherBlank'");
        target.layoutWeatherBlank = finder.castView(view, R.id.layoutWeatherBlank, "field 'layoutWeatherBlank'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, in the same order, releasing the fragment's hold on the
        // old view tree. The fields must not be used again until bind runs on a new view.
        target.commonTitleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layoutHead = null;
        target.weather_dialog = null;
        target.layout_weather = null;
        target.weather_text_number = null;
        target.weather_text_date = null;
        target.weather_text_city = null;
        target.weather_image = null;
        target.weather_layout_post = null;
        target.weather_layout_photo = null;
        target.weather_layout_video = null;
        target.weather_layout_sao = null;
        target.layoutWeatherBlank = null;
    }
}
