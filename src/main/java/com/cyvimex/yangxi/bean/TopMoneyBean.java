/*
 * Holds one pin option as three Strings set by the constructor. It has no setters, and price and
 * days stay unparsed text.
 */
package com.cyvimex.yangxi.bean;

import java.io.Serializable;

/**
 * One pin duration of the picker; days "-1" means no pin.
 */
public class TopMoneyBean implements Serializable {
    private String name;
    private String price;
    /**
     * Kept as a String, so the no-pin marker is the text "-1", not a number.
     */
    private String days;

    public TopMoneyBean(String name, String price, String days) {
        this.name = name;
        this.price = price;
        this.days = days;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDays() {
        return days;
    }
}
