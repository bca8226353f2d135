/*
 * Server id and image address for an uploaded picture, read-only with no setters.
 */
package com.torvelix.droid.model.entity;

/**
 * 上传后的反馈图片：服务器的 id 和图片地址
 */
public class PicEntity {

    private int id;
    private String img;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
