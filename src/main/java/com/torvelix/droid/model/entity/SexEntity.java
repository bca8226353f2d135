/*
 * One option in the sex chooser: a label and a check flag, both settable through plain accessors.
 */
package com.torvelix.droid.model.entity;

/**
 * 性别选择框的一项
 */
public class SexEntity {

    private String sex;
    private boolean check;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
