/*
 * Four int switch flags, one overall and one each for birthday, anniversary and schedule. Values
 * are not checked, so any number other than 1 or 2 reaches callers as it is.
 */
package com.torvelix.droid.model.entity;

/**
 * 提醒开关：1 开，2 关
 */
public class RemiIndex {

    private int isOn;
    private int birthdayOn;
    private int anniversaryOn;
    private int scheduleOn;

    public int getIsOn() {
        return isOn;
    }

    public int getBirthdayOn() {
        return birthdayOn;
    }

    public int getAnniversaryOn() {
        return anniversaryOn;
    }

    public int getScheduleOn() {
        return scheduleOn;
    }
}
