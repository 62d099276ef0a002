package ir.galnemex.daal.api.endpoints;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.di.modules.api.RawServiceFactory;
import ir.galnemex.daal.testing.InjectingTestApplication;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * J10, code 9: a 433 of type JSPW names a script; ApiErrorHandler fetches it through the app's
 * RemoteResourceService, evaluates it, fetches the URL it yields and then retries the call.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingTestApplication.class)
public class PowJsChallengeTest {
    interface Probe {
        @GET
        Call<ResponseBody> probe(@Url String url);
    }

    private final HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    private final String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort() + "/";
    private final AtomicInteger solved = new AtomicInteger();

    public PowJsChallengeTest() throws IOException {
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    @After
    public void tearDown() {
        http.stop(0);
    }

    @Test
    public void theScriptsUrlIsFetchedAndTheCallRetried() throws Exception {
        http.createContext("/probe", exchange -> {
            if (solved.get() == 0) send(exchange, 433, "{\"type\":\"JSPW\",\"url\":\"" + base + "challenge.js\"}");
            else send(exchange, 200, "ok");
        });
        // RawService reads the body through the app's Gson converter, so the script is a JSON string.
        http.createContext("/challenge.js", exchange -> send(exchange, 200,
                "\"var n = 0; for (var i = 1; i <= 3; i++) n += i; '" + base + "solution/' + n\""));
        http.createContext("/solution/6", exchange -> {
            solved.incrementAndGet();
            send(exchange, 200, "\"\"");
        });
        http.start();

        GooglePlayServicesPage page = Robolectric.buildActivity(GooglePlayServicesPage.class).create().get();
        Retrofit retrofit = ApiClientFactory.createRetrofit(page);
        RemoteResourceService service = RemoteResourceServiceFactory.create(() -> RawServiceFactory.provideService(retrofit)).create();
        AtomicReference<String> result = new AtomicReference<>();
        ApiErrorHandler<Object> handler = new ApiErrorHandler<Object>(page) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int errorCode) {
                result.set("error " + errorCode);
            }
        };
        retrofit.create(Probe.class).probe(base + "probe").enqueue(new ApiCallback<ResponseBody>(handler, service) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    result.set(response.body().string());
                } catch (IOException e) {
                    result.set(e.toString());
                }
            }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, solved.get());
        assertEquals("ok", result.get());
    }
}
