package com.cyvimex.yangxi.ui.bbs.bean;

import java.io.Serializable;

/**
 * One row of the post composer. isPic is the row kind (PostActivity.PIC, TEXT, TYPE, TITILE,
 * SUBTYPE); aid is set once the row's image is uploaded.
 */
public class ComplexTextBean implements Serializable {
    private String text;
    private String image;
    private int isPic;
    private String aid;

    public ComplexTextBean(String text, String image, int isPic) {
        this.text = text;
        this.image = image;
        this.isPic = isPic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImage() {
        return image;
    }

    public int getIsPic() {
        return isPic;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
