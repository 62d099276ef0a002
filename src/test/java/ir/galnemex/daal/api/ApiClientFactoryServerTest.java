/*
 * Exercises the app's ApiClientFactory and its Retrofit services against a DaalServer from
 * AppServer. One server is started before the first test and stopped after the last, so data one
 * test posts can still be there in a later test. Each test builds a new Retrofit, creates a
 * service, calls execute() synchronously and checks the parsed body.
 */
package ir.galnemex.daal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ir.galnemex.daal.api.models.CursorResponse;
import ir.galnemex.daal.api.models.PinsResponse;
import ir.galnemex.daal.api.service.AdsService;
import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.api.service.EventService;
import ir.galnemex.daal.api.service.GeoService;
import ir.galnemex.daal.api.service.ResourceService;
import ir.galnemex.daal.api.service.ScoreService;
import ir.galnemex.daal.models.configuration.MainConfiguration;
import ir.galnemex.daal.models.configuration.poi.POIs;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;
import ir.galnemex.daal.models.map.DrivingRestriction;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;
import ir.galnemex.daal.models.score.Score;
import ir.galnemex.daal.models.score.UserActivity;
import ir.galnemex.daal.models.score.UserRank;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.RouteLeg;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.place.NearbyPlace;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * The app's own ApiClientFactory and services against the server stand-in, with
 * daal.server.url set before AuthHelper loads. Profile calls are in AuthApiProfileTest.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY) // a sandbox of its own, where AuthHelper first loads after daal.server.url is set
public class ApiClientFactoryServerTest {
    /**
     * This is passed as the content-type argument that each service method takes.
     */
    private static final String JSON = "application/json; charset=utf-8";
    /**
     * Static and shared by every test in the class; it is started in startServer and stopped in
     * stopServer.
     */
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A new Retrofit is built for every call from the Robolectric application context, so no
     * client state carries over between tests.
     */
    private static Retrofit retrofit() {
        Context context = RuntimeEnvironment.getApplication();
        return ApiClientFactory.createRetrofit(context);
    }

    @Test
    public void baseUrlsFollowTheSetting() {
        // AuthHelper's static URLs must match the running server, which holds only if AuthHelper
        // loaded after the server URL setting was made; the LBS URL is the base URL plus
        // "LBS/static/".
        assertEquals(server.url(), AuthHelper.BASE_URL);
        assertEquals(server.url() + "LBS/static/", AuthHelper.LBS_URL);
    }

    @Test
    public void directionAppConfigAndDurationsThroughDirectionService() throws Exception {
        DirectionService directions = retrofit().create(DirectionService.class);
        Map<String, String> args = new HashMap<>();
        args.put("src_lat", "35.7");
        args.put("src_lon", "51.38");
        args.put("dst_lat", "35.715");
        args.put("dst_lon", "51.42");
        args.put("alt", "true");
        args.put("rc", "0");
        // execute() blocks until the reply arrives; body() is null for a non-success status, so a
        // failed call shows up as a NullPointerException on the next line.
        DirectionsResponse response = directions.getDirection("YOUR_API_KEY", "dk1", "s1", args, JSON).execute().body();
        // Reads the first leg of the first route; the checks below expect its first step to be
        // HEAD and its second TURN_RIGHT.
        RouteLeg leg = response.getRoutes().get(0).getFirstLeg();
        assertEquals("HEAD", leg.getSteps().get(0).getManeuver().getCommand());
        assertEquals("TURN_RIGHT", leg.getSteps().get(1).getManeuver().getCommand());
        // The first coordinate of the second step's first point is expected to equal 35.715, the
        // dst_lat that was sent, within 1e-5.
        assertEquals(35.715, leg.getSteps().get(1).getPoints().get(0).getCoordinates().get(0), 1e-5);
        // The duration endpoint is expected to return one entry for each step of that leg.
        assertEquals(leg.getSteps().size(), directions.getDirectionDuration("YOUR_API_KEY", "dk1", "s1").execute().body().size());

        MainConfiguration config = directions.getAppConfig("dk1", "s1", "device", "android", JSON).execute().body();
        assertEquals(120, config.getEtaRefreshPeriod());
    }

