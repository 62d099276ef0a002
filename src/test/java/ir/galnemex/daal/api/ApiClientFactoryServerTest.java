package ir.galnemex.daal.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import ir.galnemex.daal.api.models.CursorResponse;
import ir.galnemex.daal.api.models.PinsResponse;
import ir.galnemex.daal.api.service.AdsService;
import ir.galnemex.daal.api.service.DirectionService;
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
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.RouteLeg;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * PENDING (not compiled: ApiClientFactory, AuthHelper and the services below are still excluded in
 * pom.xml). Move to src/test/java once they compile. The app's own ApiClientFactory and services
 * against the server stand-in, with daal.server.url set before AuthHelper loads.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientFactoryServerTest {
    private static final String JSON = "application/json; charset=utf-8";
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DaalServer.start();
        System.setProperty("daal.server.url", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static Retrofit retrofit() {
        Context context = RuntimeEnvironment.getApplication();
        return ApiClientFactory.createRetrofit(context);
    }

    @Test
    public void baseUrlsFollowTheSetting() {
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
        DirectionsResponse response = directions.getDirection("YOUR_API_KEY", "dk1", "s1", args, JSON).execute().body();
        RouteLeg leg = response.getRoutes().get(0).getFirstLeg();
        assertEquals("HEAD", leg.getSteps().get(0).getManeuver().getCommand());
        assertEquals("TURN_RIGHT", leg.getSteps().get(1).getManeuver().getCommand());
        assertEquals(35.715, leg.getSteps().get(1).getPoints().get(0).getCoordinates().get(0), 1e-5);
        assertEquals(leg.getSteps().size(), directions.getDirectionDuration("YOUR_API_KEY", "dk1", "s1").execute().body().size());

        MainConfiguration config = directions.getAppConfig("dk1", "s1", "device", "android", JSON).execute().body();
        assertEquals(120, config.getEtaRefreshPeriod());
    }

    @Test
    public void scoresComeFromReportedActivity() throws Exception {
        ScoreService scores = retrofit().create(ScoreService.class);
        assertEquals(200, scores.postActivity("k", "dk-driver", "s1", JSON, new UserActivity("drive_10_km", 3)).execute().code());
        Score score = scores.getScore("k", "dk-driver", "s1", JSON).execute().body();
        assertEquals(30, score.getTotalPoints());
        assertEquals("DAAL_BABY", score.getCurrentLevelKey());
        List<UserRank> ranks = scores.getRanking("k", "dk-driver", "s1", "weekly", JSON).execute().body();
        assertEquals(30, (int) ranks.get(0).getPoints());
    }

    @Test
    public void staticJsonThroughResourceService() throws Exception {
        ResourceService resources = retrofit().create(ResourceService.class);
        POIs pois = resources.getPois(AuthHelper.LBS_URL + "poi.json").execute().body();
        assertTrue(pois.getPoiTypes().size() > 0);
        List<VoiceDetail> voices = resources.getVoiceDetails(AuthHelper.LBS_URL + "voice.json").execute().body();
        assertTrue(voices.get(0).getVoicesFileAddress().startsWith(server.url()));
        List<DrivingRestriction> zones = resources.getDrivingRestrictions(AuthHelper.LBS_URL + "dr.json").execute().body();
        assertEquals("traffic", zones.get(0).getType());
        List<RawOfflineRegion> regions = resources.getOfflineRegions(AuthHelper.LBS_URL + "offline_regions.json").execute().body();
        assertFalse(regions.get(0).getRegionList().isEmpty());
        CursorResponse cursor = resources.getSessionConfig(AuthHelper.LBS_URL + "cursor.json", "s1").execute().body();
        assertEquals(server.url() + "LBS/static/cursors", cursor.getBaseAddress());
    }

    @Test
    public void adsAnswerWithNoPins() throws Exception {
        PinsResponse pins = retrofit().create(AdsService.class)
                .getNearbyPins("k", "dk1", "s1", 35.7, 51.38, new HashMap<>(), JSON).execute().body();
        assertTrue(pins.getItems().isEmpty());
    }
}
