/*
 * Loads a drawable resource by id into an ImageView through Glide, with asBitmap forcing a still
 * bitmap decode even for animated resources.
 */
package com.torvelix.droid.util.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    /**
     * 加载drawable
     * @param context
     * @param id
     * @param target
     */
    public static void loadResource(Context context, int id, ImageView target) {
        Glide.with(context)
                .load(id)
                .asBitmap()
                .into(target);
    }

}
