// Stand-in for Umeng social's SHARE_MEDIA (com.umeng.socialize.bean). The Umeng share and QQ/WeChat
// sign-in services are not rebuilt here: these classes only let the calling code run.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
