/*
 * Loads image verification codes and requests SMS codes, both keyed by one device id per process.
 * The image comes from a raw OkHttp call and is shown on the main thread. The SMS request goes
 * through ApiRequest, and on success it starts a ButtonTimer countdown; on error it loads a new
 * image.
 */
package com.torvelix.droid.verify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.elnenia.sdk.util.DeviceInfo;
import com.lzy.okgo.OkGo;
import com.torvelix.droid.AppContext;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.ApiRequest;
import com.torvelix.droid.util.helper.ToastUtils;
import com.torvelix.droid.widget.ButtonTimer;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * 图形验证码（按本机的设备 id 取图）和短信验证码
 */
public class VerifyCodeHelper {

    private static String deviceId;

    /**
     * The id is computed once and kept in a static field, so the image request and the later SMS
     * request send the same device_id within one run.
     */
    private static String getDeviceId() {
        if (deviceId == null) {
            deviceId = DeviceInfo.getAndroidId(AppContext.getInstance());
            if (TextUtils.isEmpty(deviceId)) {
                // 取不到 ANDROID_ID 时，本次运行用一个随机 id
                deviceId = UUID.randomUUID().toString();
            }
        }
        return deviceId;
    }

    /**
     * 取一张新的图形验证码显示在 iv 上
     */
    public static void loadPicCode(final ImageView iv) {
        // The device id is sent as a query parameter, which is what ties the image to the SMS
        // request that follows.
        HttpUrl url = ApiRequest.url("verify/pic", Collections.singletonMap("device_id", getDeviceId()));
        OkGo.getInstance().getOkHttpClient().newCall(ApiRequest.builder("verify/pic", "verify", false).url(url).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        show(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Bitmap bitmap = null;
                        if (response.isSuccessful()) {
                            byte[] bytes = response.body().bytes();
                            // decodeByteArray returns null for bytes it cannot decode, so a bad
                            // body ends in the same failure toast as a network error.
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        }
                        // The response is closed on both paths, since a non-successful response
                        // body is never read.
                        response.close();
                        show(bitmap);
                    }

                    private void show(final Bitmap bitmap) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap == null) {
                                    ToastUtils.showToast("图形验证码加载失败");
                                } else {
                                    iv.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 请求短信验证码：成功后按钮开始倒计时，失败则换一张图形验证码
     *
     * @param params    phone, type（login 或 modify_phone）, verify_code（图形验证码）
     * @param withToken 是否带登录的 token
     */
    public static void sendPhoneCode(Map<String, String> params, boolean withToken, final ButtonTimer timer,
                                     final ImageView picCode) {
        // The caller's map is modified in place to add device_id before it is posted.
        params.put("device_id", getDeviceId());
        ApiRequest.post("verify/sms", params, "verify", withToken, new ApiCallback<BaseResponse<Void>>() {
            @Override
            public void onDataReceived(BaseResponse<Void> response) {
                timer.start();
            }

            @Override
            public void handleError(Response response, Exception e) {
                super.handleError(response, e);
                // After the normal error handling, a new image is loaded so the user can enter a
                // fresh code.
                loadPicCode(picCode);
            }
        });
    }
}
