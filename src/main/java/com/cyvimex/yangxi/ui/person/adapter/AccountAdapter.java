/*
 * Lists the saved accounts with avatar, name and a check on the current one, and lets the user
 * switch to an account or delete it. convert compares each item's uid with AppApplication's
 * current user to set the check. Tapping a different account logs out of NIM, clears the wallet
 * and stored system messages, and unregisters push. It then makes that item the current user, logs
 * it in, posts events on the shared RxManager, and closes the account and settings pages. Deleting
 * is refused for the current account; any other account is removed from the app store and from the
 * list.
 */
package com.cyvimex.yangxi.ui.person.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvimex.common.baseapp.AppManager;
import com.cyvimex.common.baserx.RxManager;
import com.cyvimex.common.commonutils.ImageLoaderUtils;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.MessageHandler.UmengMessageHandler;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.ui.nim.NimUtil;
import com.cyvimex.yangxi.ui.person.activity.AccountManagerActivity;
import com.cyvimex.yangxi.ui.person.activity.PersonSettingActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.swipeMenuRecyclerView.SwipeMenuRecyclerView;

import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<UserItem, BaseViewHolder> {
    Context context;
    /**
     * Event bus supplied by the caller; an account switch posts LOGIN and DELETEWXNAME on it.
     */
    RxManager rxManager;
    /**
     * The list this adapter feeds; it is used only to close the open swipe menu after a delete.
     */
    SwipeMenuRecyclerView rcvAccounts;

    public AccountAdapter(Context context, List<UserItem> data, SwipeMenuRecyclerView rcvAccounts, RxManager rxManager) {
        super(R.layout.item_account, data);
        this.context = context;
        this.rcvAccounts = rcvAccounts;
        this.rxManager = rxManager;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserItem item) {
        //当前用户账号
        final UserItem mUserItem = AppApplication.getUserItem();

        //设置主题色
        helper.setBackgroundColor(R.id.btn_delete, BaseUtil.getEndColor_int());
        // A new selector is built on every bind, so the checked background always uses the color
        // BaseUtil.getEndColor_int returns at that moment.
        helper.getView(R.id.ckb_current).setBackground(SelectorDrawable());

        //显示用户昵称
        helper.setText(R.id.txt_nickname, item.getUsername());
        //设置勾选状态
        helper.setChecked(R.id.ckb_current, item.getUid().equals(mUserItem != null ? mUserItem.getUid() : ""));

        //显示用户头像
        ImageView img_avatar = helper.getView(R.id.img_avatar);
        // The avatar address comes from BaseUtil.getHeadurl for the item's uid, not from a field
        // of the item, and is drawn as a circle.
        ImageLoaderUtils.displayCircle(context, img_avatar, BaseUtil.getHeadurl(item.getUid()));

        //点击事件
        helper.getView(R.id.rel_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若此账号非当前账号
                if (!item.getUid().equals(mUserItem != null ? mUserItem.getUid() : "")) {
                    //退出当前并登出云信
                    try {
                        // A logout failure is only printed, so the switch still goes on to clear
                        // state and log in the chosen account.
                        NimUtil.logout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //清空钱包
                    AppApplication.setWalletItem(null);
                    //清空消息
                    // Local system messages belong to the previous account, so they are removed
                    // before switching.
                    AppApplication.getDaoSession().getSystemMsgBeanDao().deleteAll();
                    //推送退出登录
                    new UmengMessageHandler(AccountAdapter.this.mContext).PushUnRegister();
                    //更换账号
                    AppApplication.setUserItem(item);
                    //登录云信
                    NimUtil.login(mContext, item);
                    //通知各页刷新账号信息
                    rxManager.post("LOGIN", "");
                    rxManager.post("DELETEWXNAME", "");
                    //注册推送
                    if (BaseUtil.isPushenable()) {
                        // Push tags are set for the new user only when BaseUtil.isPushenable is
                        // true; the unregister above runs either way.
                        new UmengMessageHandler(mContext).setPushTags();
                    }
                    // Rebinding every row moves the check to the new account, because convert
                    // reads AppApplication.getUserItem again for each row.
                    notifyDataSetChanged();
                    //退出本页与设置页
                    AppManager.getAppManager().finishActivity(AccountManagerActivity.class);
                    AppManager.getAppManager().finishActivity(PersonSettingActivity.class);
                }
            }
        });

        //删除点击事件
        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null current user compares as "", so with no user logged in, any account with
                // a non-empty uid can be deleted.
                if (item.getUid().equals(mUserItem != null ? mUserItem.getUid() : "")) {
                    ToastUitl.showShort("请先退出此帐号！");
                } else {
                    AppApplication.getInstance().deleteUser(item);
                    // Removing from getData does not notify the RecyclerView, so the next
                    // getAdapterPosition still returns the removed row's index and both calls use
                    // the same position.
                    getData().remove(helper.getAdapterPosition());
                    notifyItemRemoved(helper.getAdapterPosition());
                    // Closes the swipe menu that exposed the delete button.
                    rcvAccounts.smoothCloseMenu();
                }
            }
        });
    }

    /**
     * Builds the checkbox background: the theme end color when checked and white otherwise. The
     * checked entry is added first because StateListDrawable uses the first matching entry, and
     * the empty state set matches every state.
     */
    StateListDrawable SelectorDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        Drawable selected = new ColorDrawable(BaseUtil.getEndColor_int());
        Drawable unSelected = new ColorDrawable(Color.WHITE);
        drawable.addState(new int[]{android.R.attr.state_checked}, selected);
        drawable.addState(new int[]{}, unSelected);
        return drawable;
    }
}
