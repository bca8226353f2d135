/*
 * Process-wide user profile kept as one lazily created instance and saved through FileCache under
 * TAG. getInstance loads the saved copy on first use, or creates and saves an empty one when the
 * load gives null. Setters change only memory, so callers follow them with writeToCache; reset and
 * clearCache blank the fields through clearData and save at once.
 */
package com.torvelix.droid.model;

import com.torvelix.droid.util.helper.FileCache;

import java.io.Serializable;

/**
 * 用户资料，与 AccountModel 一样以单例保存在应用私有文件中
 */
public class UserModel implements Serializable {

	public static final String TAG = "user_aurora";

	/**
	 * volatile so that a thread reading a non-null instance outside the lock sees it fully
	 * assigned, which double-checked locking needs.
	 */
	private static volatile UserModel instance;

	private String uid;
	private String phone;
	private String nickName;
	private String city;
	private String qqId;
	private String qqName;
	private String wxId;
	private String wxName;

	public static UserModel getInstance() {
		if (null == instance) {
			synchronized (UserModel.class) {
				if (null == instance) {
					// Only the first caller inside the lock reaches this load; a null result is
					// treated as nothing stored.
					instance = (UserModel) FileCache.loadObject(TAG);
					if (null == instance) {
						// A fresh instance has null fields, not empty strings, until reset or
						// clearCache runs clearData.
						instance = new UserModel();
						// Saved at once so that the next start loads this object instead of
						// building another.
						FileCache.saveObject(TAG, instance);
					}
				}
			}
		}
		return instance;
	}

	/**
	 * setter 只改内存，调用本方法写入缓存
	 */
	public void writeToCache() {
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空所有资料并写入缓存
	 */
	public void reset() {
		clearData();
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 退出登录时清空账号资料并写入缓存；所在城市来自定位，保留给天气使用
	 */
	public void clearCache() {
		// city is captured before clearData blanks it and then restored; for example, city "X"
		// stays "X" while uid and phone become "".
		String keepCity = city;
		clearData();
		city = keepCity;
		FileCache.saveObject(TAG, this);
	}

	private void clearData() {
		uid = "";
		phone = "";
		nickName = "";
		city = "";
		qqId = "";
		qqName = "";
		wxId = "";
		wxName = "";
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getQqId() {
		return qqId;
	}

	public void setQqId(String qqId) {
		this.qqId = qqId;
	}

	public String getQqName() {
		return qqName;
	}

	public void setQqName(String qqName) {
		this.qqName = qqName;
	}

	public String getWxId() {
		return wxId;
	}

	public void setWxId(String wxId) {
		this.wxId = wxId;
	}

	public String getWxName() {
		return wxName;
	}

	public void setWxName(String wxName) {
		this.wxName = wxName;
	}
}
