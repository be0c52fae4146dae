/*
 * Shows either a forum thread page or a plain web page in an X5 web view, and opens an action
 * panel from the title bar's share button. initView derives url from the tid or url extra, then
 * load() opens it and, for threads only, fetches a ThreadInfoBean into info. share() reads info to
 * choose which rows to offer, while the overridden collect() and delete() act on the same thread
 * through tidJson(). A RESULT_OK return for request 110 repeats load(), which refreshes both the
 * page and info.
 */
package com.cyvimex.yangxi.ui.bbs.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.ToastUitl;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.api.ApiConstants;
import com.cyvimex.yangxi.api.ApiService;
import com.cyvimex.yangxi.app.AppApplication;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.ShareBean;
import com.cyvimex.yangxi.ui.bbs.bean.ThreadInfoBean;
import com.cyvimex.yangxi.ui.main.adapter.SharechildAdapter;
import com.cyvimex.yangxi.utils.BaseUtil;
import com.cyvimex.yangxi.utils.ShareCallBack_Son;
import com.cyvimex.yangxi.x5.X5WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wevey.selector.dialog.NormalShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情（tid：服务器的帖子页）或网页（url；type 6 为外部链接，不带登录信息）；标题栏“分享”打开分享面板
 */
public class ThreadInfoActivity extends BaseActivity implements ShareCallBack_Son {
    private X5WebView wbvX5;
    /**
     * Null or empty marks a plain URL page; then no thread info is fetched, so the collect,
     * report, push and owner rows never appear.
     */
    private String tid;
    private String url;
    /**
     * Null until the thread info request succeeds, and always null for URL pages; share() uses it
     * to decide between the short and the full panel.
     */
    private ThreadInfoBean info;

    @Override
    public int getLayoutId() {
        // The layout only has to provide the wbv_x5 view that initView looks up.
        return R.layout.act_user_feedback;
    }

    /**
     * No presenter is used; every request here is issued directly through Api and registered with
     * mRxManager.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        wbvX5 = (X5WebView) findViewById(R.id.wbv_x5);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        wbvX5.setWebViewClient(new WebViewClient());
        tid = getIntent().getStringExtra("tid");
        // A tid wins over any url extra: for tid "42" the page is ServerAddress + "thread?tid=42",
        // and the url extra is ignored.
        url = TextUtils.isEmpty(tid) ? getIntent().getStringExtra("url") : ApiConstants.ServerAddress + "thread?tid=" + tid;
        commonTitleBar.setTitle(getIntent().getStringExtra("name"));
        commonTitleBar.setRightText("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        load();
    }

    private void load() {
        // The type extra defaults to 0, so thread pages and every type other than 6 load with the
        // headers from BaseUtil.setWebHead().
        if (getIntent().getIntExtra("type", 0) == 6) {
            wbvX5.loadUrl(url);
        } else {
            wbvX5.loadUrl(url, BaseUtil.setWebHead());
        }
        // Plain URL pages stop here and leave info null.
        if (TextUtils.isEmpty(tid)) {
            return;
        }
        mRxManager.add(Api.getDefault(2).getThreadInfo(tidJson())
                .compose(RxHelper.<ThreadInfoBean>handleResult())
                .subscribe(new RxSubscriber<ThreadInfoBean>(this, false) {
                    @Override
                    protected void _onNext(ThreadInfoBean bean) {
                        // On a later reload the new bean replaces the old one; if that reload
                        // fails, the previous info is kept.
                        info = bean;
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * 平台分享与复制对所有页面；收藏、举报、推荐要帖子信息已到；编辑、移动、删除只给楼主
     */
    private void share() {
        NormalShareDialog dialog = new NormalShareDialog(this);
        List<ShareBean> rows = new ArrayList<>();
        rows.add(new ShareBean(android.R.drawable.ic_menu_share, "微信", SHARE_MEDIA.WEIXIN, null));
        rows.add(new ShareBean(android.R.drawable.ic_menu_share, "朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE, null));
        rows.add(new ShareBean(android.R.drawable.ic_menu_share, "QQ", SHARE_MEDIA.QQ, null));
        rows.add(new ShareBean(android.R.drawable.ic_menu_agenda, "复制链接", null, "copy"));
        SharechildAdapter adapter = new SharechildAdapter(this, rows, shareListener, dialog);
        // Without thread info the panel keeps only the three platforms and copy, and the share
        // data passes the url twice, with the name extra as the title.
        if (info == null) {
            adapter.setShareData(null, url, getIntent().getStringExtra("name"), url, null, null, null, null);
        } else {
            // The label follows is_collect at the moment the panel opens: "1" offers 取消收藏, and
            // anything else, including null, offers 收藏.
            rows.add(new ShareBean(android.R.drawable.btn_star_big_off, "1".equals(info.getIs_collect()) ? "取消收藏" : "收藏", null, "collect"));
            rows.add(new ShareBean(android.R.drawable.ic_dialog_alert, "举报", null, "report"));
            rows.add(new ShareBean(android.R.drawable.ic_menu_send, "推荐", null, "push"));
            // isLogin() is checked first, so getUserItem() is only read for a logged-in user; the
            // owner rows appear only when that uid equals the thread's authorid.
            if (BaseUtil.isLogin() && AppApplication.getUserItem().getUid().equals(info.getAuthorid())) {
                rows.add(new ShareBean(android.R.drawable.ic_menu_edit, "编辑", null, "edit"));
                rows.add(new ShareBean(android.R.drawable.ic_menu_directions, "移动", null, "move"));
                rows.add(new ShareBean(android.R.drawable.ic_menu_delete, "删除", null, "delete"));
            }
            adapter.setShareData(null, url, info.getSubject(), info.getMessage(), "bbs", tid, info.getFid(), info.getPid());
        }
        adapter.setSharedSon(this);
        dialog.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Created with the activity, before share() can run, and handed to every SharechildAdapter;
     * onStart does nothing and each of the three outcomes only shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUitl.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUitl.showShort("分享已取消");
        }
    };

    @Override
    public void collect() {
        // Reads info without a null check, so it relies on info having loaded; share() adds the
        // collect row only in that case. The state is captured before the request: with is_collect
        // "1" it calls uncollectThread, and on success it stores "0" and shows 已取消收藏.
        final boolean collected = "1".equals(info.getIs_collect());
        ApiService api = Api.getDefault(2);
        mRxManager.add((collected ? api.uncollectThread(tidJson()) : api.collectThread(tidJson()))
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, true) {
                    @Override
                    protected void _onNext(Object o) {
                        // Only a successful response flips the flag, so a failed request leaves
                        // the next panel's label unchanged.
                        info.setIs_collect(collected ? "0" : "1");
                        ToastUitl.showShort(collected ? "已取消收藏" : "收藏成功");
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void delete() {
        mRxManager.add(Api.getDefault(2).deleteThread(tidJson())
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxSubscriber<Object>(this, true) {
                    @Override
                    protected void _onNext(Object o) {
                        ToastUitl.showShort("删除成功");
                        // After a successful delete the activity closes, so the deleted thread is
                        // no longer shown.
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * Builds the body shared by getThreadInfo, collect, uncollect and delete: for tid "42" it
     * returns {"tid":"42"}. A JSONException is only printed, and the object is still returned.
     */
    private String tidJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * 分享面板的“编辑”（请求 110）保存后重新加载
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // load() also refetches info, so the next share panel uses the edited subject and
            // message.
            load();
        }
    }
}
