/*
 * Holds a city id and name; id can be set but has no getter, so only name is readable.
 */
package com.torvelix.droid.model.entity;

/**
 * 热门城市
 */
public class CityEntity {

    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
