/*
 * Runs whole navigation sessions against a local DaalServer. setUp wires the real location,
 * routing, sound and analytics components, feeds one GPS fix and starts a route. The tests then
 * push synthetic fixes through ActivityLocationSelector. Route requests leave NavigationManager
 * through the NavigationView2 registered as routing error listener; Host turns each one into a
 * direction call and hands the answer back through the RouteProgressListener. RouteState is one
 * instance shared by RoutingManager, NavigationManager and CommandsViewModel. The tests poll it
 * and the panel's observable fields between sleeps and main looper idles, bounded at 600 rounds,
 * so a missing transition ends in a failed assertion rather than a hang.
 */
package ir.galnemex.daal.components.routing2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.databinding.ObservableInt;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.GsonBuilder;
import com.orm.SugarContext;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.api.endpoints.RoutingApiFactory;
import ir.galnemex.daal.api.endpoints.ScoreApiFactory;
import ir.galnemex.daal.api.endpoints.SettingsApiInjector;
import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;
import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager;
import ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.directions.NavigationView2;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.directions.RouteStepListener;
import ir.galnemex.daal.components.directions.SynchronizedInt;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.components.retry.RetryCounter;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.components.sound.SoundPlayer;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandStack;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsView;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A route asked from the server stand-in through NavigationManager's NavigationView2, driven by
 * RoutingManager and MovingTracker from GPS fixes; the commands panel shows the next command until
 * arrival ends the session.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationFlowTest {
    /**
     * Shared by all tests and every Host. Each Host reads server.url() for its Retrofit base URL
     * when it is constructed, so hosts can only be built after startServer has run.
     */
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = DaalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Asks geo/direction from the newest recent point to the destination with the mode as plan, as RoutingApi.fetchRoute does. */
    static class Host implements NavigationView2 {
        final DirectionService directions = new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                .build().create(DirectionService.class);
        /**
         * Holds the mode of every route request in arrival order; its size is the number of
         * requests, which the off-route test uses to detect a new one.
         */
        final List<String> modes = new ArrayList<>();

        @Override
        public void onRouteUpdated(int requestId, List<LatLng> points, LatLng destination, int rerouteCount, String mode, RouteProgressListener listener) {
            modes.add(mode);
            // Only points.get(0) is used as the source, so points must hold at least one element.
            Map<String, String> query = new HashMap<>();
            query.put("src_lat", String.valueOf(points.get(0).getLatitude()));
            query.put("src_lon", String.valueOf(points.get(0).getLongitude()));
            query.put("dst_lat", String.valueOf(destination.getLatitude()));
            query.put("dst_lon", String.valueOf(destination.getLongitude()));
            query.put("rc", String.valueOf(rerouteCount));
            query.put("plan", mode);
            try {
                // execute() runs the call synchronously on whatever thread delivered the request.
                DirectionsResponse response = directions.getDirection("key", "dk1", "s1", query, "application/json").execute().body();
                // requestId is passed back unchanged, so the listener can match the answer to the
                // request it made.
                listener.onRouteRecalculated(requestId, points, destination, response);
            } catch (Exception e) {
                listener.onDistanceUpdated(requestId, 5);
            }
        }

        @Override
        public void onOffRoute(int reason) {
        }

        @Override
        public void onSpeak(String text, String filePrefix) {
        }

        @Override
        public void onNavigationStarted() {
        }
    }

    /**
     * Keeps the commands view inert except for text. describeRoute yields the command name plus
     * the distance rounded to whole metres, for example a TURN_RIGHT event 412.6 m away becomes
     * "TURN_RIGHT in 413 m", which is the form the tests match with startsWith.
     */
    static class Panel implements CommandsView {
        @Override public void refresh() { }
        @Override public int getStringResource(String eventType) { return 0; }
        @Override public int getResourceId(String name) { return 0; }
        /**
         * Returns a non-null drawable for any id, including the 0 that getResourceId always gives
         * here.
         */
        @Override public Drawable getDrawable(int id) { return new ColorDrawable(id); }
        @Override public String describeEvent(TrafficEvent event) { return event.getEventType(); }
        @Override public String describeRoute(NavigationEvent route) {
            return route.getCommand() + (route.hasDistance() ? " in " + Math.round(route.getDistance()) + " m" : "");
        }
        @Override public void showMessage(int message) { }
        @Override public String getString(int id) { return RuntimeEnvironment.getApplication().getString(id); }
        @Override public void sendFeedback(AutoFeedbackValidate feedback) { }
        @Override public void showCommands(List<Pair<GeoPoint, NavigationEvent>> routes) { }
        @Override public int getColor(boolean primary) { return 0; }
        @Override public void moveCamera(LatLng location, float speed) { }
        @Override public void showRoute(LatLng from, RouteTracker.MatchResult info, String routeType, RouteStepListener listener) { }
    }

    /**
     * Every fix is a GPS fix with 8 m accuracy and 12 m/s speed, stamped with the current time, so
     * consecutive fixes look like steady driving.
     */
    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(8f);
        location.setSpeed(12f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /**
     * Sleeping first gives work running off the main thread time to post its results; the idle
     * then runs whatever was posted to the main looper.
     */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RouteState routeState;
    private ActivityLocationSelector selector;
    private HistoryStore history;
    private NavigationManager navigation;
    private Host host;
    private CommandsViewModel commands;

    /**
     * Each test gets fresh components and a freshly started session; only the server is shared
     * between tests.
     */
    @Before
    public void setUp() {
        Context app = RuntimeEnvironment.getApplication();
        SugarContext.init(app);
        routeState = new RouteState();
        LastLocation lastLocation = new LastLocation();
        LastActivity lastActivity = new LastActivity();
        PreferencesHelper preferences = new PreferencesHelper(
                new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app), app));
        RoutingApi api = RoutingApiFactory.newInstance();
        // Gives the RoutingApi the same DirectionService that Host uses, bound to the local
        // server. new Host() here relies on the server having already started.
        SettingsApiInjector.injectService(api, new Host().directions);
        ConfigurationManager configuration = new ConfigurationManager(api, preferences);
        LocationDispatcher dispatcher = new LocationDispatcher(new BulkLocationHistoryManager(api, configuration, lastActivity),
                new AggregatedLocationHistoryManager(ScoreApiFactory.newInstance(), new AggregatedPassedWay()), new ObservableInt(0));
        BatteryMonitor battery = new BatteryMonitor(app);
        selector = new ActivityLocationSelector(app, dispatcher, lastActivity, lastLocation,
                new PowerSaveController(battery, new PowerSaveModeMonitor(app, battery)));
        AnalyticsTracker analytics = new AnalyticsTracker(null, FirebaseAnalytics.getInstance(app), null, (Application) app, null);
        SettingsStore settings = new SettingsStore(preferences);
        SoundPlayer player = new SoundPlayer(app, settings);
        SoundAlerts sounds = new SoundAlerts(player, new VoiceManager(settings,
                new ir.galnemex.daal.components.configuration.VoiceManager(null), new VoiceDownloader(app, null), app));
        history = new HistoryStore(new PlacesStore());
        // routeState is the same instance later passed to NavigationManager and CommandsViewModel,
        // so all three read and change one state.
        RoutingManager routing = new RoutingManager(selector, new SynchronizedInt(), new ObservableInt(0), routeState);
        navigation = new NavigationManager(history, player, routing, selector, lastLocation, analytics, routeState, sounds);
        host = new Host();
        // The Host stored in host receives every route request until a test swaps in another
        // listener with setRoutingErrorListener.
        navigation.setRoutingErrorListener(host);
        commands = new CommandsViewModel(navigation, routeState, analytics, lastLocation, new PlacesStore(),
                new CommandStack(), new RetryCounter(), configuration);
        commands.attachView(new Panel());

        // North on Kargar from 35.700, 51.380, then right onto Hemmat to 35.715, 51.420.
        selector.onLocation(fix(35.7000, 51.38003));
        // Starts the session in mode normal to (35.715, 51.420); its route request is what each
        // test first waits on.
        navigation.startWithPoints(selector.getRecentLatLngs(3), new LatLng(35.715, 51.420), "normal");
    }

    @Test
    public void aRouteFromTheServerIsDrivenFromGpsFixesAndThePanelShowsTheNextCommand() throws Exception {
        // Waits up to 600 rounds of 100 ms for state 4.
        for (int i = 0; i < 600 && !routeState.isInState(4); i++) idle(100);
        // Exactly one request so far, made in the mode given to startWithPoints.
        assertEquals(Collections.singletonList("normal"), host.modes);
        assertTrue(routeState.isInState(4));
        // Starting the session stored one history entry.
        assertEquals(1, history.getHistories().size());
        // resumeRoute is called before any further fixes are fed.
        navigation.resumeRoute();

        // Moves north along a fixed longitude in steps of 0.0015° of latitude, about 167 m,
        // starting at 35.7015. That gives nine fixes, the last at 35.7135, since the next step
        // would reach 35.7150.
        for (double lat = 35.7015; lat < 35.7149; lat += 0.0015) {
            selector.onLocation(fix(lat, 51.38003));
            idle(200);
        }
        // String.valueOf keeps the wait working while the title is still null before the first
        // command is shown.
        for (int i = 0; i < 600 && !String.valueOf(commands.offRouteTitle.get()).startsWith("TURN_RIGHT in "); i++) idle(100);
        assertTrue(routeState.isInState(3));
        // Remaining distance of 3777 m, accepted within 30 m either way.
        assertEquals(3777, routeState.getDistanceMeters().getValue(), 30);
        assertTrue(commands.offRouteTitle.get().startsWith("TURN_RIGHT in "));
        // The body must equal the exact text produced for this turn from the server's route.
        assertEquals("\u0628\u0647 \u0631\u0627\u0633\u062a\u060c \u0628\u0647 \u0628\u0632\u0631\u06af\u0631\u0627\u0647 \u0647\u0645\u062a \u0628\u067e\u06cc\u0686\u06cc\u062f",
                commands.offRouteBody.get());

        // Moves east along latitude 35.71497 in steps of 0.002° of longitude, about 180 m at this
        // latitude. That gives twenty fixes from 51.3815 up to 51.4195.
        for (double lng = 51.3815; lng < 51.4201; lng += 0.002) {
            selector.onLocation(fix(35.71497, lng));
            idle(200);
        }
        // Waits for the title to switch to the arrival command.
        for (int i = 0; i < 600 && !commands.offRouteTitle.get().startsWith("ARRIVED"); i++) idle(100);
        assertTrue(commands.offRouteTitle.get().startsWith("ARRIVED"));
        // One more fix, almost exactly on the destination, is fed after the arrival command
        // appears and before waiting for state 0.
        selector.onLocation(fix(35.715, 51.41998));
        for (int i = 0; i < 600 && !routeState.isInState(0); i++) idle(100);
        // "destination" was spoken: the session ends.
        assertTrue(routeState.isInState(0));
        // Once the session has ended, NavigationManager holds no active route.
        assertNull(navigation.getActiveRoute());
    }

    @Test
    public void drivingOffTheRouteAsksForANewRoute() throws Exception {
        for (int i = 0; i < 600 && !routeState.isInState(4); i++) idle(100);
        navigation.resumeRoute();
        // Away from Kargar to the north-east, on no road of the route.
        for (int i = 1; i <= 8; i++) {
            // Fix i moves 0.0004° north and 0.0008° east per step. The eighth fix therefore lies
            // about 360 m north and 580 m east of the start.
            selector.onLocation(fix(35.7000 + i * 0.0004, 51.3800 + i * 0.0008));
            idle(200);
        }
        // A second entry in modes means NavigationManager issued a new route request.
        for (int i = 0; i < 600 && host.modes.size() < 2; i++) idle(100);
        assertTrue(host.modes.size() > 1);
    }

    @Test
    public void answersToRequestsOfAStoppedSessionAreDropped() throws Exception {
        for (int i = 0; i < 600 && !routeState.isInState(4); i++) idle(100);
        // Requests are answered only when the test says so: by a failure or by the server's route.
        List<Runnable> failures = new ArrayList<>();
        List<Runnable> answers = new ArrayList<>();
        // Defers each request instead of answering it. A failure and a server answer are queued in
        // matching order, so index n of both lists belongs to the nth request made after the swap.
        Host later = new Host() {
            @Override
            public void onRouteUpdated(int requestId, List<LatLng> points, LatLng destination, int rerouteCount, String mode, RouteProgressListener listener) {
                failures.add(() -> listener.onDistanceUpdated(requestId, 5));
                answers.add(() -> host.onRouteUpdated(requestId, points, destination, rerouteCount, mode, listener));
            }
        };
        navigation.setRoutingErrorListener(later);
        // A request is made and the session is stopped before it is answered. The failure
        // delivered afterwards must leave the state at 0.
        navigation.requestRoute();
        navigation.stopNavigation();
        // Answers with a failure the request made by requestRoute.
        failures.get(0).run();
        assertTrue(routeState.isInState(0));

        // Two more sessions are started. The first is stopped at once and the second keeps
        // running; their requests follow the one from requestRoute in the queues.
        navigation.startWithPoints(selector.getRecentLatLngs(3), new LatLng(35.705, 51.380), "normal");
        navigation.stopNavigation();
        navigation.startWithPoints(selector.getRecentLatLngs(3), new LatLng(35.715, 51.420), "normal");
        // The first new session's route comes after the second session asked for its own.
        answers.get(1).run();
        assertNull(navigation.getActiveRoute());
    }
}
