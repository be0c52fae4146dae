package com.cyvimex.yangxi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Live categories.
 */
public class LiveTypeResBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<CataListEntity> cataList;

        public List<CataListEntity> getCataList() {
            return cataList;
        }

        public static class CataListEntity implements Serializable {
            private String icon;
            private String cataName;

            public String getIcon() {
                return icon;
            }

            public String getCataName() {
                return cataName;
            }
        }
    }
}
