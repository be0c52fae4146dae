/*
 * Binds the X5WebView with id wbv_x5 to the activity's wbv_x5 field in bind, using the
 * required-view lookup that fails if the view is missing, and sets that field back to null in
 * unbind.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.x5.X5WebView;

public class UserFeedbackActivity$$ViewBinder<T extends UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wbv_x5, "field 'wbv_x5'");
    target.wbv_x5 = finder.<X5WebView>castView(view, R.id.wbv_x5, "field 'wbv_x5'");
  }

  @Override
  public void unbind(T target) {
    target.wbv_x5 = null;
  }
}
