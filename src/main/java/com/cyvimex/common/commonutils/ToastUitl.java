package com.cyvimex.common.commonutils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts on the application context, which the Application hands over with init(this) in onCreate.
 */
public class ToastUitl {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shown in the middle of the screen, for input mistakes.
     */
    public static void showError(String msg) {
        Toast toast = Toast.makeText(sContext, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
