/*
 * Binds each SexEntity to one row of a list and draws the row as selected or not from its check
 * flag. The dialog that owns the list sets those flags and then asks for a redraw.
 */
package com.torvelix.droid.module.user;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.SexEntity;
import com.mengdie.calendar.R;

import java.util.List;

public class SexAdapter extends BaseQuickAdapter<SexEntity, BaseViewHolder> {

    public SexAdapter(List<SexEntity> items) {
        super(R.layout.item_sex, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, SexEntity item) {
        TextView tvSex = helper.getView(R.id.tv_sex);
        tvSex.setText(item.getSex());
        // A checked row gets white text on the accent color, and any other row gets black text on
        // white. Each bind sets both colors, so a recycled row never keeps a stale look.
        if (item.isCheck()){
            tvSex.setTextColor(mContext.getResources().getColor(R.color.white));
            tvSex.setBackgroundColor(mContext.getResources().getColor(R.color.color_c04a45));
        }else {
            tvSex.setTextColor(mContext.getResources().getColor(com.lzy.imagepicker.R.color.black));
            tvSex.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
