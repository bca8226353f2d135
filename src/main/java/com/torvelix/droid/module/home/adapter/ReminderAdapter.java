/*
 * Binds each RemiOneEntity to a reminder row. It fills the tip and body texts and picks a status
 * icon and tip colour by type. A connecting line shows under every row except the last.
 */
package com.torvelix.droid.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.RemiOneEntity;
import com.torvelix.droid.util.helper.ImageLoader;
import com.mengdie.calendar.R;

import java.util.List;

public class ReminderAdapter extends BaseQuickAdapter<RemiOneEntity, BaseViewHolder> {

    private int itemCount;

    public ReminderAdapter(List<RemiOneEntity> data) {
        super(R.layout.item_canlendar_remi, data);
        itemCount = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, RemiOneEntity item) {
        View line = helper.getView(R.id.v_remi_line);
        // Set in both branches because rows are recycled. With three reminders, only position 2
        // hides the line.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        TextView mTvRemiTime = helper.getView(R.id.tv_remi_time);
        ImageView mIvRemiStatus = helper.getView(R.id.iv_remi_status);
        mTvRemiTime.setText(item.getTip());

        // Type 1 gets the blue colour and icon. Every other value, including 0 or any unknown
        // type, falls to the red pair.
        if (item.getType() == 1){
            mTvRemiTime.setTextColor(mContext.getResources().getColor(R.color.color_5fa0d8));
            ImageLoader.loadResource(mContext, R.mipmap.canlendar_remi_blue, mIvRemiStatus);
        }else {
            mTvRemiTime.setTextColor(mContext.getResources().getColor(R.color.color_c04a45));
            ImageLoader.loadResource(mContext, R.mipmap.canlendar_remi_red, mIvRemiStatus);
        }

        helper.setText(R.id.tv_remi_content, item.getBody());
    }
}
