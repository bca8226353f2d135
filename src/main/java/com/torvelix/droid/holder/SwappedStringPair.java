/*
 * Holds two strings in a fixed order set at construction; ReminEditDialogFragment posts one per
 * menu tap, with the reminder tag first and the action code second.
 */
package com.torvelix.droid.holder;

/**
 * 提醒操作菜单的结果：first 为提醒类别的 tag，second 为操作（"1" 编辑，"2" 删除，"5" 取消）
 */
public class SwappedStringPair {

    private String first;
    private String second;

    public SwappedStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }
}
