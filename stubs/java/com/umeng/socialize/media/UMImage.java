// Stand-in for Umeng social's UMImage (com.umeng.socialize.media). The Umeng share service is not
// rebuilt here: this only keeps the picture's address for a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
