/*
 * Holds one string value set by the constructor and read back unchanged.
 */
package com.torvelix.droid.holder;

/**
 * 基本资料页关闭
 */
public class StringSlot {

    private String value;

    public StringSlot(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
