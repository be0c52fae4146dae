// Stand-in for Umeng U-Share (not served): no platform client (WeChat, QQ, Weibo) is installed
// here, so isInstall answers false and sign-in fails.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    public static UMShareAPI get(Activity activity) {
        return new UMShareAPI();
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new Throwable(platform + " client not installed"));
    }

    /** Nothing is held, so nothing to release. */
    public void release() {
    }
}
