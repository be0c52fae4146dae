/*
 * Butter Knife binder for SplashActivity: bind looks up layout_jump and load_img by id in the
 * source and casts them into the target's fields, failing if either view is absent, and unbind
 * clears both fields.
 */
package com.cyvimex.yangxi.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cyvimex.yangxi.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_jump, "field 'layout_jump'");
    target.layout_jump = finder.castView(view, R.id.layout_jump, "field 'layout_jump'");
    view = finder.findRequiredView(source, R.id.load_img, "field 'load_img'");
    target.load_img = finder.castView(view, R.id.load_img, "field 'load_img'");
  }

  @Override
  public void unbind(T target) {
    target.layout_jump = null;
    target.load_img = null;
  }
}
