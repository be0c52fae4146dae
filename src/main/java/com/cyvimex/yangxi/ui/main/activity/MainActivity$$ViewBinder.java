/*
 * Copies three views from the inflated layout into MainActivity's bound fields and clears them
 * again. bind looks up each id as a required view, so a missing id fails during binding, then
 * casts it to the field's declared type.
 */
package com.cyvimex.yangxi.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvimex.tablayout.CommonTabLayout;
import com.cyvimex.yangxi.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ctab_layout, "field 'ctab_layout'");
        target.ctab_layout = finder.castView(view, R.id.ctab_layout, "field 'ctab_layout'");
        view = finder.findRequiredView(source, R.id.layoutMainBlank, "field 'layoutMainBlank'");
        target.layoutMainBlank = finder.castView(view, R.id.layoutMainBlank, "field 'layoutMainBlank'");
        view = finder.findRequiredView(source, R.id.rel_parent, "field 'rel_parent'");
        target.rel_parent = finder.castView(view, R.id.rel_parent, "field 'rel_parent'");
    }

    @Override
    public void unbind(final T target) {
        // Nulls the same three fields that bind set, so the activity stops holding the views once
        // unbind has run.
        target.ctab_layout = null;
        target.layoutMainBlank = null;
        target.rel_parent = null;
    }
}
