/*
 * Adapts Glide to the image picker library's loader interface, loading each picked image from a
 * local file path and decoding it at the width and height the picker requests.
 */
package com.torvelix.droid.util.helper;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

public class GlideImageLoader implements com.lzy.imagepicker.loader.ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {//显示图片的回调
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)//重点：override()重新修改图片尺寸
                .into(imageView);
    }

}
