package com.torvelix.droid.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.torvelix.droid.AppContext;

/**
 * 把图片选择器给出的路径转成本地文件路径：content:// 地址查媒体库的文件路径，其余原样返回
 */
public class ImagePathResolver {

    public String resolvePath(String path) {
        if (!path.startsWith("content://")) {
            return path;
        }
        // The input path is the fallback, returned when the query gives no cursor or no rows.
        String result = path;
        Cursor cursor = AppContext.getInstance().getContentResolver().query(Uri.parse(path),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                result = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return result;
    }
}
