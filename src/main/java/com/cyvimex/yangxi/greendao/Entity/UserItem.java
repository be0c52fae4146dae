/*
 * Holds one saved account as a mutable record that UserItemDao writes and reads in field order. id
 * is null until the first insert, when the DAO copies the new row id into it. uid maps to a UNIQUE
 * column, so two stored rows cannot share one non-null uid. Every other field is unparsed text
 * that may be null, which the DAO writes as SQL NULL and reads back as null.
 */
package com.cyvimex.yangxi.greendao.Entity;

import java.io.Serializable;

/**
 * A saved account; uid is unique, id is the greenDAO key.
 */
public class UserItem implements Serializable {
    /**
     * Boxed so null can mean never inserted; UserItemDao.hasKey tests exactly this.
     */
    private Long id;
    /**
     * Inserting a second entity whose uid is already stored breaks the UNIQUE constraint. To
     * change a saved account, update its existing row.
     */
    private String uid;
    private String username;
    private String auth;
    private String avatar;
    private String mobile;
    /**
     * Kept as raw text like every non-key field, so any check on it compares strings.
     */
    private String password_status;
    private String ttauth;
    private String birth;
    private String gender;
    private String affectivestatus;
    private String sightml;
    private String email;
    private String isperfect;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword_status() {
        return password_status;
    }

    public void setPassword_status(String password_status) {
        this.password_status = password_status;
    }

    public String getTtauth() {
        return ttauth;
    }

    public void setTtauth(String ttauth) {
        this.ttauth = ttauth;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAffectivestatus() {
        return affectivestatus;
    }

    public void setAffectivestatus(String affectivestatus) {
        this.affectivestatus = affectivestatus;
    }

    public String getSightml() {
        return sightml;
    }

    public void setSightml(String sightml) {
        this.sightml = sightml;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIsperfect() {
        return isperfect;
    }

    public void setIsperfect(String isperfect) {
        this.isperfect = isperfect;
    }
}
