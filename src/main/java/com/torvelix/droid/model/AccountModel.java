/*
 * Holds one process-wide login and registration record that survives restarts because it is
 * serialized to a private app file through FileCache. getInstance restores the record from the
 * file named by TAG on first use, or creates an empty one and writes it out at once; later calls
 * reuse the same in-memory object. Setters change only memory, so callers must call writeToCache
 * afterwards for changes to reach the file. reset and clearCache behave identically: both blank
 * every field through clearData and then save that blank state.
 */
package com.torvelix.droid.model;

import com.torvelix.droid.util.helper.FileCache;

import java.io.Serializable;

/**
 * 用户登陆信息列表
 */
public class AccountModel implements Serializable,Cloneable {

	/**
	 * Also serves as the private file name under which FileCache stores this object, so changing
	 * it means earlier saved data is no longer found.
	 */
	public static final String TAG = "account_aurora";
   	/**
   	 * Volatile so that a thread skipping the lock in getInstance sees a fully assigned reference
   	 * published by another thread.
   	 */
   	private static volatile AccountModel instance;

	private boolean isLogin = false;

	private int loginType;
	private String loginName;
	private String loginPwd;
	private String sessionId;
	private int isRegist;
	private String registTime;
	private String registName;
	private int isPhone;
	private String radiusPrefix;

	private String agreement;
	private String token;

	public static AccountModel getInstance() {
		// The null check is repeated inside the lock, so two threads racing here share one instance.
		if (null == instance) {
			synchronized (AccountModel.class) {
				if (null == instance) {
					// A missing or unreadable file makes loadObject return null, which falls
					// through to creating a fresh object.
					instance = (AccountModel) FileCache.loadObject(TAG);
					if (null == instance) {
						instance = new AccountModel();
						// Saving the new empty object right away means the next cold start finds a
						// file instead of hitting the failure path again.
						FileCache.saveObject(TAG, instance);
					}
				}
			}
		}
		return instance;
	}

	/**
	 * Persists the current field values; no setter writes to the file on its own.
	 */
	public void writeToCache() {
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空AccountModel中所有的属性值，包括登陆账号信息，并将相应内容写入缓存
	 */
	public void reset() {
		clearData();
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空AccountModel的账号信息，包括登陆账号信息，并将相应内容写入缓存
	 */
	public void clearCache() {
		clearData();
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空AccountModel中所有的属性值
	 */
	private void clearData() {
		loginType = 0;
		// Strings are set to empty rather than null, so getters return non-null values after
		// clearData, unlike on a freshly constructed object.
		loginName = "";
		loginPwd = "";
		sessionId = "";

		isRegist = 0;
		registTime = "";
		registName = "";
		radiusPrefix = "";

		agreement = "";
		token = "";
		isLogin = false;
		isPhone = 0;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPwd() {
		return loginPwd;
	}

	public void setLoginPwd(String loginPwd) {
		this.loginPwd = loginPwd;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getIsRegist() {
		return isRegist;
	}

	public void setIsRegist(int isRegist) {
		this.isRegist = isRegist;
	}

	public String getRegistTime() {
		return registTime;
	}

	public void setRegistTime(String registTime) {
		this.registTime = registTime;
	}

	public String getRegistName() {
		return registName;
	}

	public void setRegistName(String registName) {
		this.registName = registName;
	}

	public int getIsPhone() {
		return isPhone;
	}

	public void setIsPhone(int isPhone) {
		this.isPhone = isPhone;
	}

	public String getRadiusPrefix() {
		return radiusPrefix;
	}

	public void setRadiusPrefix(String radiusPrefix) {
		this.radiusPrefix = radiusPrefix;
	}

	public String getAgreement() {
		return agreement;
	}

	public void setAgreement(String agreement) {
		this.agreement = agreement;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isLogin() {
		return isLogin;
	}

	public void setLogin(boolean login) {
		isLogin = login;
	}
}
