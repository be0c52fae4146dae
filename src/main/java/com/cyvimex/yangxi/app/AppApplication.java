package com.cyvimex.yangxi.app;

import android.app.Application;
import android.content.res.Resources;
import android.os.SystemClock;

import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.MessageHandler.UmengMessageHandler;
import com.cyvimex.yangxi.bean.WalletInfo;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.cyvimex.yangxi.greendao.gen.DaoMaster;
import com.cyvimex.yangxi.greendao.gen.DaoSession;
import com.cyvimex.yangxi.greendao.gen.UserItemDao;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Holds the app-wide state: the DAO session, the current user (its uid is remembered so it is
 * restored at start), the wallet and its token header, and the unread count.
 */
public class AppApplication extends Application {
    private static final String PREFS = "app_user";
    private static final String KEY_UID = "uid";

    private static AppApplication instance;
    private static DaoSession daoSession;
    public static UserItem userItem;
    private static WalletInfo walletItem;
    private static String walletHead;
    private static long walletHeadExpiry;
    private static int unReadcount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUitl.init(this);
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "yangxi-db").getWritableDb()).newSession();
        String uid = getSharedPreferences(PREFS, MODE_PRIVATE).getString(KEY_UID, null);
        userItem = uid == null ? null
                : daoSession.getUserItemDao().queryBuilder().where(UserItemDao.Properties.Uid.eq(uid)).unique();
        new UmengMessageHandler(this).uMengListing();
        // the device token that setPushTags / PushUnRegister send the user's registration with
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                BaseUtil.getSp().edit().putString(BaseUtil.SHARED_UMENG_TOKEN, deviceToken).apply();
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    public static AppApplication getInstance() {
        return instance;
    }

    public static Resources getAppResources() {
        return instance.getResources();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static UserItem getUserItem() {
        return userItem;
    }

    /**
     * Makes item the current user (null logs out).
     */
    public static void setUserItem(UserItem item) {
        userItem = item;
        instance.getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                .putString(KEY_UID, item != null ? item.getUid() : null).apply();
    }

    public static void setUserItemWithDB(UserItem item) {
        daoSession.getUserItemDao().insertOrReplace(item);
        setUserItem(item);
    }

    public void deleteUser(UserItem item) {
        daoSession.getUserItemDao().delete(item);
        if (userItem != null && userItem.getUid().equals(item.getUid())) {
            setUserItem(null);
        }
    }

    public static WalletInfo getWalletItem() {
        return walletItem;
    }

    public static void setWalletItem(WalletInfo item) {
        walletItem = item;
    }

    /**
     * Stores the wallet "Authorization" header ("token_type access_token") valid for validMinutes;
     * (null, 0) clears it.
     */
    public static void setWalletHead(String tokenHeader, int validMinutes) {
        walletHead = tokenHeader;
        walletHeadExpiry = SystemClock.elapsedRealtime() + validMinutes * 60000L;
    }

    /**
     * The wallet header, or null when none is stored or it has expired.
     */
    public static String getWalletHead() {
        return SystemClock.elapsedRealtime() < walletHeadExpiry ? walletHead : null;
    }

    public static int getUnReadcount() {
        return unReadcount;
    }

    public static void setUnReadcount(int count) {
        unReadcount = count;
    }
}
