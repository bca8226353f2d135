// Stand-in for blankj utilcode's NetworkUtils (com.blankj.utilcode.util), not served in the version
// the app calls: "available" means the app's server (config.ApiUrls.getBaseUrl()) accepts a TCP
// connection within the timeout. Like the library's ping it blocks, so callers use a worker thread.
package com.blankj.utilcode.util;

import com.torvelix.droid.config.ApiUrls;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

public final class NetworkUtils {

    private static final int TIMEOUT_MILLIS = 1500;

    private NetworkUtils() {
    }

    public static boolean isAvailableByPing() {
        URI uri = URI.create(ApiUrls.getBaseUrl());
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT_MILLIS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
