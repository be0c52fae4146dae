package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * Whole response body of a new post; errcode "0" means success. orderno is the order of a paid
 * post, orderno_top the order of a pin.
 */
public class PostResponseBean implements Serializable {
    private String errcode;
    private String errmsg;
    private String orderno;
    private String orderno_top;

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getOrderno_top() {
        return orderno_top;
    }
}
