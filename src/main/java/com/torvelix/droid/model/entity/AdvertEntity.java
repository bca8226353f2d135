/*
 * Read-only advert data with no setters; it is Serializable, so it can travel as an Intent or
 * Bundle extra.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * 启动广告：display 为 1 时显示，img 图片，url 点击打开的网页
 */
public class AdvertEntity implements Serializable {

    private int display;
    private String img;
    private String url;

    public int getDisplay() {
        return display;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }
}
