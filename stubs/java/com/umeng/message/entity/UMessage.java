// Stand-in for Umeng Push (not served): a push message as handed to the registered handlers.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    /** The custom JSON payload, or null. */
    public String custom;
}
