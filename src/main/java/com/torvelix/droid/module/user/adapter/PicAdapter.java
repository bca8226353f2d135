package com.torvelix.droid.module.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.chad.library.a.a.a_2;
import com.chad.library.a.a.b_2;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.util.ImageTransform;
import com.mengdie.calendar.R;

import java.util.List;

/**
 * Rows use item_feedback_pic, one image per PicEntity.
 */
public class PicAdapter extends a_2<PicEntity, b_2> {

    public PicAdapter(List<PicEntity> items) {
        super(R.layout.item_feedback_pic, items);
    }

    @Override
    protected void a(b_2 helper, PicEntity item) {
        ImageView ivPic = helper.b(R.id.iv_feedback_pic);
        // The picture is loaded on every bind from item.getImg(), so a reused row shows the
        // current entry's image.
        g_2.b(b)
                .a(item.getImg())
                .a(new com.bumptech.glide.load.resource.bitmap.d[]{new ImageTransform(b, 5)})
                .a(ivPic);
        helper.a(R.id.iv_feedback_del);
    }
}
