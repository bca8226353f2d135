/*
 * Event object carrying one confirmation status string, set once at construction.
 */
package com.torvelix.droid.event;

/**
 * 清除缓存确认，status "1" 为确定
 */
public class CacheClearEvent {

    private String status;

    public CacheClearEvent(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
