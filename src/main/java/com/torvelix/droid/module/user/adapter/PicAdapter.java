/*
 * Binds each feedback picture to a thumbnail row. Glide loads the image with an ImageTransform
 * applied, and taps on the row's delete icon are reported back as a child click.
 */
package com.torvelix.droid.module.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.util.ImageTransform;
import com.mengdie.calendar.R;

import java.util.List;

public class PicAdapter extends BaseQuickAdapter<PicEntity, BaseViewHolder> {

    public PicAdapter(List<PicEntity> items) {
        super(R.layout.item_feedback_pic, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, PicEntity item) {
        ImageView ivPic = helper.getView(R.id.iv_feedback_pic);
        Glide.with(mContext)
                .load(item.getImg())
                .transform(new ImageTransform(mContext, 5))
                .into(ivPic);
        // Registers the delete icon so that a tap reaches the adapter's item-child click listener
        // with this row's position, which lets the owner remove that picture.
        helper.addOnClickListener(R.id.iv_feedback_del);
    }
}
