package com.cyvimex.yangxi.ui.nim;

import android.content.Context;

import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.yangxi.greendao.Entity.UserItem;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 云信: the IM account is the user's uid, its token the user's auth.
 */
public class NimUtil {

    public static void login(Context context, UserItem user) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.getUid(), user.getAuth()));
    }

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
    }

    /**
     * The IM SDK here offers no profile service, so the new head (a local path) is only logged;
     * the app's own server gets it through saveUserHead.
     */
    public static void updatehead(String localPath) {
        LogUtils.logd("NimUtil", "updatehead " + localPath);
    }
}
