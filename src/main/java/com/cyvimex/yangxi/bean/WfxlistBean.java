/*
 * Holds one post as read-only fields: ids and text as Strings, images as a list of addresses, one
 * video address, and a list of ReplayBean replies. With no setters, each field stays null unless
 * filled when the object is built from data.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One post of the Biu share circle: its author, text, uploaded images or video, and replies.
 */
public class WfxlistBean implements Serializable {
    private String tid;
    private String authorid;
    private String author;
    private String message;
    /**
     * Null rather than empty when no images were filled, so check it before iterating.
     */
    private List<String> pics;
    private String video;
    /**
     * Same null rule as pics: a post with no filled replies returns null here, not an empty list.
     */
    private List<ReplayBean> replies;

    public String getTid() {
        return tid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getPics() {
        return pics;
    }

    public String getVideo() {
        return video;
    }

    public List<ReplayBean> getReplies() {
        return replies;
    }
}
