// Stand-in for the NetEase IM SDK (not served): message service; no IM server here, so nothing is unread.
package com.netease.nimlib.sdk.msg;

public interface MsgService {
    int getTotalUnreadCount();
}
