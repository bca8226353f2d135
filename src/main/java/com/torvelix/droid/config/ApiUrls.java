/*
 * Reads the base URL from a system property on every call; request paths are appended directly.
 */
package com.torvelix.droid.config;

/**
 * 服务器地址：系统属性 calendar.server，默认本机的替身服务器
 */
public class ApiUrls {

    public static String getBaseUrl() {
        return System.getProperty("calendar.server", "http://127.0.0.1:8765/");
    }
}
