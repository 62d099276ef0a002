/*
 * Fetches a route from DaalServer's direction endpoint and feeds MovingTracker synthetic GPS
 * positions along it, 200 ms apart. A Recorder collects the listener calls the tracker makes from
 * its worker thread. The test waits until "destination" is spoken, then stops the tracker. Under
 * the recorder's lock it checks readiness, a remaining distance starting near 5279 m and ending
 * under 50, a TURN_RIGHT event, and the final maneuver. The server is started once for the class.
 */
package ir.galnemex.daal.components.directions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;

import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.Route;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A route asked from the server stand-in (geo/direction) is followed from GPS fixes on the
 * tracker's own worker thread: the route state fills, the turn is announced and arrival is spoken.
 */
@RunWith(RobolectricTestRunner.class)
public class MovingTrackerTest {
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DaalServer.start();
    }

    private static Route fetchRoute() throws Exception {
        // Expose-only Gson, the same rules the app uses, so the route parses the way the tracker
        // expects.
        DirectionService directions = new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(DirectionService.class);
        Map<String, String> query = new HashMap<>();
        // North on Kargar (lng 51.380), then right onto Hemmat (lat 35.715).
        query.put("src_lat", "35.700");
        query.put("src_lon", "51.380");
        query.put("dst_lat", "35.715");
        query.put("dst_lon", "51.420");
        // The first route of the response is taken; an empty route list would throw here.
        DirectionsResponse response = directions.getDirection("key", "dk1", "s1", query, "application/json").execute().body();
        return response.getRoutes().get(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Its list-writing methods are synchronized on the recorder, so the test reads those lists
     * inside synchronized (recorder).
     */
    static class Recorder implements MovingTracker.TrackerListener {
        final List<NavigationEvent> events = new ArrayList<>();
        final List<String> spoken = new ArrayList<>();
        final List<Integer> remaining = new ArrayList<>();
        /**
         * volatile so the test thread sees a flag set from the tracker's worker.
         */
        volatile boolean ready;

        @Override
        public synchronized void onNavigationEvent(NavigationEvent event) {
            events.add(event);
        }

        @Override
        public void onOffTheRoute(int segment) {
        }

        @Override
        public synchronized void onSpeak(String text) {
            spoken.add(text);
        }

        @Override
        public void onArrived() {
        }

        @Override
        public synchronized void onStateChanged(NavigationState state) {
            // Only ready states count, so every recorded remaining distance is a computed figure.
            if (state.isReady())
                remaining.add(state.getRemainingDistance());
        }

        @Override
        public void onReady() {
            ready = true;
        }

        @Override
        public void onLocationSnapped(double lat, double lng) {
        }

        @Override
        public void onSnapResult(RouteTracker.MatchResult result) {
        }
    }

    @Test
    public void gpsFixesAlongTheRouteAnnounceTheTurnAndTheArrival() throws Exception {
        Recorder recorder = new Recorder();
        MovingTracker tracker = new MovingTracker(fetchRoute(), recorder);
        List<LatLng> fixes = new ArrayList<>();
        // The northward run steps latitude from 35.7015 by 0.0015, about 167 m a step, giving 9
        // positions up to 35.7135, all at longitude 51.38003.
        for (double lat = 35.7015; lat < 35.7149; lat += 0.0015)
            fixes.add(new LatLng(lat, 51.38003));
        // The eastward run steps longitude from 51.3815 by 0.002, about 180 m at this latitude,
        // giving 20 positions up to 51.4195.
        for (double lng = 51.3815; lng < 51.4201; lng += 0.002)
            fixes.add(new LatLng(35.71497, lng));
        // The last position sits at the destination itself.
        fixes.add(new LatLng(35.715, 51.41998));
        for (LatLng fix : fixes) {
            // Fixes closer than the matcher's minimum interval (149 ms) are skipped.
            Thread.sleep(200);
            tracker.onLocationUpdate(fix, true, 8f);
        }
        // Up to 600 rounds of 100 ms, about a minute, for the worker to speak the arrival.
        for (int i = 0; i < 600 && !recorder.spoken.contains("destination"); i++) {
            Thread.sleep(100);
        }
        // The worker is stopped once arrival is heard or the wait runs out, and the checks follow.
        tracker.stop();

        assertTrue(recorder.ready);
        synchronized (recorder) {
            assertTrue(recorder.remaining.size() > 10);
            // 5279 m in all, nearly nothing left at the end.
            assertEquals(5279, recorder.remaining.get(0), 60);
            assertTrue(recorder.remaining.get(recorder.remaining.size() - 1) < 50);
            NavigationEvent turn = null;
            // Any TURN_RIGHT event will do; the last one found is kept.
            for (NavigationEvent event : recorder.events)
                if ("TURN_RIGHT".equals(event.getCommand()))
                    turn = event;
            assertNotNull(turn);
            assertTrue(recorder.spoken.contains("destination"));
        }
        // After stopping, the tracker still exposes its last state, which must carry a maneuver.
        assertNotNull(tracker.getState().getManeuver());
    }
}
