/*
 * Two reminder groups, today and later, each holding a title and a list of BTimeEntity rows.
 * Nothing here initializes them, so callers should expect null.
 */
package com.torvelix.droid.model.entity;

import java.util.List;

/**
 * 提醒列表：今天的和以后的两组
 */
public class BirthdayEntity {

    private Group today;
    private Group later;

    public Group getToday() {
        return today;
    }

    public Group getLater() {
        return later;
    }

    public static class Group {

        private String title;
        private List<BTimeEntity> list;

        public String getTitle() {
            return title;
        }

        public List<BTimeEntity> getList() {
            return list;
        }
    }
}
