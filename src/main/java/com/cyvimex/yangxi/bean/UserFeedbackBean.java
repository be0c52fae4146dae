/*
 * Wraps the feedback address one level down, so callers read getData().getUrl(). Either step gives
 * null when that part was never filled.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * Feedback page address.
 */
public class UserFeedbackBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
