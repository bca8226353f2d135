/*
 * Both fields are set only in the constructor and expose only getters, so an event never changes
 * after it is created.
 */
package com.torvelix.droid.event;

/**
 * 选中的城市，type 为打开选择页时传入的类型
 */
public class CityEvent {

    private String city;
    private String type;

    public CityEvent(String city, String type) {
        this.city = city;
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }
}
