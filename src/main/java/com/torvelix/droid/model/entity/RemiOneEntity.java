/*
 * Read-only reminder for one day: an int type code plus tip and body strings, with no checks.
 */
package com.torvelix.droid.model.entity;

/**
 * 日历页上某天的一条提醒（type：1 生日，2 纪念日，3 日程）
 */
public class RemiOneEntity {

    private int type;
    private String tip;
    private String body;

    public int getType() {
        return type;
    }

    public String getTip() {
        return tip;
    }

    public String getBody() {
        return body;
    }
}
