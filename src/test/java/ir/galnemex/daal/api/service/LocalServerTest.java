/*
 * Calls the app's AuthService, GeoService and EventService interfaces against one DaalServer
 * shared by the whole class. The base URL comes from the daal.server.url system property, and the
 * Gson maps only @Expose fields. The auth test walks sign-in: request an OTP, reject a wrong code,
 * accept the right one, trade the code for a token, then log out once successfully and once
 * refused. The geo test checks text search and typed nearby search order. The event test follows
 * one reported event through listing, single feedback and deletion, refused to another device and
 * accepted for its publisher. The server starts in @BeforeClass and stops in @AfterClass, so all
 * three tests share it.
 */
package ir.galnemex.daal.api.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ir.galnemex.daal.api.models.CodeResponse;
import ir.galnemex.daal.api.models.PhoneRequest;
import ir.galnemex.daal.models.Token;
import ir.galnemex.daal.models.event.Feedback;
import ir.galnemex.daal.models.event.FeedbackEvents;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.place.NearbyPlace;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's Retrofit services against the server stand-in, with the base URL taken from the
 * daal.server.url setting (as AuthHelper.BASE_URL takes it) and the app's Gson rules. Robolectric:
 * Retrofit picks its Android platform when android.os.Build is on the class path.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServerTest {
    /**
     * API key argument, passed first to most calls here.
     */
    private static final String KEY = "8fffaeda-5166-4eab-ade3-18b6eb60259a";
    /**
     * Content-type value passed as a plain argument to the calls that take one.
     */
    private static final String JSON = "application/json; charset=utf-8";
    private static DaalServer server;
    private static Retrofit retrofit;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("daal.server.url"))
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void signsInWithThePrintedCodeAndRefusesAWrongOne() throws Exception {
        AuthService auth = retrofit.create(AuthService.class);
        // Device key dk1 and s1 stay fixed across the auth calls; only the event test changes the
        // device key to act as two users.
        assertEquals(200, auth.loginDevice(KEY, "dk1", "s1", new PhoneRequest("09120000000")).execute().code());
        // The OTP is read from the server directly rather than from any message.
        String otp = server.lastOtp("09120000000");

        // A wrong code gets 401, and the right one still works afterwards, so a failed attempt
        // does not use up the OTP.
        assertEquals(401, auth.loginWithOtp(JSON, "dk1", "s1", "09120000000", "wrong").execute().code());
        CodeResponse code = auth.loginWithOtp(JSON, "dk1", "s1", "09120000000", otp).execute().body();
        // The body is kept raw here rather than converted, and is parsed separately below.
        Response<okhttp3.ResponseBody> tokenResponse = auth.requestToken("authorization_code", "client", "secret", code.getCode()).execute();
        // AuthApi.parseToken reads the body with a plain Gson.
        Token token = new Gson().fromJson(tokenResponse.body().string(), Token.class);
        assertEquals("bearer", token.getTokenType());
        assertNotNull(token.getRefreshToken());

        // Header value is the token type, a space, then the access token, for example "bearer "
        // followed by the token.
        String authorization = token.getTokenType() + " " + token.getAccessToken();
        assertEquals(200, auth.logoutDevice(KEY, "dk1", "s1", authorization).execute().code());
        // The same token used again gets 403, so a logout invalidates it.
        assertEquals(403, auth.logoutDevice(KEY, "dk1", "s1", authorization).execute().code());
    }

    @Test
    public void searchesPlacesByTextAndNearbyByTypeNearestFirst() throws Exception {
        GeoService geo = retrofit.create(GeoService.class);
        // One query map serves both searches: the position stays, and the query entry is swapped
        // for type.
        Map<String, String> query = new HashMap<>();
        query.put("cur_lat", "35.7");
        query.put("cur_lon", "51.38");
        query.put("query", "پمپ بنزین");
        List<NearbyPlace> found = geo.searchPlace(KEY, "dk1", "s1", query, JSON).execute().body();
        // Two places match the text, and the expected name must come first.
        assertEquals(2, found.size());
        assertEquals("پمپ بنزین انقلاب", found.get(0).getPlace().getName());

        query.remove("query");
        query.put("type", "Food");
        List<NearbyPlace> food = geo.searchNearby(KEY, "dk1", "s1", query, JSON).execute().body();
        // A type search for Food returns three places, the nearest one first.
        assertEquals(3, food.size());
        assertEquals("کبابی کارگر", food.get(0).getPlace().getName());
        // Each distance must not exceed the next, so the whole list is ascending, not just its
        // head.
        for (int i = 1; i < food.size(); i++)
            assertTrue(food.get(i - 1).getDistance() <= food.get(i).getDistance());
    }

    @Test
    public void reportedEventIsListedLikedOnceAndDeletedOnlyByItsPublisher() throws Exception {
        EventService events = retrofit.create(EventService.class);
        // GeoPoints carry [lat, lng], as LocationConverter makes them.
        GeoPoint onHemmat = new GeoPoint(35.7150, 51.3950);
        // dk-reporter publishes the event; dk2 later acts as a different device.
        assertEquals(200, events.createEvent(KEY, "dk-reporter", "s1", JSON,
                new TrafficEvent("heavy_traffic", Collections.singletonList(onHemmat))).execute().code());

        // The lookup point is 0.001 degrees of latitude, about 111 m, south of the reported point,
        // with 500 passed as the radius.
        List<TrafficEvent> nearby = events.getNearbyEvents(KEY, "dk2", "s1", 35.714, 51.395, 500, JSON).execute().body();
        assertEquals(1, nearby.size());
        TrafficEvent event = nearby.get(0);
        assertEquals("heavy_traffic", event.getEventType());

        assertEquals(200, events.submitFeedback(KEY, event.getUid(), "dk2", "s1", JSON, new Feedback("", 1, onHemmat)).execute().code());
        // The same device liking a second time gets 400, so one like counts per device.
        assertEquals(400, events.submitFeedback(KEY, event.getUid(), "dk2", "s1", JSON, new Feedback("", 1, onHemmat)).execute().code());
        FeedbackEvents feedback = events.getEventFeedback(KEY, event.getUid(), "dk2", "s1", JSON).execute().body();
        // The score stays 1 because the second like was refused.
        assertEquals(1, (int) feedback.getTotalScore());

        // dk2 did not publish the event, so its delete gets 400; the publisher's delete succeeds
        // and the nearby list empties.
        assertEquals(400, events.deleteEvent(KEY, event.getUid(), "dk2", "s1", JSON).execute().code());
        assertEquals(200, events.deleteEvent(KEY, event.getUid(), "dk-reporter", "s1", JSON).execute().code());
        assertTrue(events.getNearbyEvents(KEY, "dk2", "s1", 35.714, 51.395, 500, JSON).execute().body().isEmpty());
    }
}
