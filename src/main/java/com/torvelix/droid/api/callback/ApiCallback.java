/*
 * Bridges OkHttp's background callbacks to the main thread. onResponse reads the body and parses
 * it with Gson into the type argument of the concrete subclass, treating a non-2xx status, a parse
 * failure or a nonzero code as an error. onFailure and onResponse both end in deliver, which posts
 * one Runnable to the main looper and checks for cancellation there.
 */
package com.torvelix.droid.api.callback;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvelix.droid.api.BaseResponse;
import com.torvelix.droid.util.helper.ToastUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 把接口的 JSON 按子类的泛型解析，在主线程回调：code 为 0 时 onDataReceived，否则 handleError；
 * 之后总是 onAfter。被取消的请求什么都不回调。
 */
public abstract class ApiCallback<T> implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract void onDataReceived(T t);

    /**
     * 默认提示服务器的 msg（或异常的信息）
     */
    public void handleError(Response response, Exception e) {
        // For a non-2xx reply the message is built in onResponse, e.g. "500 Internal Server
        // Error"; response is null when this is reached from onFailure.
        ToastUtils.showToast(e.getMessage());
    }

    public void onAfter(T t, Exception e) {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        deliver(call, null, null, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        T result = null;
        Exception error = null;
        try {
            if (!response.isSuccessful()) {
                throw new IOException(response.code() + " " + response.message());
            }
            // T is read from the direct superclass, so the callback must be a class extending
            // ApiCallback with a concrete type argument; otherwise the cast throws and the catch
            // turns it into the error.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            result = new Gson().fromJson(response.body().string(), type);
            // A T that is not a BaseResponse, or a null result from an empty body, fails here and
            // also becomes the error; result keeps its parsed value and still reaches onAfter.
            BaseResponse<?> base = (BaseResponse<?>) result;
            if (base.code != 0) {
                error = new Exception(base.msg);
            }
        } catch (Exception e) {
            error = e;
        } finally {
            // The response is closed on every path; by this point the body has already been read
            // into a string.
            response.close();
        }
        deliver(call, response, result, error);
    }

    private void deliver(final Call call, final Response response, final T result, final Exception error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // The check runs on the main thread, so a call cancelled after the network
                // finished but before this Runnable runs still gets no callbacks.
                if (call.isCanceled()) {
                    return;
                }
                if (error == null) {
                    onDataReceived(result);
                    onAfter(result, null);
                } else {
                    handleError(response, error);
                    onAfter(result, error);
                }
            }
        });
    }
}
