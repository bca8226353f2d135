/*
 * Loads a whole asset file into a string decoded as UTF-8.
 */
package com.torvelix.droid.widget.address;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的文本文件（如 province.json）
 */
public class JsonFileReader {

    /**
     * Copies the stream in 4096-byte chunks. If opening or reading throws, the error is printed
     * and whatever was read so far is returned, which is an empty string when the file could not
     * be opened.
     */
    public static String getJson(Context context, String fileName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream in = context.getAssets().open(fileName);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
