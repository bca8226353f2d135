/*
 * Wraps a single string that is set in the constructor and exposed read-only.
 */
package com.torvelix.droid.holder;

/**
 * 昵称已修改
 */
public class StringCarrier {

    private String value;

    public StringCarrier(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
