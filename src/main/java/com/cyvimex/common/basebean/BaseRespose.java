/*
 * Holds one server reply. success() is true only for the exact string "0", so a null or missing
 * errcode counts as failure.
 */
package com.cyvimex.common.basebean;

import java.io.Serializable;

/**
 * Response envelope {"errcode":"0","errmsg":"...","data":...}; errcode "0" is success.
 */
public class BaseRespose<T> implements Serializable {
    public String errcode;
    private String errmsg;
    private T data;

    public boolean success() {
        return "0".equals(errcode);
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
