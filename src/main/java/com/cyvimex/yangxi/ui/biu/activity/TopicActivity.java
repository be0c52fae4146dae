/*
 * Builds a title bar over a full-size WebView in code and loads the page for the tid extra. The
 * address comes from pageUrl, which subclasses such as BiuinfoActivity override.
 */
package com.cyvimex.yangxi.ui.biu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.widget.CommonTitleBar;

/**
 * 话题详情：按tid打开论坛服务器上的话题页
 */
public class TopicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        CommonTitleBar title = new CommonTitleBar(this);
        // Falls back to 话题 when no name extra was sent.
        title.setTitle(getIntent().hasExtra("name") ? getIntent().getStringExtra("name") : "话题");
        title.setBack();
        root.addView(title, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WebView webView = new WebView(this);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(root);
        // If the tid extra is missing, Java string concatenation puts the text null into the
        // address.
        webView.loadUrl(pageUrl(getIntent().getStringExtra("tid")));
    }

    protected String pageUrl(String tid) {
        return ApiConstants.ServerAddress31 + "index.php?/api/sharecircle/topic/topic_detail/" + tid;
    }
}
