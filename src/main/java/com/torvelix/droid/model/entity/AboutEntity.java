/*
 * Read-only business and QQ strings; nothing in the class sets them.
 */
package com.torvelix.droid.model.entity;

/**
 * 关于我们：公司和 QQ
 */
public class AboutEntity {

    private String business;
    private String qq;

    public String getBusiness() {
        return business;
    }

    public String getQQ() {
        return qq;
    }
}
