/*
 * Binds the post screen's views to the activity's annotated fields, and later releases them. bind
 * looks up each view by its resource ID in the given source, casts it to the field's type and
 * stores it on the target, in the order the fields are declared. unbind sets the same eighteen
 * fields back to null, so the activity no longer holds its views. The quoted field names are used
 * only to build error messages when a lookup or cast fails.
 */
package com.cyvimex.yangxi.ui.bbs.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.widget.EmojiLayout;
import com.cyvimex.yangxi.widget.LoadView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * The type bound T lets the same binder fill a PostActivity or any subclass of it. This works
 * because every field it touches is declared on PostActivity with package access.
 */
public class PostActivity$$ViewBinder<T extends PostActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView. A layout that lacks any of these IDs therefore makes
     * binding fail at once, with a message naming the field, instead of leaving a null for the
     * activity to hit later. A single local view variable is reused for every lookup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mLoadView, "field 'mLoadView'");
        target.mLoadView = finder.castView(view, R.id.mLoadView, "field 'mLoadView'");
        view = finder.findRequiredView(source, R.id.rel_parent, "field 'rel_parent'");
        target.rel_parent = finder.castView(view, R.id.rel_parent, "field 'rel_parent'");
        view = finder.findRequiredView(source, R.id.rel_content, "field 'rel_content'");
        target.rel_content = finder.castView(view, R.id.rel_content, "field 'rel_content'");
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right'");
        target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
        view = finder.findRequiredView(source, R.id.lin_function_bar, "field 'lin_function_bar'");
        target.lin_function_bar = finder.castView(view, R.id.lin_function_bar, "field 'lin_function_bar'");
        // The field is named rlvPost while the ID is rlv_post. The description string names the
        // field, so an error at this step mentions rlvPost.
        view = finder.findRequiredView(source, R.id.rlv_post, "field 'rlvPost'");
        target.rlvPost = finder.castView(view, R.id.rlv_post, "field 'rlvPost'");
        view = finder.findRequiredView(source, R.id.imb_emoji, "field 'imb_emoji'");
        target.imb_emoji = finder.castView(view, R.id.imb_emoji, "field 'imb_emoji'");
        view = finder.findRequiredView(source, R.id.imb_photo, "field 'imb_photo'");
        target.imb_photo = finder.castView(view, R.id.imb_photo, "field 'imb_photo'");
        view = finder.findRequiredView(source, R.id.imb_keyboard, "field 'imb_keyboard'");
        target.imb_keyboard = finder.castView(view, R.id.imb_keyboard, "field 'imb_keyboard'");
        // castView checks the found view against the field's declared type, here the project's
        // EmojiLayout widget. On a mismatch it fails with the same field description.
        view = finder.findRequiredView(source, R.id.mEmojiLayout, "field 'mEmojiLayout'");
        target.mEmojiLayout = finder.castView(view, R.id.mEmojiLayout, "field 'mEmojiLayout'");
        view = finder.findRequiredView(source, R.id.layoutMoney, "field 'layoutMoney'");
        target.layoutMoney = finder.castView(view, R.id.layoutMoney, "field 'layoutMoney'");
        view = finder.findRequiredView(source, R.id.layoutMoneyInfo, "field 'layoutMoneyInfo'");
        target.layoutMoneyInfo = finder.castView(view, R.id.layoutMoneyInfo, "field 'layoutMoneyInfo'");
        view = finder.findRequiredView(source, R.id.btnMoneyClose, "field 'btnMoneyClose'");
        target.btnMoneyClose = finder.castView(view, R.id.btnMoneyClose, "field 'btnMoneyClose'");
        view = finder.findRequiredView(source, R.id.textMoneyNumber, "field 'textMoneyNumber'");
        target.textMoneyNumber = finder.castView(view, R.id.textMoneyNumber, "field 'textMoneyNumber'");
        view = finder.findRequiredView(source, R.id.layoutMoneyTop, "field 'layoutMoneyTop'");
        target.layoutMoneyTop = finder.castView(view, R.id.layoutMoneyTop, "field 'layoutMoneyTop'");
        view = finder.findRequiredView(source, R.id.textMoneyTop, "field 'textMoneyTop'");
        target.textMoneyTop = finder.castView(view, R.id.textMoneyTop, "field 'textMoneyTop'");
    }

    /**
     * Clears every field set in bind, in the same order. It runs when ButterKnife.unbind is called
     * on the activity, which PostActivity does in onDestroy.
     */
    @Override
    public void unbind(T target) {
        target.mLoadView = null;
        target.rel_parent = null;
        target.rel_content = null;
        target.img_back = null;
        target.txt_title = null;
        target.txt_right = null;
        target.lin_function_bar = null;
        target.rlvPost = null;
        target.imb_emoji = null;
        target.imb_photo = null;
        target.imb_keyboard = null;
        target.mEmojiLayout = null;
        target.layoutMoney = null;
        target.layoutMoneyInfo = null;
        target.btnMoneyClose = null;
        target.textMoneyNumber = null;
        target.layoutMoneyTop = null;
        target.textMoneyTop = null;
    }
}
