/*
 * Connects BiuMainFragment's eight view fields to the views of its inflated layout and releases
 * them again. bind looks up each view by its resource id, fails if the id is absent from the
 * layout, and casts it to the field's type. unbind sets the same eight fields back to null, so the
 * fragment holds no views once its view is gone.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.cyvimex.yangxi.R;

public class BiuMainFragment$$ViewBinder<T extends BiuMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls reuses the local view. The quoted field name appears only in the message
    // raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.tl_common, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.tl_common, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.menu_red, "field 'menuRed'");
    target.menuRed = finder.castView(view, R.id.menu_red, "field 'menuRed'");
    view = finder.findRequiredView(source, R.id.fab_shoot, "field 'fab_shoot'");
    target.fab_shoot = finder.castView(view, R.id.fab_shoot, "field 'fab_shoot'");
    view = finder.findRequiredView(source, R.id.fab_showShoot, "field 'fab_showShoot'");
    target.fab_showShoot = finder.castView(view, R.id.fab_showShoot, "field 'fab_showShoot'");
    view = finder.findRequiredView(source, R.id.fab_photograph, "field 'fab_photoGraph'");
    target.fab_photoGraph = finder.castView(view, R.id.fab_photograph, "field 'fab_photoGraph'");
    view = finder.findRequiredView(source, R.id.fab_showphoto, "field 'fab_showPhoto'");
    target.fab_showPhoto = finder.castView(view, R.id.fab_showphoto, "field 'fab_showPhoto'");
    view = finder.findRequiredView(source, R.id.ek_bar, "field 'ekBar'");
    target.ekBar = finder.castView(view, R.id.ek_bar, "field 'ekBar'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.vp = null;
    target.menuRed = null;
    target.fab_shoot = null;
    target.fab_showShoot = null;
    target.fab_photoGraph = null;
    target.fab_showPhoto = null;
    target.ekBar = null;
  }
}
