// Stand-in for Umeng Push (not served): one agent per application that keeps the registered
// handlers and the enabled switch; no network, so no message arrives by itself.
package com.umeng.message;

import android.content.Context;

import com.taobao.accs.ACCSManager;

public class PushAgent {
    private static PushAgent sInstance;
    boolean enabled = true;
    private UmengMessageHandler mMessageHandler;
    private UmengNotificationClickHandler mClickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || ACCSManager.mContext != app) {
            sInstance = new PushAgent();
            ACCSManager.mContext = app;
        }
        return sInstance;
    }

    /**
     * Registers this device for push: the token is made on the device, as no push service is reached.
     */
    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(java.util.UUID.randomUUID().toString().replace("-", ""));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return mMessageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        mClickHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return mClickHandler;
    }

    /** The stand-in writes no log. */
    public void setDebugMode(boolean debug) {
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }
}
