/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.torvelix.droid.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {

    private static final String TAG = "calendar";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
