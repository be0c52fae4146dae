package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * 支付方式开关：pay_type 为 wechat 或 alipay，pay_status "1" 为开启
 */
public class PaymentSwitchBean implements Serializable {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private String pay_type;
        private String pay_status;

        public String getPay_type() {
            return pay_type;
        }

        public String getPay_status() {
            return pay_status;
        }
    }
}
