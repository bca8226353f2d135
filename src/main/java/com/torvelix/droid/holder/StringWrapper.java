/*
 * Wraps one string fixed at construction; ReminEditDialogFragment-style callers read it back
 * through getValue.
 */
package com.torvelix.droid.holder;

/**
 * 删除确认，value 为提醒类别的 tag
 */
public class StringWrapper {

    private String value;

    public StringWrapper(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
