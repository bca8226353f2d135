/*
 * Mutable holder for one city name, with plain accessors.
 */
package com.torvelix.droid.model.entity;

/**
 * 搜索到的城市
 */
public class City {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
