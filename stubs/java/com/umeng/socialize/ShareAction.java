// Stand-in for Umeng U-Share (not served): no platform client is installed here, so share() tells
// the callback it started and then failed.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public void share() {
        mListener.onStart(mPlatform);
        mListener.onError(mPlatform, new Throwable(mPlatform + " client not installed"));
    }
}
