/*
 * Binds a CastplatActivity to its layout. Each required view id is looked up in the source and
 * cast to its field's type. The pay button is wired to the activity's onClick through a debouncing
 * listener. unbind clears the same twelve fields so the activity stops holding the views.
 */
package com.cyvimex.yangxi.ui.wallet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyvimex.yangxi.R;

public class CastplatActivity$$ViewBinder<T extends CastplatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A required lookup fails when the id is absent from the source, so a layout missing any of
   * these ids stops binding at that view. The description string names the field in that failure
   * message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.order_money, "field 'orderMoney'");
    target.orderMoney = finder.castView(view, R.id.order_money, "field 'orderMoney'");
    view = finder.findRequiredView(source, R.id.rd2, "field 'rd2'");
    target.rd2 = finder.castView(view, R.id.rd2, "field 'rd2'");
    view = finder.findRequiredView(source, R.id.alpay, "field 'alpay'");
    target.alpay = finder.castView(view, R.id.alpay, "field 'alpay'");
    view = finder.findRequiredView(source, R.id.rd1, "field 'rd1'");
    target.rd1 = finder.castView(view, R.id.rd1, "field 'rd1'");
    view = finder.findRequiredView(source, R.id.wxpay, "field 'wxpay'");
    target.wxpay = finder.castView(view, R.id.wxpay, "field 'wxpay'");
    view = finder.findRequiredView(source, R.id.rd3, "field 'rd3'");
    target.rd3 = finder.castView(view, R.id.rd3, "field 'rd3'");
    view = finder.findRequiredView(source, R.id.mypay, "field 'mypay'");
    target.mypay = finder.castView(view, R.id.mypay, "field 'mypay'");
    // The pay button is looked up once and serves both as the field and as the click target, which
    // is why its description names both.
    view = finder.findRequiredView(source, R.id.bt_pay, "field 'bt_pay' and method 'onClick'");
    target.bt_pay = finder.castView(view, R.id.bt_pay, "field 'bt_pay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops clicks that arrive too soon after another, so a quick
        // double tap reaches the activity's onClick once.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.r3text, "field 'r3text'");
    target.r3text = finder.castView(view, R.id.r3text, "field 'r3text'");
    view = finder.findRequiredView(source, R.id.r3text_hint, "field 'r3textHint'");
    target.r3textHint = finder.castView(view, R.id.r3text_hint, "field 'r3textHint'");
  }

  /**
   * Nulls exactly the fields set in bind; the click listener stays on the pay button.
   */
  @Override
  public void unbind(T target) {
    target.name = null;
    target.money = null;
    target.orderMoney = null;
    target.rd2 = null;
    target.alpay = null;
    target.rd1 = null;
    target.wxpay = null;
    target.rd3 = null;
    target.mypay = null;
    target.bt_pay = null;
    target.r3text = null;
    target.r3textHint = null;
  }
}
