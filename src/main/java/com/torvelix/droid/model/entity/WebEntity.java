/*
 * Immutable title and url pair; Serializable so WebActivity can put it in an Intent extra and
 * WebFragment in its arguments Bundle.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * 网页页面的标题和链接
 */
public class WebEntity implements Serializable {

    private String title;
    private String url;

    public WebEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
