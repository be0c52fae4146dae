/*
 * Shows a web page inside an X5 web view under a title bar that can be hidden. dlyContent must be
 * called before initView runs, since initData reads the title, address and header flag it stores.
 * initView starts a progress dialog, and initData loads the server's setauth.php with the app's
 * web headers, leaving the wanted address in BaseUtil.link. The page client then routes link taps
 * and, on each finished page, stops the dialog and turns the back area into web history
 * navigation.
 */
package com.cyvimex.yangxi.ui.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.Bind;

import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.base.BaseFragment;
import com.cyvimex.yangxi.ui.bbs.activity.ThreadInfoActivity;
import com.cyvimex.yangxi.ui.member.login.activity.LoginMainActivity;
import com.cyvimex.yangxi.ui.person.activity.PersonIndexActivity;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.widget.CommonTitleBar;
import com.cyvimex.yangxi.x5.X5WebView;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DlyFragment extends BaseFragment {

    @Bind(R.id.wbv_x5)
    X5WebView wbvX5;
    @Bind(R.id.title)
    CommonTitleBar title;

    private String srrTitle;
    /**
     * Stays null, and is copied into BaseUtil.link as null, if dlyContent was never called.
     */
    private String urlString = null;
    private boolean isHeadShow;

    @Override
    protected int getLayoutResource() {
        return R.layout.dreamgame_lay;
    }


    public void dlyContent(String title, String url, boolean isHeadShow) {
        this.srrTitle = title;
        this.urlString = url;
        this.isHeadShow = isHeadShow;
    }

    @Override
    public void initPresenter() {

    }

    private void initData() {
        title.setTitle(srrTitle);
        title.setUser();
        title.setVisibility(isHeadShow ? View.VISIBLE : View.GONE);


        wbvX5.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                com.tencent.smtt.sdk.WebView.HitTestResult hit = view.getHitTestResult();
                // A tap whose hit result carries extra data and whose address starts with http
                // opens in ThreadInfoActivity as type 6 instead of in this view. Returning true
                // stops the web view from loading it.
                if (hit.getExtra() != null && (url.startsWith("http") || url.startsWith("https"))) {
                    Intent in = new Intent(getContext(), ThreadInfoActivity.class);
                    in.putExtra("url", url);
                    in.putExtra("type", 6);
                    getContext().startActivity(in);
                    return true;
                }
                // 对非http/https协议的地址进行处理
                if (!(url.startsWith("http") || url.startsWith("https"))) {
                    // 如果非http/https并且包含了协议，交给系统处理
                    if (url.contains("://")) {
                        // An address with another scheme goes to the system. If no app takes it,
                        // the exception is swallowed and the false below lets the web view try it.
                        try {
                            Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            getContext().startActivity(in);
                            return true;
                        } catch (Exception e) {

                        }
                    }
                    return false;
                }

                // An http address without hit data loads in this web view.
                return false;

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopProgressDialog();//加载完成

                // Once the view has history, the back area steps back through it instead of
                // opening the profile.
                if (wbvX5 != null && wbvX5.canGoBack()) {
                    title.setBack();

                    title.lay_image_back.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (wbvX5.canGoBack()) {
                                wbvX5.goBack();
                            }
                        }
                    });
                } else {
                    title.setUser();
                }
            }
        });


        BaseUtil.link  = urlString;
        String setauth = ApiConstants.ServerAddress + "setauth.php";
        wbvX5.loadUrl(setauth, BaseUtil.setWebHead());


        // Until a page with history finishes, the back area opens the profile when logged in and
        // the login screen otherwise.
        title.lay_image_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (BaseUtil.isLogin()) {
                    getActivity().startActivity(new Intent(getActivity(), PersonIndexActivity.class));
                } else {
                    LoginMainActivity.startMine(getActivity(), null);
                }
            }
        });
    }


    @Override
    protected void initView() {
        startProgressDialog();
        initData();

    }
}
