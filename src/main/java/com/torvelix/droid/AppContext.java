/*
 * Application subclass that records itself in a static field when the process starts and installs
 * a Glide-backed loader into the shared ImagePicker, so every picker opened later loads its images
 * through that loader.
 */
package com.torvelix.droid;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lzy.imagepicker.ImagePicker;
import com.torvelix.droid.util.helper.GlideImageLoader;

/**
 * 应用入口：保存全局实例，并给图片选择器配置加载器
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }

    /**
     * 清单里的 versionName，例如 "1.0.0"
     */
    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
