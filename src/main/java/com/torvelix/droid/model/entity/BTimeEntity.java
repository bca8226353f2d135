/*
 * One reminder row. id, body, tip and remind are read-only here, and select is the only mutable
 * field. The adapters colour a row from isSelect on each bind, so changing select and refreshing
 * the list moves the highlight.
 */
package com.torvelix.droid.model.entity;

import java.io.Serializable;

/**
 * 生日、纪念日或日程的一条记录；select 只在本地标记选中的一行
 */
public class BTimeEntity implements Serializable {

    private String id;
    private String body;
    private String tip;
    private int remind;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getTip() {
        return tip;
    }

    public int getRemind() {
        return remind;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
