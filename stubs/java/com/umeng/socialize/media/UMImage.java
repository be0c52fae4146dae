// Stand-in for Umeng U-Share (not served): a share thumbnail, from a drawable resource or a URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
