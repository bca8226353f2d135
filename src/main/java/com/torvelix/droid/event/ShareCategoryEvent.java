/*
 * Holds one category string fixed at construction; the class does not check it against the listed
 * codes.
 */
package com.torvelix.droid.event;

/**
 * 分享平台类别："1" 微信，"2" 朋友圈，"3" QQ，"4" QQ空间
 */
public class ShareCategoryEvent {

    private String category;

    public ShareCategoryEvent(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }
}
