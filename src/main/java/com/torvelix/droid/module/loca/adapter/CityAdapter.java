/*
 * Binds a list of City objects into item_city rows that show each city's name; CityFragment swaps
 * in each search result through setNewData.
 */
package com.torvelix.droid.module.loca.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.City;
import com.mengdie.calendar.R;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<City,BaseViewHolder>{
    public CityAdapter(List<City> data) {
        super(R.layout.item_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, City item) {
        helper.setText(R.id.tv_city_name, item.getName());
    }
}
