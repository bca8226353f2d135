/*
 * Thin wrappers that post form parameters to the account endpoints through ApiRequest.
 */
package com.torvelix.droid.api.request;

import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.UserEntity;

import java.util.Map;

/**
 * 登录（手机号 + 短信验证码）和退出
 */
public class AccountApi {

    /**
     * @param params phone, phone_code；成功时 data 带 token
     */
    public static void login(Map<String, String> params, ApiCallback<BaseResponse<UserEntity>> callback, Object tag) {
        // Sent without the token header, because no session exists before login.
        ApiRequest.post("account/login", params, tag, false, callback);
    }

    /**
     * @param params token_id
     */
    public static void logout(Map<String, String> params, ApiCallback<BaseResponse<Void>> callback, String tag) {
        // The token header is added only while AccountModel reports a logged-in user.
        ApiRequest.post("account/logout", params, tag, AccountModel.getInstance().isLogin(), callback);
    }
}
