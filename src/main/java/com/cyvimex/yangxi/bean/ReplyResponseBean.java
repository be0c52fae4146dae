/*
 * Holds the outcome of a reply request, namely pid, page, errcode, errmsg, pushstatus and
 * devicelist, each with a plain getter and setter and no checks.
 */
package com.cyvimex.yangxi.bean;

public class ReplyResponseBean {
    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getPid() {
        return pid;
    }

    public String getPage() {
        return page;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    private String pid;
    private String page;
    /**
     * An int, so it reads 0 when never set, while the other fields are Strings and read null.
     */
    private int errcode;
    private String errmsg;

    public String getPushstatus() {
        return pushstatus;
    }

    public void setPushstatus(String pushstatus) {
        this.pushstatus = pushstatus;
    }

    private String pushstatus;

    public String getDevicelist() {
        return devicelist;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    private  String devicelist ;
}
