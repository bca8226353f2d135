/*
 * Holds one string value chosen at construction, readable but never changed afterwards.
 */
package com.torvelix.droid.holder;

/**
 * 选中的性别
 */
public class StringToken {

    private String value;

    public StringToken(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