    @Test
    public void placesBySearchTextAndNearbyByCategory() throws Exception {
        GeoService geo = retrofit().create(GeoService.class);
        Map<String, String> args = new HashMap<>();
        args.put("query", "پمپ بنزین");
        args.put("cur_lat", "35.7");
        args.put("cur_lon", "51.39");
        List<NearbyPlace> found = geo.searchPlace("k", "dk1", "s1", args, JSON).execute().body();
        assertEquals("p1", found.get(0).getPlace().getPlaceId());
        // Removing query and adding type turns the same map, with the same cur_lat and cur_lon,
        // into a nearby search by category.
        args.remove("query");
        args.put("type", "Parking");
        List<NearbyPlace> nearby = geo.searchNearby("k", "dk1", "s1", args, JSON).execute().body();
        assertEquals("p3", nearby.get(0).getPlace().getPlaceId());
    }

    @Test
    public void aReportedEventIsListedNearby() throws Exception {
        EventService events = retrofit().create(EventService.class);
        TrafficEvent report = new TrafficEvent("heavy_traffic", Arrays.asList(new GeoPoint(35.7, 51.38), new GeoPoint(35.7005, 51.3805)));
        // The event is posted under device key dk-reporter, and the listing below is read under
        // dk1.
        assertEquals(200, events.createEvent("k", "dk-reporter", "s1", JSON, report).execute().code());
        // Asks for events within radius 1000 around 35.7, 51.38, the first point of the report.
        List<TrafficEvent> nearby = events.getNearbyEvents("k", "dk1", "s1", 35.7, 51.38, 1000, JSON).execute().body();
        assertEquals("heavy_traffic", nearby.get(0).getEventType());
    }

    @Test
    public void scoresComeFromReportedActivity() throws Exception {
        ScoreService scores = retrofit().create(ScoreService.class);
        // The activity drive_10_km is sent with a count of 3, and the score read back below is
        // expected to total 30 points.
        assertEquals(200, scores.postActivity("k", "dk-driver", "s1", JSON, new UserActivity("drive_10_km", 3)).execute().code());
        Score score = scores.getScore("k", "dk-driver", "s1", JSON).execute().body();
        assertEquals(30, score.getTotalPoints());
        assertEquals("DAAL_BABY", score.getCurrentLevelKey());
        // The weekly ranking's first entry is expected to carry the same 30 points.
        List<UserRank> ranks = scores.getRanking("k", "dk-driver", "s1", "weekly", JSON).execute().body();
        assertEquals(30, (int) ranks.get(0).getPoints());
    }

    @Test
    public void staticJsonThroughResourceService() throws Exception {
        ResourceService resources = retrofit().create(ResourceService.class);
        // Each static file is fetched by a full URL built from LBS_URL, not from Retrofit's base
        // URL.
        POIs pois = resources.getPois(AuthHelper.LBS_URL + "poi.json").execute().body();
        assertTrue(pois.getPoiTypes().size() > 0);
        List<VoiceDetail> voices = resources.getVoiceDetails(AuthHelper.LBS_URL + "voice.json").execute().body();
        // The served voice file addresses are expected to begin with this server's own URL.
        assertTrue(voices.get(0).getVoicesFileAddress().startsWith(server.url()));
        List<DrivingRestriction> zones = resources.getDrivingRestrictions(AuthHelper.LBS_URL + "dr.json").execute().body();
        assertEquals("traffic", zones.get(0).getType());
        List<RawOfflineRegion> regions = resources.getOfflineRegions(AuthHelper.LBS_URL + "offline_regions.json").execute().body();
        assertFalse(regions.get(0).getRegionList().isEmpty());
        CursorResponse cursor = resources.getSessionConfig(AuthHelper.LBS_URL + "cursor.json", "s1").execute().body();
        // The cursor base address is expected to be the static path on this server followed by
        // "cursors".
        assertEquals(server.url() + "LBS/static/cursors", cursor.getBaseAddress());
    }

    @Test
    public void adsAnswerWithNoPins() throws Exception {
        PinsResponse pins = retrofit().create(AdsService.class)
                .getNearbyPins("k", "dk1", "s1", 35.7, 51.38, new HashMap<>(), JSON).execute().body();
        assertTrue(pins.getItems().isEmpty());
    }
}
