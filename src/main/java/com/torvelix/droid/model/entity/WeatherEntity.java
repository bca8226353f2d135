/*
 * Five weather strings for one city, read-only. Temperature, humidity and wind arrive as text, so
 * any numeric use needs parsing by the caller.
 */
package com.torvelix.droid.model.entity;

/**
 * 城市的天气
 */
public class WeatherEntity {

    private String temp;
    private String weather;
    private String comfort;
    private String wind;
    private String humidity;

    public String getTemp() {
        return temp;
    }

    public String getWeather() {
        return weather;
    }

    public String getComfort() {
        return comfort;
    }

    public String getWind() {
        return wind;
    }

    public String getHumidity() {
        return humidity;
    }
}
