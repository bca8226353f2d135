/*
 * Read-only share content: title, description, image and url. It is Serializable, so it can be
 * passed in Intent extras.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * 分享内容；url 相对于服务器地址
 */
public class ShareEntity implements Serializable {

    private String title;
    private String description;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
