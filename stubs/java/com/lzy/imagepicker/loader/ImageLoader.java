// Stand-in for lzy ImagePicker's ImageLoader (com.lzy.imagepicker.loader): how the app draws the
// picker's thumbnails (the app registers its Glide implementation).
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
