/*
 * Builds OkHttp requests against the configured base URL and hands them to OkGo's shared client.
 * builder sets the URL, the tag and an optional token header. get replaces that URL with one
 * carrying query parameters, post sends a form body and upload sends a multipart body. All three
 * end in enqueue, where the ApiCallback receives the result.
 */
package com.torvelix.droid.api.request;

import com.lzy.okgo.OkGo;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.config.ApiUrls;
import com.torvelix.droid.model.AccountModel;

import java.io.File;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 在 OkGo 的 OkHttpClient 上发出一个请求：带 tag（用于 cancelTag），需要时在 header "token" 里带登录的 token
 */
public class ApiRequest {

    public static Request.Builder builder(String path, Object tag, boolean withToken) {
        Request.Builder builder = new Request.Builder().url(ApiUrls.getBaseUrl() + path).tag(tag);
        String token = AccountModel.getInstance().getToken();
        // The header is skipped when withToken is false or when no non-empty token is stored, so a
        // logged-out user sends none even when asked to.
        if (withToken && token != null && token.length() > 0) {
            builder.header("token", token);
        }
        return builder;
    }

    /**
     * 服务器上 path 的地址，params 作为查询参数
     */
    public static HttpUrl url(String path, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException if base plus path is not a valid http or
        // https URL; a null params map yields the bare URL.
        HttpUrl.Builder url = HttpUrl.get(ApiUrls.getBaseUrl() + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return url.build();
    }

    public static void get(String path, Map<String, String> params, Object tag, boolean withToken, ApiCallback<?> callback) {
        // This url call overrides the one set in builder, so only the URL carrying the query is
        // requested.
        enqueue(builder(path, tag, withToken).url(url(path, params)).build(), callback);
    }

    public static void post(String path, Map<String, String> params, Object tag, boolean withToken, ApiCallback<?> callback) {
        FormBody.Builder form = new FormBody.Builder();
        // params must be non-null here; a null value is sent as an empty field, e.g. {name=null}
        // posts "name=".
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        enqueue(builder(path, tag, withToken).post(form.build()).build(), callback);
    }

    public static void upload(String path, List<File> files, Object tag, boolean withToken, ApiCallback<?> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            // The content type is guessed from the file name, e.g. a.png gives image/png, and
            // unknown extensions fall back to application/octet-stream; every file uses the same
            // part name "file".
            String type = URLConnection.guessContentTypeFromName(file.getName());
            body.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        }
        enqueue(builder(path, tag, withToken).post(body.build()).build(), callback);
    }

    private static void enqueue(Request request, ApiCallback<?> callback) {
        // Because the call goes through OkGo's client, that client's configuration applies. OkHttp
        // runs the callback on its own thread, and ApiCallback then moves the result to the main
        // thread.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(callback);
    }
}
