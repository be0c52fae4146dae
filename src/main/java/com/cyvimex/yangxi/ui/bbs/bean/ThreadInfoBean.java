/*
 * Thread detail read by ThreadInfoActivity for its action panel; only is_collect changes after
 * loading.
 */
package com.cyvimex.yangxi.ui.bbs.bean;

import java.io.Serializable;

/**
 * 帖子详情页的分享与管理信息：所在版块、楼主、标题，当前用户是否已收藏（"1"）
 */
public class ThreadInfoBean implements Serializable {
    private String fid;
    private String pid;
    /**
     * Compared with the logged-in uid to decide whether the owner actions are shown.
     */
    private String authorid;
    private String subject;
    private String message;
    /**
     * "1" means collected; collect() stores "0" or "1" after a successful request.
     */
    private String is_collect;

    public String getFid() {
        return fid;
    }

    public String getPid() {
        return pid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getSubject() {
        return subject;
    }

    public String getMessage() {
        return message;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
