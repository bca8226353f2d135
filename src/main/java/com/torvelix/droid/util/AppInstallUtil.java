/*
 * Reports whether either of two apps is installed, checked by their fixed package names.
 */
package com.torvelix.droid.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断 QQ、微信是否已安装
 */
public class AppInstallUtil {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WEIXIN_PACKAGE = "com.tencent.mm";

    public static boolean isQqInstalled(Context context) {
        return isPackageInstalled(context, QQ_PACKAGE);
    }

    public static boolean isWeixinInstalled(Context context) {
        return isPackageInstalled(context, WEIXIN_PACKAGE);
    }

    /**
     * QQ 或微信任一已安装
     */
    public static boolean isInstalled(Context context) {
        // || stops at the first package found.
        return isQqInstalled(context) || isWeixinInstalled(context);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * exception is the "not installed" answer.
     */
    private static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
