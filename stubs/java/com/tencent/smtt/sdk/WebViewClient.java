// Stand-in for the Tencent X5 (TBS) SDK (not served): the page callbacks of com.tencent.smtt.sdk.WebView.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
