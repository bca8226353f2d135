/*
 * Binds CityEntity items into item_hot_city cells by name; LocaFragment fills it from a string
 * array and shows it in a four-column grid.
 */
package com.torvelix.droid.module.loca.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.CityEntity;
import com.mengdie.calendar.R;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<CityEntity,BaseViewHolder>{
    public HotCityAdapter(List<CityEntity> data) {
        super(R.layout.item_hot_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityEntity item) {
        helper.setText(R.id.tv_loca_city,item.getName());
    }
}
