/*
 * One date and title pair, both strings with no setters or parsing.
 */
package com.torvelix.droid.model.entity;

/**
 * 历史上的今天的一条
 */
public class HistoryEntity {

    private String date;
    private String title;

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
