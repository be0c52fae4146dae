package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * 单张卡片：名称和状态（"1" 已领取）
 */
public class CardInfo implements Serializable {
    private String name;
    private String status;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }
}
