/*
 * Holds an upload result with errcode, errmsg, aid, pic_arr and video_url, and implements
 * Parcelable so it can be passed between Android components. Only errcode, errmsg and aid go
 * through the Parcel; the other two are neither written nor read.
 */
package com.cyvimex.yangxi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadPhotoResponseBean implements Parcelable {


    private String video_url;

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getPic_arr() {
        return pic_arr;
    }

    public void setPic_arr(String pic_arr) {
        this.pic_arr = pic_arr;
    }

    private String pic_arr ;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    /**
     * errcode is a String here, unlike the int error codes in the other response beans.
     */
    private String errcode;
    private String errmsg;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    private String aid;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.errcode);
        dest.writeString(this.errmsg);
        dest.writeString(this.aid);
    }

    public UploadPhotoResponseBean() {
    }

    /**
     * Reads in the same order as writeToParcel, so pic_arr and video_url stay null on the rebuilt
     * copy.
     */
    protected UploadPhotoResponseBean(Parcel in) {
        this.errcode = in.readString();
        this.errmsg = in.readString();
        this.aid = in.readString();
    }

    public static final Parcelable.Creator<UploadPhotoResponseBean> CREATOR = new Parcelable.Creator<UploadPhotoResponseBean>() {
        @Override
        public UploadPhotoResponseBean createFromParcel(Parcel source) {
            return new UploadPhotoResponseBean(source);
        }

        @Override
        public UploadPhotoResponseBean[] newArray(int size) {
            return new UploadPhotoResponseBean[size];
        }
    };

    /**
     * Leaves out video_url, and prints pic_arr without quotes, unlike the other fields.
     */
    @Override
    public String toString() {
        return "UploadPhotoResponseBean{" +
                "errcode='" + errcode + '\'' +
                ", errmsg='" + errmsg + '\'' +
                ", aid='" + aid + '\'' +
                ", pic_arr=" + pic_arr +
                '}';
    }
}
