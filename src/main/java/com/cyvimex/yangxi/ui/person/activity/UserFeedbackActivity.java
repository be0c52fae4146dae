/*
 * Opens a feedback page by asking the server for its address and loading that address into an X5
 * web view. initView sets the title and requests the feedback data with an empty argument through
 * Api.getDefault(10). The subscription is added to mRxManager. On success, the URL from the
 * response's data is logged and loaded into wbv_x5.
 */
package com.cyvimex.yangxi.ui.person.activity;

import butterknife.Bind;

import com.cyvimex.common.baserx.RxHelper;
import com.cyvimex.common.baserx.RxSubscriber;
import com.cyvimex.common.commonutils.LogUtils;
import com.cyvimex.yangxi.R;
import com.cyvimex.yangxi.api.Api;
import com.cyvimex.yangxi.base.BaseActivity;
import com.cyvimex.yangxi.bean.UserFeedbackBean;
import com.cyvimex.yangxi.x5.X5WebView;

/**
 * 用户反馈
 */

public class UserFeedbackActivity extends BaseActivity {

    @Bind(R.id.wbv_x5)
    X5WebView wbv_x5;

    @Override
    public int getLayoutId() {
        return R.layout.act_user_feedback;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        commonTitleBar.setMyCenterTitleStyle("用户反馈");
        mRxManager.add(Api.getDefault(10).getFeedbackQequest("")
                .compose(RxHelper.<UserFeedbackBean>handleResult())
                .subscribe(new RxSubscriber<UserFeedbackBean>(mContext, false) {
                    @Override
                    protected void _onNext(UserFeedbackBean userFeedbackBean) {
                        String url = userFeedbackBean.getData().getUrl();
                        LogUtils.logd(url);
                        wbv_x5.loadUrl(url);
                    }

                    // A failed request only reaches this empty handler, so no URL is loaded and
                    // nothing on screen changes.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }
}
