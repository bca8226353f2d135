/*
 * Settings, profile, reminder and feedback endpoints as one-line wrappers over ApiRequest. Reads
 * without arguments pass a null map, which url() turns into a bare URL; writes post the caller's
 * map, which must be non-null. Every method except uploadPictures and sendFeedback sends the token
 * only when AccountModel reports a login; those two let the caller decide.
 */
package com.torvelix.droid.api.request;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.AboutEntity;
import com.torvelix.droid.model.entity.AdvertEntity;
import com.torvelix.droid.model.entity.BirthdayEntity;
import com.torvelix.droid.model.entity.PicEntity;
import com.torvelix.droid.model.entity.RemiIndex;
import com.torvelix.droid.model.entity.RemiOneEntity;
import com.torvelix.droid.model.entity.ShareEntity;
import com.torvelix.droid.model.entity.UserEntity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 用户资料、提醒、提醒开关、反馈、广告和分享设置
 */
public class SettingsApi {

    public static void fetchAdvert(ApiCallback<BaseResponse<AdvertEntity>> callback, Object tag) {
        // No query parameters are sent; the response type comes from the callback's type argument,
        // not from this method.
        ApiRequest.get("app/advert", null, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void fetchShare(ApiCallback<BaseResponse<ShareEntity>> callback, Object tag) {
        ApiRequest.get("app/share", null, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void fetchAbout(ApiCallback<BaseResponse<AboutEntity>> callback, String tag) {
        ApiRequest.get("app/about", null, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void fetchUserInfo(ApiCallback<BaseResponse<UserEntity>> callback, String tag) {
        ApiRequest.get("user/info", null, tag, AccountModel.getInstance().isLogin(), callback);
    }

    /**
     * Field names in params are the server's; this layer adds nothing and checks nothing.
     */
    public static void setUserInfo(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        ApiRequest.post("user/update", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void bindPhone(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        ApiRequest.post("user/bind_phone", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void bindPlatform(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        ApiRequest.post("user/bind_platform", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void fetchSettingsIndex(ApiCallback<BaseResponse<RemiIndex>> callback, String tag) {
        ApiRequest.get("settings/index", null, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void updateSettings(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        ApiRequest.post("settings/update", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    /**
     * @param params type：1 生日，2 纪念日，3 日程
     */
    public static void fetchBirthdays(Map<String, String> params, ApiCallback<BaseResponse<BirthdayEntity>> callback, String tag) {
        // Sent as GET, so params become query parameters, e.g. {type=1} is appended as ?type=1.
        ApiRequest.get("remind/list", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    /**
     * @param params cur_date：yyyy-M-d
     */
    public static void fetchTodayInfo(Map<String, String> params, ApiCallback<BaseResponse<List<RemiOneEntity>>> callback, String tag) {
        // The callback's T is a BaseResponse wrapping a List, and Gson builds it from the
        // subclass's full generic type.
        ApiRequest.get("remind/day", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void addRecord(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        ApiRequest.post("remind/add", params, tag, AccountModel.getInstance().isLogin(), callback);
    }

    public static void uploadPictures(List<File> files, ApiCallback<BaseResponse<List<PicEntity>>> callback, Object tag,
                                      boolean withToken) {
        // Each file becomes a multipart part named "file". The list must be non-null, and an empty
        // list makes MultipartBody.build throw IllegalStateException before anything is sent.
        ApiRequest.upload("feedback/upload", files, tag, withToken, callback);
    }

    public static void sendFeedback(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, Object tag,
                                    boolean withToken) {
        // The caller chooses whether the token is used, so feedback can be sent with or without a
        // login.
        ApiRequest.post("feedback/send", params, tag, withToken, callback);
    }
}
