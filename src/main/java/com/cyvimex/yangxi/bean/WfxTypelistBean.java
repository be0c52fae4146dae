/*
 * Holds a topic-type listing: the type id and name, a page number and counts, and three
 * HottopicInfo lists named topic, jointopic and isrectopic, with hasjointopic as an int alongside
 * them. It is Serializable, with plain accessors and a toString covering all nine fields.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

public class WfxTypelistBean implements Serializable {
    /**
     * page and page_count are separate ints and both read 0 when never set.
     */
    private int page;

    private int typeid;
    private int totalcount;
    private int page_count;
    /**
     * Kept apart from jointopic; nothing here ties this value to whether that list is null or
     * empty.
     */
    private int hasjointopic;
    private List<HottopicInfo> jointopic;
    private List<HottopicInfo> topic;
    private List<HottopicInfo>isrectopic;
    private String type;

    public List<HottopicInfo> getTopic() {
        return topic;
    }

    public void setTopic(List<HottopicInfo> topic) {
        this.topic = topic;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public int getHasjointopic() {
        return hasjointopic;
    }

    public void setHasjointopic(int hasjointopic) {
        this.hasjointopic = hasjointopic;
    }

    public List<HottopicInfo> getJointopic() {
        return jointopic;
    }

    public void setJointopic(List<HottopicInfo> jointopic) {
        this.jointopic = jointopic;
    }

    public List<HottopicInfo> getIsrectopic() {
        return isrectopic;
    }

    public void setIsrectopic(List<HottopicInfo> isrectopic) {
        this.isrectopic = isrectopic;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Quotes only type, the single String field; the lists print through their own toString and
     * print null when unset.
     */
    @Override
    public String toString() {
        return "WfxTypelistBean{" +
                "page=" + page +
                ", typeid=" + typeid +
                ", totalcount=" + totalcount +
                ", page_count=" + page_count +
                ", hasjointopic=" + hasjointopic +
                ", jointopic=" + jointopic +
                ", topic=" + topic +
                ", isrectopic=" + isrectopic +
                ", type='" + type + '\'' +
                '}';
    }
}
