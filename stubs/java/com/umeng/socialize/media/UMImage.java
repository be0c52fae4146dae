// Stand-in for Umeng U-Share (not served): a share thumbnail, from a drawable resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int mResId;
    private final String mUrl;

    public UMImage(Context context, int resId) {
        mResId = resId;
        mUrl = null;
    }

    public UMImage(Context context, String url) {
        mResId = 0;
        mUrl = url;
    }
}
