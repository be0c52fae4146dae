// Stand-in for Umeng Push (not served): handler for taps on push notifications; does nothing
// unless overridden. The stand-in delivers no taps by itself (reach it via
// PushAgent.getNotificationClickHandler()).
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
