/*
 * List adapter for BTimeEntity rows using item_remin_later. Each bind writes body and tip and sets
 * the row colour from isSelect: screens_selected when true, white when false. Because both
 * branches set a colour, reused rows cannot keep a stale highlight.
 */
package com.torvelix.droid.module.remin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.BTimeEntity;
import com.mengdie.calendar.R;

import java.util.List;

/**
 * 以后的纪念日和日程：提醒内容和时间，选中的一行换底色。
 */
public class AnniversaryTwoAdapter extends BaseQuickAdapter<BTimeEntity, BaseViewHolder> {

    public AnniversaryTwoAdapter(List<BTimeEntity> data, int count) {
        super(R.layout.item_remin_later, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BTimeEntity item) {
        helper.setText(R.id.tv_remin_later_body, item.getBody())
                .setText(R.id.tv_remin_later_tip, item.getTip());
        helper.getView(R.id.ll_remin_later_item).setBackgroundColor(mContext.getResources()
                .getColor(item.isSelect() ? R.color.screens_selected : R.color.white));
    }
}
