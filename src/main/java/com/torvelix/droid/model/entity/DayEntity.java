/*
 * Read-only data for one day: date, lunar date, weekday, lunarYear, animalsYear, suitable and
 * avoided activities, and holiday. Every field is a raw string with no setter, so the class does
 * no parsing or checking.
 */
package com.torvelix.droid.model.entity;

/**
 * 某一天的公历、农历、宜忌和节日
 */
public class DayEntity {

    private String date;
    private String lunar;
    private String weekday;
    private String lunarYear;
    private String animalsYear;
    private String suit;
    private String avoid;
    private String holiday;

    public String getDate() {
        return date;
    }

    public String getLunar() {
        return lunar;
    }

    public String getWeekday() {
        return weekday;
    }

    public String getLunarYear() {
        return lunarYear;
    }

    public String getAnimalsYear() {
        return animalsYear;
    }

    public String getSuit() {
        return suit;
    }

    public String getAvoid() {
        return avoid;
    }

    public String getHoliday() {
        return holiday;
    }
}
