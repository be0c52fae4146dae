/*
 * Holds phone and balance as Strings. Only balance has a setter, so it can be replaced in place
 * while phone keeps its first value.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * 云钱包信息
 */
public class WalletInfo implements Serializable {
    private String phone;
    private String balance;

    public String getPhone() {
        return phone;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
