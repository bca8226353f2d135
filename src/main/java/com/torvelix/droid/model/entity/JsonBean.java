/*
 * Province node for the address picker. getPickerViewText supplies the province name the picker
 * shows, and getCityList returns the nested CityBean list, each with a name and a list of area
 * strings. Lists are returned as the field references, not copies.
 */
package com.torvelix.droid.model.entity;

import com.torvelix.droid.widget.address.IPickerViewData;

import java.util.List;

/**
 * assets/province.json 的一个省：{"name": 省, "city": [{"name": 市, "area": [区...]}]}
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
