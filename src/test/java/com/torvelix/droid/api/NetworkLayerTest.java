/*
 * Checks the app's network layer against an in-process JDK HttpServer on a loopback port. The
 * server records each request and its token header in seen and answers by path. The tests record
 * callback calls in events and pump the main looper until enough events arrive. They cover a
 * parsed success with the token header, a failure code routed to handleError, and a slow request
 * cancelled by its tag.
 */
package com.torvelix.droid.api;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torvelix.droid.api.callback.ApiCallback;
import com.torvelix.droid.api.request.CalendarApi;
import com.torvelix.droid.api.request.SettingsApi;
import com.torvelix.droid.model.AccountModel;
import com.torvelix.droid.model.entity.RemiIndex;
import com.torvelix.droid.model.entity.WeatherEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network layer against a small local HTTP server: parsing, main-thread delivery, the token
 * header, server failures and cancelling by tag.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

    private HttpServer server;
    /**
     * Filled on the server's threads, hence the lock when adding.
     */
    private final List<String> seen = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 picks a free port, and a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String path = ex.getRequestURI().getPath();
                synchronized (seen) {
                    // A missing token header is recorded as token=null.
                    seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " token=" + ex.getRequestHeaders().getFirst("token"));
                }
                String body;
                if (path.equals("/calendar/weather")) {
                    // Only the city Nowhere gets code 1 with a message; every other weather query
                    // gets code 0 with data.
                    body = ex.getRequestURI().getQuery().contains("city=Nowhere")
                            ? "{\"code\":1,\"msg\":\"没有该城市天气\",\"data\":null}"
                            : "{\"code\":0,\"msg\":\"ok\",\"data\":{\"temp\":\"26\",\"weather\":\"晴\"}}";
                } else {
                    try {
                        // Every other path answers after 500 ms, which leaves the cancel test time
                        // to cancel while the request is in flight.
                        Thread.sleep(500);
                    } catch (InterruptedException ignored) {
                    }
                    body = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"isOn\":1}}";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(200, bytes.length);
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        // The app takes its base URL from this property, so its requests come here.
        System.setProperty("calendar.server", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("calendar.server");
        // Clears the saved account so the token set in one test does not reach the next.
        AccountModel.getInstance().clearCache();
    }

    private void waitFor(int count) throws InterruptedException {
        // Up to 250 rounds of 20 ms, about 5 seconds. Sleeping and then idling runs the callbacks
        // that network threads posted to the main looper.
        for (int i = 0; i < 250 && events.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void answerIsParsedAndDeliveredOnTheMainThreadWithTheToken() throws Exception {
        AccountModel.getInstance().setToken("tk1");
        AccountModel.getInstance().setLogin(true);
        CalendarApi.fetchWeather("北京", new ApiCallback<BaseResponse<WeatherEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<WeatherEntity> result) {
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                events.add("data " + result.data.getTemp() + " " + result.data.getWeather());
            }

            @Override
            public void onAfter(BaseResponse<WeatherEntity> result, Exception e) {
                events.add("after " + (e == null));
            }
        }, "w", AccountModel.getInstance().isLogin());
        waitFor(2);
        assertEquals("[data 26 晴, after true]", events.toString());
        assertTrue(seen.get(0), seen.get(0).startsWith("GET /calendar/weather?city=") && seen.get(0).endsWith("token=tk1"));
    }

    @Test
    public void failureCodeGoesToHandleErrorWithTheServerMessage() throws Exception {
        CalendarApi.fetchWeather("Nowhere", new ApiCallback<BaseResponse<WeatherEntity>>() {
            @Override
            public void onDataReceived(BaseResponse<WeatherEntity> result) {
                events.add("data");
            }

            @Override
            public void handleError(Response response, Exception e) {
                events.add("error " + e.getMessage());
            }

            @Override
            public void onAfter(BaseResponse<WeatherEntity> result, Exception e) {
                events.add("after");
            }
        }, "w", false);
        waitFor(2);
        // Code 1 skips onDataReceived. The server's msg becomes the exception message, and onAfter
        // still runs.
        assertEquals("[error 没有该城市天气, after]", events.toString());
        // Sent without login, so no token header reached the server.
        assertTrue(seen.get(0).endsWith("token=null"));
    }

    @Test
    public void cancelledCallDeliversNothing() throws Exception {
        SettingsApi.fetchSettingsIndex(new ApiCallback<BaseResponse<RemiIndex>>() {
            @Override
            public void onDataReceived(BaseResponse<RemiIndex> result) {
                events.add("data");
            }

            @Override
            public void handleError(Response response, Exception e) {
                events.add("error");
            }
        }, "remi");
        // 200 ms is enough for the request to reach the server but well short of its 500 ms delay.
        Thread.sleep(200);
        OkGo.getInstance().cancelTag("remi");
        // Nothing arrives, so this waits the full 5 seconds before the check that no callback ran
        // at all.
        waitFor(1);
        assertTrue(events.isEmpty());
        assertFalse(seen.isEmpty());
    }
}
