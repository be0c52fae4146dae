package com.cyvimex.yangxi.ui.bbs.bean;

import java.io.Serializable;

/**
 * A board (版块) that can be posted to.
 */
public class ModuleBean implements Serializable {
    private String fid;
    private String name;

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}
