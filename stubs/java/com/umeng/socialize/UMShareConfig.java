// Stand-in for Umeng social's UMShareConfig (com.umeng.socialize). The QQ/WeChat sign-in service is
// not rebuilt here: the setting is only kept.
package com.umeng.socialize;

public class UMShareConfig {

    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        needAuthOnGetUserInfo = needAuth;
        return this;
    }
}
