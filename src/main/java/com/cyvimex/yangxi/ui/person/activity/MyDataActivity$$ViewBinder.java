/*
 * Connects MyDataActivity's view fields to the views under a source and later drops them again.
 * bind looks up each of nineteen ids with findRequiredView, casts the result to the field's type
 * with castView and assigns it on the target. unbind sets the same nineteen fields back to null,
 * so the two methods have to stay in step when a field is added or removed.
 */
package com.cyvimex.yangxi.ui.person.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.yangxi.R;

public class MyDataActivity$$ViewBinder<T extends com.cyvimex.yangxi.ui.person.activity.MyDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string is used only in error messages. castView also fails if the found view does
    // not match the field's declared type, for example if the layoutHead id pointed at a TextView.
    view = finder.findRequiredView(source, R.id.layoutHead, "field 'layoutHead'");
    target.layoutHead = finder.castView(view, R.id.layoutHead, "field 'layoutHead'");
    view = finder.findRequiredView(source, R.id.imageHead, "field 'imageHead'");
    target.imageHead = finder.castView(view, R.id.imageHead, "field 'imageHead'");
    view = finder.findRequiredView(source, R.id.textName, "field 'textName'");
    target.textName = finder.castView(view, R.id.textName, "field 'textName'");
    view = finder.findRequiredView(source, R.id.textUid, "field 'textUid'");
    target.textUid = finder.castView(view, R.id.textUid, "field 'textUid'");
    view = finder.findRequiredView(source, R.id.layoutAge, "field 'layoutAge'");
    target.layoutAge = finder.castView(view, R.id.layoutAge, "field 'layoutAge'");
    view = finder.findRequiredView(source, R.id.textAge, "field 'textAge'");
    target.textAge = finder.castView(view, R.id.textAge, "field 'textAge'");
    view = finder.findRequiredView(source, R.id.layoutSex, "field 'layoutSex'");
    target.layoutSex = finder.castView(view, R.id.layoutSex, "field 'layoutSex'");
    view = finder.findRequiredView(source, R.id.textSex, "field 'textSex'");
    target.textSex = finder.castView(view, R.id.textSex, "field 'textSex'");
    view = finder.findRequiredView(source, R.id.layoutEmotion, "field 'layoutEmotion'");
    target.layoutEmotion = finder.castView(view, R.id.layoutEmotion, "field 'layoutEmotion'");
    view = finder.findRequiredView(source, R.id.textEmtion, "field 'textEmtion'");
    target.textEmtion = finder.castView(view, R.id.textEmtion, "field 'textEmtion'");
    view = finder.findRequiredView(source, R.id.layoutSign, "field 'layoutSign'");
    target.layoutSign = finder.castView(view, R.id.layoutSign, "field 'layoutSign'");
    view = finder.findRequiredView(source, R.id.textSign, "field 'textSign'");
    target.textSign = finder.castView(view, R.id.textSign, "field 'textSign'");
    view = finder.findRequiredView(source, R.id.layoutPhone, "field 'layoutPhone'");
    target.layoutPhone = finder.castView(view, R.id.layoutPhone, "field 'layoutPhone'");
    view = finder.findRequiredView(source, R.id.textPhone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.textPhone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.layoutPassword, "field 'layoutPassword'");
    target.layoutPassword = finder.castView(view, R.id.layoutPassword, "field 'layoutPassword'");
    view = finder.findRequiredView(source, R.id.txt_modify_pwd, "field 'txt_modify_pwd'");
    target.txt_modify_pwd = finder.castView(view, R.id.txt_modify_pwd, "field 'txt_modify_pwd'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'rl_weixin'");
    target.rl_weixin = finder.castView(view, R.id.rl_weixin, "field 'rl_weixin'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    view = finder.findRequiredView(source, R.id.tv_wxname, "field 'tv_wxname'");
    target.tv_wxname = finder.castView(view, R.id.tv_wxname, "field 'tv_wxname'");
  }

  @Override
  public void unbind(T target) {
    target.layoutHead = null;
    target.imageHead = null;
    target.textName = null;
    target.textUid = null;
    target.layoutAge = null;
    target.textAge = null;
    target.layoutSex = null;
    target.textSex = null;
    target.layoutEmotion = null;
    target.textEmtion = null;
    target.layoutSign = null;
    target.textSign = null;
    target.layoutPhone = null;
    target.textPhone = null;
    target.layoutPassword = null;
    target.txt_modify_pwd = null;
    target.rl_weixin = null;
    target.tv_weixin = null;
    target.tv_wxname = null;
  }
}
