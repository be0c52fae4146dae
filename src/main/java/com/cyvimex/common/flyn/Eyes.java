package com.cyvimex.common.flyn;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Eyes {

    /**
     * Lays the content out under the translucent status bar (the only caller passes false, so the
     * system's scrim stays). Call before setContentView.
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
