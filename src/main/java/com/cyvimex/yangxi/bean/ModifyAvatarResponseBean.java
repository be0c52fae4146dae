package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * Whole response body of the avatar upload; errcode "0" means success.
 */
public class ModifyAvatarResponseBean implements Serializable {
    private String errcode;
    private String avatar;

    public String getErrcode() {
        return errcode;
    }

    public String getAvatar() {
        return avatar;
    }
}
