package com.cyvimex.yangxi.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

/**
 * One entry of the share panel: a platform share when share_media is set, otherwise a local
 * action (copy, collect, report, delete, push, edit, move).
 */
public class ShareBean implements Serializable {
    private int icon;
    private String name;
    private SHARE_MEDIA share_media;
    private String action;

    public ShareBean(int icon, String name, SHARE_MEDIA share_media, String action) {
        this.icon = icon;
        this.name = name;
        this.share_media = share_media;
        this.action = action;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public SHARE_MEDIA getShare_media() {
        return share_media;
    }

    public String getAction() {
        return action;
    }
}
