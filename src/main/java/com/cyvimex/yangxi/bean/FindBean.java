package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页：入口列表，每项一个名称和H5地址
 */
public class FindBean implements Serializable {
    private List<Entry> list;

    public List<Entry> getList() {
        return list;
    }

    public static class Entry implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
