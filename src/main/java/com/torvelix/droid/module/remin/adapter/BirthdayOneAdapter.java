/*
 * List adapter for BTimeEntity rows using item_remin_today. convert fills body and tip and colours
 * the row container from isSelect, screens_selected or white. The colour is reapplied on every
 * bind, so recycled views never carry an old highlight.
 */
package com.torvelix.droid.module.remin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.BTimeEntity;
import com.mengdie.calendar.R;

import java.util.List;

/**
 * 今天的生日：提醒内容和时间，选中的一行换底色。
 */
public class BirthdayOneAdapter extends BaseQuickAdapter<BTimeEntity, BaseViewHolder> {

    public BirthdayOneAdapter(List<BTimeEntity> data, int count) {
        super(R.layout.item_remin_today, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BTimeEntity item) {
        helper.setText(R.id.tv_remin_today_body, item.getBody())
                .setText(R.id.tv_remin_today_tip, item.getTip());
        helper.getView(R.id.ll_remin_today_item).setBackgroundColor(mContext.getResources()
                .getColor(item.isSelect() ? R.color.screens_selected : R.color.white));
    }
}
