// Stand-in for the NetEase IM SDK (not served): hands out the IM services. There is no IM server:
// MsgService reports no unread messages, AuthService login/logout change nothing.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

public class NIMClient {
    private static final Services SERVICES = new Services();

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES);
    }

    private static class Services implements MsgService, AuthService {
        @Override
        public int getTotalUnreadCount() {
            return 0;
        }

        @Override
        public void login(LoginInfo info) {
        }

        @Override
        public void logout() {
        }
    }
}
