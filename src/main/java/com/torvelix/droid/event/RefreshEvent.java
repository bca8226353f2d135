/*
 * Holds one string type fixed at construction, with no setter to change it afterwards.
 */
package com.torvelix.droid.event;

/**
 * 刷新通知，type "1" 为日历页重新加载当天提醒
 */
public class RefreshEvent {

    private String type;

    public RefreshEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
