package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * App version check: code 0 is OK, result.status "0" means no update.
 */
public class AppUpdateResponseBean implements Serializable {
    private int code;
    private ResultEntity result;

    public int getCode() {
        return code;
    }

    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity implements Serializable {
        private String status;
        private String version;
        /**
         * Items separated by ";".
         */
        private String summary;
        private String download_url;
        /**
         * "0" lets the user dismiss the update.
         */
        private String force;

        public String getStatus() {
            return status;
        }

        public String getVersion() {
            return version;
        }

        public String getSummary() {
            return summary;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getForce() {
            return force;
        }
    }
}
