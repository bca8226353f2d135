/*
 * Serializes objects with Java object streams into files in the app's private storage and reads
 * them back, keyed by a plain file name. Both methods open the file through the AppContext
 * instance, catch I/O and class-lookup failures and print their stack traces, and close the
 * streams in finally. saveObject replaces the file's contents on each call. loadObject returns
 * null when the file is missing, corrupt or names an unknown class, so callers treat null as
 * nothing cached.
 */
package com.torvelix.droid.util.helper;

import com.torvelix.droid.AppContext;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用于缓存对象文件的辅助类
 */
public class FileCache {
	public static long totalWrites;
	public static long lastWriteTime = 0L;
	public static int errorCount;

	/**
	 * 将相应对象存储至pickleName标识的文件中
	 * 
	 * @param pickleName
	 *            文件标志名称或路径
	 * @param object
	 *            需要写入文件的对象
	 */
	public static void saveObject(String pickleName, Object object) {
		FileOutputStream fos = null;
		ObjectOutputStream stream = null;
		try {
			// MODE_PRIVATE without append truncates any existing file, so each file holds exactly
			// one saved object.
			fos = AppContext.getInstance().openFileOutput(pickleName,
					AppContext.MODE_PRIVATE);
			stream = new ObjectOutputStream(fos);
			// The object and everything it references must be Serializable; otherwise writeObject
			// throws an IOException that is caught below and only printed.
			stream.writeObject(object);
			// 序列化对象
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					// Closing the object stream first flushes its buffered bytes into fos before
					// fos itself is closed.
					stream.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 加载应用私有文件中存储的相应对象，本方法只加载对象，若是加载失败返回null
	 * 
	 * @param objectFileName
	 *            存储对象的文件名
	 * @return 返回反序列化的对象，若加载失败则返回null
	 */
	public static final Object loadObject(String objectFileName) {
		FileInputStream fis = null;
		ObjectInputStream stream = null;
		Object tmp = null;
		try {
			fis = AppContext.getInstance().openFileInput(objectFileName);
			stream = new ObjectInputStream(fis);
			tmp = stream.readObject();
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (stream != null) {
					stream.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Null on any caught failure, since tmp is assigned only after readObject returns.
		return tmp;
	}

}
