/*
 * Holds one page of a list response: an int error code, a message, a pages value and a list of
 * ListEntity rows. Accessors store and return references directly, so the list from getList is the
 * bean's own and edits to it change the bean.
 */
package com.cyvimex.yangxi.bean;

import java.util.List;

//悬赏列表
public class RewardListResponse {
    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getPages() {
        return pages;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * pages is a String while errcode is an int, so any numeric use of pages needs parsing by the
     * caller.
     */
    private String pages;
    private int errcode;
    private String errmsg;
    /**
     * Null until setList is called, so callers must check it before iterating.
     */
    private List<ListEntity> list;

    /**
     * One row of the list. Every field, including score and date, is a String, so sorting rows by
     * score compares text unless the caller converts it first; for example "9" sorts after "10" as
     * text.
     */
    public static class ListEntity {
        public void setId(String id) {
            this.id = id;
        }

        public void setRuid(String ruid) {
            this.ruid = ruid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setAuid(String auid) {
            this.auid = auid;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public String getRuid() {
            return ruid;
        }

        public String getUsername() {
            return username;
        }

        public String getAuid() {
            return auid;
        }

        public String getTid() {
            return tid;
        }

        public String getScore() {
            return score;
        }

        public String getScore_name() {
            return score_name;
        }

        public String getDate() {
            return date;
        }

        public String getAvatar() {
            return avatar;
        }

        private String id;
        private String ruid;
        private String username;
        private String auid;
        private String tid;
        private String score;
        private String score_name;
        private String date;
        private String avatar;
    }
}
