/*
 * Carries the values of one push item, such as user, thread and author ids, alert text, page,
 * device list, message text, content and topicDic, as a Serializable bean. It can be filled field
 * by field through setters or all at once through the thirteen-argument constructor; nothing is
 * validated or derived.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;

public class Pushbean  implements Serializable {

    /**
     * The only field the full constructor leaves out, so it stays false unless setNeedUp is called
     * afterwards.
     */
    private boolean needUp;
    private String  uid;
    private  String tid;
    private  String alert;
    private  String types;
    private  String page;
    private  String view_pid;
    private  String devicelist;
    private String authorid;
    private  String id;
    private  String authorName;
    private  String messges;

    public boolean isNeedUp() {
        return needUp;
    }

    public void setNeedUp(boolean needUp) {
        this.needUp = needUp;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getView_pid() {
        return view_pid;
    }

    public void setView_pid(String view_pid) {
        this.view_pid = view_pid;
    }

    public String getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    public String getAuthorid() {
        return authorid;
    }

    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getMessges() {
        return messges;
    }

    public void setMessges(String messges) {
        this.messges = messges;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Declared after their accessors but behaving like the other fields: null until set by a
     * setter or the full constructor.
     */
    private  String content;
    private String topicDic  ;

    public String getTopicDic() {
        return topicDic;
    }

    public void setTopicDic(String topicDic) {
        this.topicDic = topicDic;
    }

    /**
     * Leaves every String null and needUp false, for filling through setters.
     */
    public Pushbean() {
    }

    /**
     * All thirteen parameters are Strings, so passing two of them in swapped order still compiles;
     * callers must follow this exact order, for example messges before content.
     */
    public Pushbean(String uid, String tid, String alert, String types, String page, String view_pid, String devicelist, String authorid, String id, String authorName, String messges, String content, String topicDic) {
        this.uid = uid;
        this.tid = tid;
        this.alert = alert;
        this.types = types;
        this.page = page;
        this.view_pid = view_pid;
        this.devicelist = devicelist;
        this.authorid = authorid;
        this.id = id;
        this.authorName = authorName;
        this.messges = messges;
        this.content = content;
        this.topicDic = topicDic;
    }
}
