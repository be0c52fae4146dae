package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 卡片中心：标题和卡片列表
 */
public class FivemainBean implements Serializable {
    private String title;
    private List<Card> cards;

    public String getTitle() {
        return title;
    }

    public List<Card> getCards() {
        return cards;
    }

    public static class Card implements Serializable {
        private String id;
        private String name;

        public String getName() {
            return name;
        }
    }
}
