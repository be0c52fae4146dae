/*
 * Holds one reply entry as five String fields: author, authorid, message, pid and requtename,
 * behind plain getters and setters, and is Serializable so it can travel as one object.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * Every field starts null; nothing here checks or trims the values set.
 */
public class ReplayBean implements Serializable {

    private String  author  ;
    private String  message  ;

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    private String  authorid  ;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    private String  pid  ;

    public String getRequtename() {
        return requtename;
    }

    public void setRequtename(String requtename) {
        this.requtename = requtename;
    }

    private  String requtename  ;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
