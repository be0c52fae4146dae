/*
 * Read-only holder of a wallet order answer. Callers branch on payType themselves to pick either
 * signstr or cfurl.
 */
package com.cyvimex.yangxi.ui.wallet.bean;

import java.io.Serializable;

/**
 * 钱包下单结果：payType "1" 支付宝（signstr），"2" 网页收银台（cfurl）
 */
public class WalletOrderInfo implements Serializable {
    private String payType;
    private String signstr;
    private String cfurl;

    public String getPayType() {
        return payType;
    }

    public String getSignstr() {
        return signstr;
    }

    public String getCfurl() {
        return cfurl;
    }
}
