/*
 * Starts a JDK HttpServer on the loopback address that answers /probe with status 434 and a small
 * JSON body, then calls it through Retrofit with DeviceDetectionInterceptor in the OkHttp chain.
 * The result goes through ApiCallback to an ApiErrorHandler whose onError records the code, and
 * the test pumps the main looper until a code arrives.
 */
package ir.galnemex.daal.api.endpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import ir.galnemex.daal.api.interceptor.DeviceDetectionInterceptor;
import ir.galnemex.daal.api.listener.ApiCallback;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * A server status 434 becomes DeviceDetectionException code 10 in DeviceDetectionInterceptor
 * and reaches the request's ApiErrorHandler; with no activity to show it on, the handler reports 11.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {
    /**
     * Declares a single GET of the probe path, relative to the base URL built in the test.
     */
    interface Probe {
        @GET("probe")
        Call<ResponseBody> probe();
    }

    private HttpServer http;

    @Before
    public void setUp() throws Exception {
        // Port 0 makes the system choose a free port, read back later through getAddress; a
        // backlog of 0 means the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/probe", exchange -> {
            byte[] body = "{\"message\":\"blocked\"}".getBytes("UTF-8");
            // The content length is the byte length of the body that follows.
            exchange.sendResponseHeaders(434, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    @Test
    public void status434WithoutActivityEndsInError11() throws Exception {
        // The base URL uses the port the server actually bound, with a trailing slash so "probe"
        // resolves under it.
        Probe probe = new Retrofit.Builder()
                .baseUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/")
                .client(new OkHttpClient.Builder().addInterceptor(new DeviceDetectionInterceptor()).build())
                .build().create(Probe.class);
        AtomicReference<Integer> error = new AtomicReference<>();
        // The handler is given null as its constructor argument; onError records the code it
        // receives.
        ApiErrorHandler handler = new ApiErrorHandler(null) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int errorCode) {
                error.set(errorCode);
            }
        };
        // onResponse is overridden to record -1, so if the 434 arrives as a normal response
        // instead of an error, the test sees -1 and not 11.
        probe.probe().enqueue(new ApiCallback<ResponseBody>(handler, null) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                error.set(-1);
            }
        });
        // Polls for up to 1200 × 50 ms, which is 60 seconds. Each round idles the main looper so
        // that callbacks posted to it run, and the loop stops as soon as a code is recorded.
        for (int i = 0; i < 1200 && error.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Integer.valueOf(11), error.get());
    }
}
