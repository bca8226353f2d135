/*
 * Two lists of Long timestamps returned as stored; callers handle any unit conversion themselves.
 */
package com.torvelix.droid.model.entity;

import java.util.List;

/**
 * 一个月里的休息日（xiu）和调休上班日（ban），单位秒的时间戳
 */
public class HolidayEntity {

    private List<Long> xiu;
    private List<Long> ban;

    public List<Long> getXiu() {
        return xiu;
    }

    public List<Long> getBan() {
        return ban;
    }
}
