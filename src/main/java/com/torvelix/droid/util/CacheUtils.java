/*
 * Measures and empties the app's internal and external cache directories. Sizes are summed
 * recursively and turned into a short KB/MB/GB string. Clearing deletes everything beneath each
 * directory but keeps the directories themselves.
 */
package com.torvelix.droid.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部与外部 cache 目录）的大小与清除
 */
public class CacheUtils {

    /**
     * 缓存大小的文字，例如 "0KB"、"12.5KB"、"1.2MB"
     */
    public static String getCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 删除两个 cache 目录里的内容，目录本身保留
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Returns 0 for null, which getExternalCacheDir() can return, or for a missing path.
     * Directories recurse into their children, and a null listFiles() result counts as empty.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A directory is emptied before its own delete, because File.delete fails on a
                // non-empty directory; for a file the recursive call returns at once.
                deleteContents(child);
                child.delete();
            }
        }
    }

    private static String formatSize(long size) {
        // Anything under 1024 bytes reads "0KB"; 12800 bytes gives 12.5 KB and so "12.5KB", and
        // 1572864 bytes gives 1.5 MB and so "1.5MB".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return scale(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return scale(mb) + "MB";
        }
        return scale(gb) + "GB";
    }

    private static String scale(double value) {
        // Rounds half-up to two decimals, then strips trailing zeros and prints without an
        // exponent, so 10.00 becomes "10" and 1.50 becomes "1.5".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
