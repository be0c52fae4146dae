/*
 * Holds a wallet token answer. The lifetime is kept as text, so any arithmetic with expires_in
 * needs parsing first.
 */
package com.cyvimex.yangxi.ui.wallet.bean;

import java.io.Serializable;

/**
 * 钱包令牌，expires_in 为有效分钟数
 */
public class WallTokenbean implements Serializable {
    private String access_token;
    private String token_type;
    private String expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public String getExpires_in() {
        return expires_in;
    }
}
