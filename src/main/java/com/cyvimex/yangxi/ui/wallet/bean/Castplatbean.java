/*
 * Carries an order between Android components as a Parcelable of fourteen strings, written and
 * read back in one fixed order.
 */
package com.cyvimex.yangxi.ui.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 收银平台订单：phone 不为空为打赏，appcode 不为空为收银平台订单
 */
public class Castplatbean implements Parcelable {
    private String name;
    private String phone;
    private String money;
    private String remark;
    private String appcode;
    private String outtradeno;
    private String outtradetitle;
    private String outtradedetail;
    private String attachmsg;
    private String expiredtime;
    private String kkuserid;
    private String authorid;
    private String tid;
    private String type;

    /**
     * Lets a sender build an empty order and fill it through the setters.
     */
    public Castplatbean() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them; moving or adding a field
     * in one method without the other shifts every later value into the wrong field. Null strings
     * survive the round trip.
     */
    protected Castplatbean(Parcel in) {
        name = in.readString();
        phone = in.readString();
        money = in.readString();
        remark = in.readString();
        appcode = in.readString();
        outtradeno = in.readString();
        outtradetitle = in.readString();
        outtradedetail = in.readString();
        attachmsg = in.readString();
        expiredtime = in.readString();
        kkuserid = in.readString();
        authorid = in.readString();
        tid = in.readString();
        type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(money);
        dest.writeString(remark);
        dest.writeString(appcode);
        dest.writeString(outtradeno);
        dest.writeString(outtradetitle);
        dest.writeString(outtradedetail);
        dest.writeString(attachmsg);
        dest.writeString(expiredtime);
        dest.writeString(kkuserid);
        dest.writeString(authorid);
        dest.writeString(tid);
        dest.writeString(type);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the order holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this static field up by name to rebuild instances from a Parcel; newArray
     * returns an array of nulls of the given size.
     */
    public static final Creator<Castplatbean> CREATOR = new Creator<Castplatbean>() {
        @Override
        public Castplatbean createFromParcel(Parcel in) {
            return new Castplatbean(in);
        }

        @Override
        public Castplatbean[] newArray(int size) {
            return new Castplatbean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * remark, attachmsg, expiredtime, authorid, tid and type have no setter, so an order built in
     * code and filled through setters leaves them null.
     */
    public String getRemark() {
        return remark;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getOuttradeno() {
        return outtradeno;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

    public String getOuttradetitle() {
        return outtradetitle;
    }

    public void setOuttradetitle(String outtradetitle) {
        this.outtradetitle = outtradetitle;
    }

    public String getOuttradedetail() {
        return outtradedetail;
    }

    public void setOuttradedetail(String outtradedetail) {
        this.outtradedetail = outtradedetail;
    }

    public String getAttachmsg() {
        return attachmsg;
    }

    public String getExpiredtime() {
        return expiredtime;
    }

    public String getKkuserid() {
        return kkuserid;
    }

    public void setKkuserid(String kkuserid) {
        this.kkuserid = kkuserid;
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getTid() {
        return tid;
    }

    public String getType() {
        return type;
    }
}
