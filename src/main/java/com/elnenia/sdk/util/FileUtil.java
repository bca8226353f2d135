package com.elnenia.sdk.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 文件工具
 *
 */
public class FileUtil {
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * sdcard path without '/' at the end
     */
    public static String getExternalStoragePath() {
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }

    public static boolean writeFileByPath(String filePath, String content) {
        File dest = toFile(filePath);
        return writeFile(dest, content, false);
    }

    /**
     * @param append  true： write content to the end of the origin content of file，false：  clear the content of file firstly
     */
    public static boolean writeFile(File file, String content, boolean append) {
        boolean resultFlag = false;
        BufferedWriter fileWriter = null;
        if (file != null && content != null) {
            if (ensureFileExists(file)) {
                try {
                    fileWriter = new BufferedWriter(new FileWriter(file, append));
                    fileWriter.write(content);
                    fileWriter.flush();
                    resultFlag = true;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(fileWriter);
                }

            }
        }

        return resultFlag;
    }

    public static String readFileByPath(String filePath) {
        return readFile(toFile(filePath), null);
    }

    public static String readFile(File file, String charsetName) {
        String result = null;
        BufferedReader reader = null;
        if (fileExists(file)) {
            StringBuilder sb = new StringBuilder();
            try {
                if (isBlank(charsetName)) {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                } else {
                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charsetName));
                }
                String s = reader.readLine();
                if (s != null) {
                    sb.append(s);
                    while ((s = reader.readLine()) != null) {
                        sb.append(LINE_SEPARATOR).append(s);
                    }
                }
                result = sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
                result = null;
            } finally {
                closeQuietly(reader);
            }

        }
        return result;
    }

    private static File toFile(String fullFileName) {
        return isBlank(fullFileName) ? null : new File(fullFileName);
    }

    /**
     * if file is not exists ,create it and parent dirs
     */
    private static boolean ensureFileExists(File file) {
        boolean result = false;
        if (file != null) {
            if (file.exists()) {
                result = file.isFile();
            } else {
                if (ensureDirExists(file.getParentFile())) {
                    try {
                        result = file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * if file is not exists ,create it and parent dirs
     */
    private static boolean ensureDirExists(File file) {
        boolean result = false;
        if (file != null) {
            if (file.exists()) {
                result = file.isDirectory();
            } else {
                result = file.mkdirs();
            }
        }
        return result;
    }

    private static boolean isBlank(String text) {
        boolean result = true;
        if (text != null) {
            int size = text.length();
            for (int i = 0; i < size; i++) {
                if (!Character.isWhitespace(text.charAt(i))) {
                    return false;
                }
            }
        }
        return result;
    }

    public static void closeQuietly(Closeable... closables) {
        if (closables != null) {
            for (Closeable closable : closables) {
                if (closable != null) {
                    try {
                        closable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static boolean fileExists(File file) {
        return file != null && file.exists();
    }


}
