/*
 * Calls AutoFeedbackApi against a DaalServer started and stopped around each test, so every test
 * begins with a fresh server. The API's service is set directly to a Retrofit whose Gson skips
 * fields without @Expose. The await helper blocks until the callback reports success or an error
 * code. A report is then checked by reading nearby events with a plain OkHttp GET.
 */
package ir.galnemex.daal.api.endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.GsonBuilder;

import ir.galnemex.daal.api.service.AutoFeedbackService;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackReport;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.geo.GeoPoint;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** An automatic event report reaches the server; validating an unknown event ends in error 5. */
@RunWith(RobolectricTestRunner.class)
public class AutoFeedbackApiTest {
    private DaalServer server;
    private AutoFeedbackApi api;

    @Before
    public void setUp() throws Exception {
        server = DaalServer.start();
        api = new AutoFeedbackApi();
        // The service field is assigned directly, and the Gson converter serializes only fields
        // marked @Expose.
        api.service = new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(AutoFeedbackService.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the request and returns "ok" or the error code the callback got. */
    private String await(java.util.function.Consumer<AutoFeedbackApi.AutoFeedbackCallback> request) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new AutoFeedbackApi.AutoFeedbackCallback(null) {
            @Override
            public void onSuccess(Object data) {
                result.set("ok");
            }

            @Override
            public void onError(int errorCode) {
                result.set("" + errorCode);
            }
        });
        // Polls for up to 60 seconds, idling the main looper so the callback can run; returns null
        // if none arrives.
        for (int i = 0; i < 1200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    @Test
    public void reportReachesTheServer() throws Exception {
        AutoFeedbackReport report = new AutoFeedbackReport("traffic", Arrays.asList(new GeoPoint(35.7, 51.38), new GeoPoint(35.701, 51.381)));

        assertEquals("ok", await(callback -> api.sendReport(report, callback)));
        // Fetches nearby events within radius 1000 around the report's first point, outside the
        // app's API classes, to see what the server stored.
        String nearby = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url()
                + "LBS/api/v1/api-token/k/event/nearby?lat=35.7&lon=51.38&rad=1000").build()).execute().body().string();
        // The response body is the failure message, so a failing run shows what the server
        // returned.
        assertTrue(nearby, nearby.contains("traffic"));
    }

    @Test
    public void validatingAnUnknownEventFails() throws Exception {
        // Validating an event id the server does not know is expected to end in error code 5.
        assertEquals("5", await(callback -> api.validateReport(new AutoFeedbackValidate("no-such-event", true), callback)));
    }
}
