/*
 * Runs AggregatedLocationHistoryManager against a DaalServer started fresh for each test, with a
 * ScoreApi pointed at it through a Retrofit client. Two fixes 0.1 degree of latitude apart are
 * added, about 11.1 km. The test waits until the server reports points and the manager's carried
 * distance drops below 10000, then checks that the server shows 10 points and that roughly 1.1 km
 * remains.
 */
package ir.galnemex.daal.components.locationhistory.aggregated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orm.SugarContext;

import ir.galnemex.daal.api.endpoints.ScoreApi;
import ir.galnemex.daal.api.endpoints.ScoreApiFactory;
import ir.galnemex.daal.api.endpoints.ScoreApiInjector;
import ir.galnemex.daal.api.service.ScoreService;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;
import ir.galnemex.daal.api.endpoints.ApiParams;
import ir.galnemex.daal.server.DaalServer;

import java.net.URL;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Distance between fixes adds up; each full 10 km is reported to POST .../score/activity as
 * "drive_10_km", the server counts the points and the remainder is carried over.
 */
@RunWith(RobolectricTestRunner.class)
public class AggregatedLocationHistoryManagerTest {
    private DaalServer server;

    @Before
    public void setUp() throws Exception {
        // The ORM context and the server are both set up per test and torn down in tearDown, so no
        // scores carry over between tests.
        SugarContext.init(RuntimeEnvironment.getApplication());
        server = DaalServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
        SugarContext.terminate();
    }

    /**
     * Every fix has the same longitude, so the distance between two fixes depends only on their
     * latitudes: 0.1 degree is about 11.1 km.
     */
    private static Location fix(double lat) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(51.38);
        return location;
    }

    /**
     * Reads the score document with a plain HTTP GET and adds "?dk=" only when ApiParams has a
     * client id. The "\\A" delimiter makes the Scanner return the whole body as one token, which
     * is then parsed for totalPoints.
     */
    private int serverPoints() throws Exception {
        try (Scanner s = new Scanner(new URL(server.url() + "LBS/api/v1/api-token/t/score"
                + (ApiParams.getClientId() == null ? "" : "?dk=" + ApiParams.getClientId())).openStream(), "UTF-8")) {
            JsonObject score = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            return score.get("totalPoints").getAsInt();
        }
    }

    @Test
    public void tenKilometresAreScoredOnTheServer() throws Exception {
        ScoreApi api = ScoreApiFactory.newInstance();
        // The Gson converter reads and writes only fields marked with @Expose.
        ScoreApiInjector.injectService(api, new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(ScoreService.class));
        AggregatedPassedWay passedWay = new AggregatedPassedWay();
        AggregatedLocationHistoryManager manager = new AggregatedLocationHistoryManager(api, passedWay);

        manager.addLocation(fix(35.70));
        manager.addLocation(fix(35.80)); // about 11.1 km north
        // The first loop waits up to about 60 s for the server to count any points. It doesn't
        // idle the looper, because the server records the report without it.
        for (int i = 0; i < 1200 && serverPoints() == 0; i++) Thread.sleep(50);
        // The manager changes the stored distance in the Retrofit callback on the main looper.
        // passedWay stays at 10000 or more until the looper is idled and 10 km is taken off.
        for (int i = 0; i < 1200 && passedWay.getPassedWay() >= 10000; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // Retrofit answers on the main looper
        }

        // A single report of a full 10 km is counted by the server as 10 points.
        assertEquals(10, serverPoints());
        // About 11,100 m minus the 10,000 m reported leaves roughly 1,100 m, hence the range of
        // 1000 to 1300. The message argument shows the actual value if the check fails.
        assertTrue(String.valueOf(passedWay.getPassedWay()), passedWay.getPassedWay() > 1000 && passedWay.getPassedWay() < 1300);
    }
}
