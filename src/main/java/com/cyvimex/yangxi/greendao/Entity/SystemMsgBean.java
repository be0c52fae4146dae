/*
 * Holds one stored system message as a mutable record that SystemMsgBeanDao maps column by column.
 * id is the row key and the other six fields are kept as text. Every field has a setter, so the
 * DAO can fill a fresh instance straight from a cursor row.
 */
package com.cyvimex.yangxi.greendao.Entity;

import java.io.Serializable;

/**
 * A system push message; click "0" is unread, time is epoch seconds, test3 holds the title.
 */
public class SystemMsgBean implements Serializable {
    /**
     * Boxed so null can mean not yet stored. SystemMsgBeanDao leaves it unbound on insert and then
     * writes the new row id here.
     */
    private Long id;
    private String description;
    private String type;
    private String customContentString;
    /**
     * Stored in a TEXT column, so ordering by time in SQL compares strings, not numbers.
     */
    private String time;
    private String click;
    private String test3;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomContentString() {
        return customContentString;
    }

    public void setCustomContentString(String customContentString) {
        this.customContentString = customContentString;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getClick() {
        return click;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public String getTest3() {
        return test3;
    }

    public void setTest3(String test3) {
        this.test3 = test3;
    }
}
