/*
 * Reuses TopicActivity's screen and title handling and changes only the page address:
 * WFX_Detail_IP followed directly by the tid.
 */
package com.cyvimex.yangxi.ui.biu.activity;

import com.cyvimex.yangxi.api.ApiConstants;

/**
 * Biu帖子详情：按tid打开帖子的分享查看页
 */
public class BiuinfoActivity extends TopicActivity {

    @Override
    protected String pageUrl(String tid) {
        return ApiConstants.WFX_Detail_IP + tid;
    }
}
