/*
 * Holds an action and a mobile value; only action has an accessor pair.
 */
package com.cyvimex.yangxi.bean;

public class VerificationCode {

    private String action ;
    private String mobile ;


    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }



}
