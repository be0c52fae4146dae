// Stand-in for the NetEase IM SDK (not served): hands out the IM services. There is no IM server:
// MsgService reports no unread messages, AuthService login/logout change nothing.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    static {
        SERVICES.put(MsgService.class, new MsgService() {
            @Override
            public int getTotalUnreadCount() {
                return 0;
            }
        });
        SERVICES.put(AuthService.class, new AuthService() {
            @Override
            public void login(LoginInfo info) {
            }

            @Override
            public void logout() {
            }
        });
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(SERVICES.get(clazz));
    }
}
