// Stand-in for the Tencent X5 (TBS) SDK (not served): X5 is a renderer; this hands on to the
// platform android.webkit.WebView, bridging the X5 client and hit-test types.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }

    @Override
    public HitTestResult getHitTestResult() {
        android.webkit.WebView.HitTestResult result = super.getHitTestResult();
        HitTestResult x5 = new HitTestResult(); // UNKNOWN_TYPE, no extra: nothing hit
        if (result != null) { // Robolectric's WebView has none until a test sets one
            x5.setType(result.getType());
            x5.setExtra(result.getExtra());
        }
        return x5;
    }

    /** The platform hit-test result under the X5 name. */
    public static class HitTestResult extends android.webkit.WebView.HitTestResult {
    }
}
