/*
 * Wraps one string fixed at construction and returned as-is by its getter.
 */
package com.torvelix.droid.holder;

/**
 * 已退出登录
 */
public class StringTag {

    private String value;

    public StringTag(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
