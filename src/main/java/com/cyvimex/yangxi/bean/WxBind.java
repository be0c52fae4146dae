package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * WeChat bind result: tag "1" means bound to this account.
 */
public class WxBind implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "WxBind{tag='" + tag + "'}";
    }
}
