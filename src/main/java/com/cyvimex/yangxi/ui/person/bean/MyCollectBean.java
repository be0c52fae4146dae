/*
 * Holds the server's answer for the collected-posts list as plain Serializable data with getters
 * only; each entry's template and status codes are described on SectionBean.
 */
package com.cyvimex.yangxi.ui.person.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的收藏: the collected posts of the logged-in user.
 */
public class MyCollectBean implements Serializable {
    /**
     * No setter or constructor assigns any field, so a bean made with new keeps every field null,
     * and callers reading getList must allow for null.
     */
    private List<SectionBean> list;

    public List<SectionBean> getList() {
        return list;
    }

    /**
     * One collected post. template "7", "8" or "9" picks the row layout; pay_status "0"/"1" is an
     * unpaid/paid paid post, otherwise top_status "0"/"1" an unpaid/paid pin.
     */
    public static class SectionBean implements Serializable {
        /**
         * Every field, counts and prices included, is a String, so callers compare against strings
         * such as "7" or "1" rather than numbers.
         */
        private String tid;
        private String template;
        private List<String> pics;
        private String avatar;
        private String author;
        private String subject;
        private String views;
        private String time;
        private String pay_status;
        private String top_status;
        private String orderno;
        private String price;
        private String top_orderno;
        private String top_price;

        public String getTid() {
            return tid;
        }

        public String getTemplate() {
            return template;
        }

        public List<String> getPics() {
            return pics;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getViews() {
            return views;
        }

        public String getTime() {
            return time;
        }

        public String getPay_status() {
            return pay_status;
        }

        public String getTop_status() {
            return top_status;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getPrice() {
            return price;
        }

        public String getTop_orderno() {
            return top_orderno;
        }

        public String getTop_price() {
            return top_price;
        }
    }
}
