/*
 * Loads every city name from a bundled JSON asset into memory when init runs, and answers
 * substring searches over that list; a search before init returns nothing.
 */
package com.torvelix.droid.data;

import android.content.Context;

import com.torvelix.droid.model.entity.City;
import com.torvelix.droid.widget.address.JsonFileReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市搜索：读入 assets/province.json 中各省的城市，按名称包含搜索词查找。
 */
public class CityFinder {

    private final Context context;
    private final List<City> allCities = new ArrayList<>();

    public CityFinder(Context context) {
        this.context = context;
    }

    public void init() {
        // Clearing first lets init be repeated without duplicating cities; after a JSON error, the
        // cities read before it stay in the list.
        allCities.clear();
        try {
            JSONArray provinces = new JSONArray(JsonFileReader.getJson(context, "province.json"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONArray cities = provinces.getJSONObject(i).getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject item = cities.getJSONObject(j);
                    City city = new City();
                    // Only the name is copied into each City.
                    city.setName(item.getString("name"));
                    allCities.add(city);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 名称中含有 text 的城市，按 province.json 中的顺序 */
    public List<City> search(String text) {
        List<City> result = new ArrayList<>();
        for (City city : allCities) {
            // Plain substring match, so it is case-sensitive and an empty text matches every city.
            if (city.getName().contains(text)) {
                result.add(city);
            }
        }
        return result;
    }
}
