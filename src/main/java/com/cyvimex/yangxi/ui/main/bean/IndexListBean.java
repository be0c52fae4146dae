package com.cyvimex.yangxi.ui.main.bean;

import java.io.Serializable;

/**
 * One thread row of the home lists (关注, 首页, 头条).
 */
public class IndexListBean implements Serializable {
    private String tid;
    private String subject;

    public String getTid() {
        return tid;
    }

    public String getSubject() {
        return subject;
    }
}
