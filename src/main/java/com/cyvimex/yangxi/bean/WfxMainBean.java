/*
 * Holds a main feed result: hot post, topic and post lists plus page counts for topics and posts
 * and a hastopic value. It is Serializable, and toString prints every field, calling toString on
 * each list and so on each element.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

public class WfxMainBean implements Serializable {
    /**
     * Lists are stored and returned as the same reference, so changes to a returned list show in
     * this bean.
     */
    private List<HotpostInfo>hot_post;
    private List<HottopicInfo> topics;
    private List<WfxlistBean> posts;
    /**
     * The int counters default to 0 when never set, so a missing count and a zero count look the
     * same.
     */
    private int topics_pagecount;
    private int topics_totalpage;
    /**
     * hastopic is an int, not a boolean; nothing here limits it to 0 or 1.
     */
    private int hastopic;
    private int posts_totalpage;
    private int posts_pagecount;

    public List<HotpostInfo> getHot_post() {
        return hot_post;
    }

    public void setHot_post(List<HotpostInfo>hot_post) {
        this.hot_post = hot_post;
    }

    public List<HottopicInfo> getTopics() {
        return topics;
    }

    public void setTopics(List<HottopicInfo> topics) {
        this.topics = topics;
    }

    public List<WfxlistBean> getPosts() {
        return posts;
    }

    public void setPosts(List<WfxlistBean> posts) {
        this.posts = posts;
    }

    public int getTopics_pagecount() {
        return topics_pagecount;
    }

    public void setTopics_pagecount(int topics_pagecount) {
        this.topics_pagecount = topics_pagecount;
    }

    public int getTopics_totalpage() {
        return topics_totalpage;
    }

    public void setTopics_totalpage(int topics_totalpage) {
        this.topics_totalpage = topics_totalpage;
    }

    public int getHastopic() {
        return hastopic;
    }

    public void setHastopic(int hastopic) {
        this.hastopic = hastopic;
    }

    public int getPosts_totalpage() {
        return posts_totalpage;
    }

    public void setPosts_totalpage(int posts_totalpage) {
        this.posts_totalpage = posts_totalpage;
    }

    public int getPosts_pagecount() {
        return posts_pagecount;
    }

    public void setPosts_pagecount(int posts_pagecount) {
        this.posts_pagecount = posts_pagecount;
    }

    /**
     * Output length grows with the lists, since each element's own toString is included; a null
     * list prints as null.
     */
    @Override
    public String toString() {
        return "WfxMainBean{" +
                "hot_post=" + hot_post +
                ", topics=" + topics +
                ", posts=" + posts +
                ", topics_pagecount=" + topics_pagecount +
                ", topics_totalpage=" + topics_totalpage +
                ", hastopic=" + hastopic +
                ", posts_totalpage=" + posts_totalpage +
                ", posts_pagecount=" + posts_pagecount +
                '}';
    }
}
