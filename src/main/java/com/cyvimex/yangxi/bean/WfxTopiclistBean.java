/*
 * Holds one topic's data: title, intro, detail image, counts, a web url, the topic's posts as
 * WfxlistBean items, a part_avatars list of Strings, and paging values for those posts. It is
 * Serializable and has only plain accessors; without a toString override, logging it prints the
 * default class-and-hash text.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

public class WfxTopiclistBean implements Serializable {
    private String title;
    private String detailimg;
    /**
     * involcount and piccount are Strings while totalcount is an int, so combining them needs
     * parsing, for example Integer.parseInt("12") + totalcount.
     */
    private String involcount;
    private String piccount;
    private String topic_weiurl;
    private int totalcount;
    /**
     * id is an int here and reads 0 when unset.
     */
    private int id;
    /**
     * posts_pagecount and posts_totalpage are separate counters; nothing here checks one against
     * the other.
     */
    private int posts_pagecount;
    private int posts_totalpage;
    private int hastopic;
    /**
     * post_info and part_avatars are stored and returned by reference and are null until set.
     */
    private List<WfxlistBean> post_info;
    private List<String> part_avatars;
    private String intro;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getPosts_pagecount() {
        return posts_pagecount;
    }

    public void setPosts_pagecount(int posts_pagecount) {
        this.posts_pagecount = posts_pagecount;
    }

    public int getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(int posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public int getHastopic() {
        return hastopic;
    }

    public void setHastopic(int hastopic) {
        this.hastopic = hastopic;
    }

    public List<WfxlistBean> getPost_info() {
        return post_info;
    }

    public void setPost_info(List<WfxlistBean> post_info) {
        this.post_info = post_info;
    }

    public List<String> getPart_avatars() {
        return part_avatars;
    }

    public void setPart_avatars(List<String> part_avatars) {
        this.part_avatars = part_avatars;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetailimg() {
        return detailimg;
    }

    public void setDetailimg(String detailimg) {
        this.detailimg = detailimg;
    }

    public String getInvolcount() {
        return involcount;
    }

    public void setInvolcount(String involcount) {
        this.involcount = involcount;
    }

    public String getPiccount() {
        return piccount;
    }

    public void setPiccount(String piccount) {
        this.piccount = piccount;
    }

    public String getTopic_weiurl() {
        return topic_weiurl;
    }

    public void setTopic_weiurl(String topic_weiurl) {
        this.topic_weiurl = topic_weiurl;
    }
}
