/*
 * Holds one string value that is set once in the constructor and has no setter.
 */
package com.torvelix.droid.event;

/**
 * 提醒列表的重新加载/隐藏通知
 */
public class LogoutEvent {

    private String value;

    public LogoutEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
