/*
 * Immutable pair of an icon resource id and a label, both set only by the constructor.
 */
package com.torvelix.droid.model.entity;

/**
 * 我的页面的一个入口：图标和名字
 */
public class ProfileEntity {

    private int resId;
    private String name;

    public ProfileEntity(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public String getName() {
        return name;
    }
}
