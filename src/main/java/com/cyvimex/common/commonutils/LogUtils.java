/*
 * Thin wrappers over Log; the one-argument forms use the fixed tag "yangxi".
 */
package com.cyvimex.common.commonutils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "yangxi";

    public static void logd(String msg) {
        Log.d(TAG, msg);
    }

    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void loge(String msg) {
        Log.e(TAG, msg);
    }
}
