package com.torvelix.droid.module.user;

import android.widget.TextView;

import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.torvelix.droid.model.entity.SexEntity;
import com.mengdie.calendar.R;

import java.util.List;

/**
 * Rows use item_sex. The checked entry shows white text on color_c04a45; every other entry shows
 * black text on white.
 */
public class SexAdapter extends a_2<SexEntity, b_2> {

    public SexAdapter(List<SexEntity> items) {
        super(R.layout.item_sex, items);
    }

    @Override
    protected void a(b_2 helper, SexEntity item) {
        TextView tvSex = helper.b(R.id.tv_sex);
        tvSex.setText(item.getSex());
        // Both branches set the text and background colours, so a reused row never keeps an
        // earlier entry's look.
        if (item.isCheck()){
            tvSex.setTextColor(b.getResources().getColor(R.color.white));
            tvSex.setBackgroundColor(b.getResources().getColor(R.color.color_c04a45));
        }else {
            // This black comes from the image picker library's R, not the app's own resources.
            tvSex.setTextColor(b.getResources().getColor(com.lzy.imagepicker.R.color.black));
            tvSex.setBackgroundColor(b.getResources().getColor(R.color.white));
        }
    }
}
