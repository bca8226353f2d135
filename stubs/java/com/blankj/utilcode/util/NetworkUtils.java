// Stand-in for blankj utilcode's NetworkUtils (com.blankj.utilcode.util), not served in the version
// the app calls: "available" means the app's server (config.ApiUrls.getBaseUrl()) accepts a TCP
// connection. Callers use it on the main thread, so the connect runs on a worker thread.
package com.blankj.utilcode.util;

import com.torvelix.droid.config.ApiUrls;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class NetworkUtils {

    private static final int TIMEOUT_MILLIS = 1500;

    private NetworkUtils() {
    }

    public static boolean isAvailableByPing() {
        FutureTask<Boolean> task = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                URI uri = URI.create(ApiUrls.getBaseUrl());
                int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MILLIS);
                    return true;
                }
            }
        });
        new Thread(task, "network-check").start();
        try {
            return task.get(TIMEOUT_MILLIS + 500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            task.cancel(true);
            return false;
        }
    }
}
