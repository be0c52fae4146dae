/*
 * Holds the channel code, user name and signature of a wallet query request. It has setters only,
 * so callers fill it but never read it back through its own methods.
 */
package com.cyvimex.yangxi.ui.wallet.bean;

import java.io.Serializable;

/**
 * 钱包信息查询请求，sign 为空时计算签名（Gson 不输出 null）
 */
public class OpenWallbean implements Serializable {
    private String channelcode;
    private String username;
    private String sign;

    public void setChannelcode(String channelcode) {
        this.channelcode = channelcode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
