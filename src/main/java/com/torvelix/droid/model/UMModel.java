/*
 * Keeps one cached set of a token, an xy string, a share entity and an advert entity, persisted
 * through FileCache in the file named by TAG. getInstance restores it from that file, or creates
 * and saves an empty one, under double-checked locking on the class. Setters change memory only
 * until writeToCache is called. reset and clearCache both empty the fields and save.
 */
package com.torvelix.droid.model;

import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.util.helper.FileCache;

import java.io.Serializable;

/**
 * 本地缓存的token、分享及广告信息
 */
public class UMModel implements Serializable,Cloneable {

	public static final String TAG = "account_mm";
	/**
	 * Volatile so the unlocked null check in getInstance never sees a half-published instance.
	 */
	private static volatile UMModel instance;
	private String xy;

	private String uToken;

	//自定义的分享实体
	private ShareEntity share;

	private AdvertEntity ad;


	public static UMModel getInstance() {
		if (null == instance) {
			synchronized (UMModel.class) {
				if (null == instance) {
					instance = (UMModel) FileCache.loadObject(TAG);
					if (null == instance) {
						instance = new UMModel();
						FileCache.saveObject(TAG, instance);
					}
				}
			}
		}
		return instance;
	}

	public void writeToCache() {
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空UMModel中所有的属性值，并将相应内容写入缓存
	 */
	public void reset() {
		clearData();
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空UMModel中所有的属性值，并将相应内容写入缓存
	 */
	public void clearCache() {
		clearData();
		FileCache.saveObject(TAG, this);
	}

	/**
	 * 清空UMModel中所有的属性值
	 */
	private void clearData() {
		uToken = "";

		xy = "";

		// The entity fields become null rather than empty objects, so getShare and getAd return
		// null after clearing and callers must check.
		share = null;

		ad = null;
	}

	public String getXy() {
		return xy;
	}

	public void setXy(String xy) {
		this.xy = xy;
	}

	public ShareEntity getShare() {
		return share;
	}

	public void setShare(ShareEntity share) {
		this.share = share;
	}

	public String getuToken() {
		return uToken;
	}

	public void setuToken(String uToken) {
		this.uToken = uToken;
	}

	public AdvertEntity getAd() {
		return ad;
	}

	public void setAd(AdvertEntity ad) {
		this.ad = ad;
	}
}
