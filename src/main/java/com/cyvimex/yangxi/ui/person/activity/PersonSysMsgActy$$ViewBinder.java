/*
 * Connects the two view fields of PersonSysMsgActy to views found by id in the given source during
 * bind, and sets both fields back to null during unbind. The description string passed to each
 * lookup names the field in ButterKnife's error message when the view is missing or of the wrong
 * type.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.widget.DataNullView;

public class PersonSysMsgActy$$ViewBinder<T extends PersonSysMsgActy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyleviewSys, "field 'recyleviewSys'");
    target.recyleviewSys = finder.<RecyclerView>castView(view, R.id.recyleviewSys, "field 'recyleviewSys'");
    view = finder.findRequiredView(source, R.id.dnvMsg, "field 'dnvMsg'");
    target.dnvMsg = finder.<DataNullView>castView(view, R.id.dnvMsg, "field 'dnvMsg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released while the activity object itself still
    // exists.
    target.recyleviewSys = null;
    target.dnvMsg = null;
  }
}
