// Stand-in for Umeng social's UMShareListener (com.umeng.socialize). The Umeng share service is not
// rebuilt here: ShareAction's stand-in answers through this.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
