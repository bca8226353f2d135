/*
 * Binds each ProfileEntity to a grid tile, drawing its icon above its name and hiding the second
 * text view.
 */
package com.torvelix.droid.module.home.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.ProfileEntity;
import com.mengdie.calendar.R;

import java.util.List;

public class ProfileAdapter extends BaseQuickAdapter<ProfileEntity, BaseViewHolder> {

    public ProfileAdapter(List<ProfileEntity> data) {
        super(R.layout.item_profile_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileEntity item) {
        TextView tvName = helper.getView(R.id.tv_profile_name);
        TextView tvChace = helper.getView(R.id.tv_profile_chace);
        Drawable drawable = mContext.getResources().getDrawable(item.getResId());
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvName.setText(item.getName());
        tvName.setCompoundDrawables(null, drawable, null, null);
        // INVISIBLE rather than GONE keeps the view's space, so every tile keeps the same layout.
        tvChace.setVisibility(View.INVISIBLE);
    }
}
