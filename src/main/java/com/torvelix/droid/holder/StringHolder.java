/*
 * Wraps a single string that is set once at construction, with no setter.
 */
package com.torvelix.droid.holder;

/**
 * 登录成功，我的页刷新
 */
public class StringHolder {

    private String value;

    public StringHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
