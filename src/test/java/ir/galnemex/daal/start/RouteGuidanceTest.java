package ir.galnemex.daal.start;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.databinding.DashboardBaseBinding2;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.user.User;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;
import ir.galratix.app.R;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativeMapView;
import ir.galratix.map.internal.NativeMarker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the start: a route to a chosen point shows its duration, distance and street in the
 * routing sheet, whose menu control opens the side menu with the trip in its history; its go control
 * starts the guidance, whose text and voice follow GPS fixes on the stand-in's roads and whose speed
 * panel warns above a street's limit; a drive off the route gets a new route, and arrival ends it.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.start.route")
public class RouteGuidanceTest {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Activity top;
    /** The device's speed in m/s that the next fixes give. */
    private static float speed = 12f;

    @Test
    @SuppressWarnings("unchecked")
    public void aChosenPointIsRoutedGuidedReroutedAndEndsOnArrival() throws Exception {
        DashboardBaseBinding2 content = routeFromKargarToHemmat();
        waitFor(top.getString(R.string.via, "بزرگراه همت"));
        waitFor(top.getString(R.string.km, "5.2"));
        waitFor(top.getString(R.string.minute, "5"));
        NativeMap[] map = new NativeMap[1];
        ((NativeMapView) ((ViewGroup) top.findViewById(R.id.map)).getChildAt(0)).getMapAsync(m -> map[0] = m);
        idle(100);
        java.lang.reflect.Field markers = NativeMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        assertTrue("the destination pin", ((List<NativeMarker>) markers.get(map[0])).stream().anyMatch(m ->
                Math.abs(m.getPosition().getLatitude() - 35.715) + Math.abs(m.getPosition().getLongitude() - 51.42) < 1e-6));

        content.routingContent.routingLayout.fourthSeparator.performClick();
        DrawerLayout drawer = find(top.getWindow().getDecorView(), DrawerLayout.class::isInstance);
        // The drawer slides in as the screen is drawn.
        for (int i = 0; i < 20; i++) {
            top.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            idle(50);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("پمپ بنزین همت", new HistoryStore(new PlacesStore()).getHistories().get(0).getTitle());
        drawer.closeDrawers();

        View go = find(top.getWindow().getDecorView(), v -> v instanceof TextView && "برو".contentEquals(((TextView) v).getText()));
        while (!go.hasOnClickListeners()) {
            go = (View) go.getParent();
        }
        go.performClick();
        idle(300);
        assertTrue(lastClip().endsWith("_head"));
        NotificationManager notifications = (NotificationManager) top.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification running = shadowOf(notifications).getNotification(121412);
        assertEquals(top.getString(R.string.notification_run_text), running.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        for (double lat = 35.7015; lat < 35.7045; lat += 0.0015) {
            fix(lat, 51.38003);
        }
        String screen = waitFor("به مسیر خود ادامه دهید");
        // The quick settings read the device's battery (80%) and, at that level, stay closed over the guidance.
        assertTrue(screen, screen.contains(top.getString(R.string.battery_saving_percentage, 80)));
        assertFalse(screen, screen.contains("#quick_settings_sliding_layout"));
        // At 43 km/h on Kargar, a 40 km/h street, the speed panel warns with the street's limit.
        assertTrue(content.speedBinding.getRoot().isShown());
        assertEquals("40", content.speedBinding.unitText.getText().toString());
        // After 5 s over the limit it still shows, the speed (43) over the limit (40); at 30 km/h the current speed.
        idle(5000);
        fix(35.7047, 51.38003);
        idle(300);
        assertTrue(content.speedBinding.getRoot().isShown());
        assertEquals("43", content.speedBinding.unitText.getText().toString());
        assertTrue(content.speedBinding.speedText.isShown());
        assertEquals("40", content.speedBinding.speedText.getText().toString());
        speed = 8.34f;
        fix(35.70493, 51.38003);
        speed = 12f;
        idle(300);
        assertTrue(content.speedBinding.getRoot().isShown());
        assertEquals("30", content.speedBinding.unitText.getText().toString());

        // East on Taleghani instead of on to Hemmat: the new route turns north on Valiasr.
        for (double lng = 51.3810; lng < 51.3990; lng += 0.0015) {
            fix(35.70497, lng);
        }
        waitFor("به راست، به خیابان ولیعصر بپیچید");
        for (double lat = 35.7060; lat < 35.7150; lat += 0.0015) {
            fix(lat, 51.39997);
        }
        // The rerouted guidance keeps its controls.
        screen = Host.describe(top);
        assertTrue(screen, screen.contains("گزارش رویداد") && screen.contains(top.getString(R.string.battery_saving_percentage, 80)));
        for (double lng = 51.4015; lng < 51.4201; lng += 0.002) {
            fix(35.71497, lng);
        }
        waitFor("به مقصد رسیدید");
        assertTrue(lastClip().endsWith("_arrived"));
        fix(35.715, 51.41998);
        assertFalse(Host.describe(top).contains("به مقصد رسیدید"));
        assertTrue(Host.describe(top), top.findViewById(R.id.search_bar).isShown());
        // The notification's switch-off ends the navigation service, and the notification goes.
        running.actions[0].actionIntent.send();
        assertTrue(ir.galnemex.daal.start.User.waitUntil(() -> shadowOf(notifications).getNotification(121412) == null));
    }

    /**
     * A previewed route's overview opens and closes with the route still previewed; back asks, Cancel keeps the
     * route and OK ends it; the screen's back control asks the same of a running route; each end gives the plain dashboard.
     */
    @Test
    @Config(qualifiers = "w411dp-h820dp-xhdpi")
    public void aRouteEndsByTheBackKeyOrItsBackControlToThePlainDashboard() throws Exception {
        DashboardBaseBinding2 content = routeFromKargarToHemmat();
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(content.routingContent.rootLayout);
        waitFor(top.getString(R.string.via, "بزرگراه همت"));
        idle(500);
        int closed = content.routingContent.rootLayout.getTop();
        ir.galnemex.daal.start.User.press(top, ir.galnemex.daal.start.User.findText(top.getWindow().getDecorView(), top.getString(R.string.route_overview)));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());
        idle(500);
        // The overview shows the rest of the sheet below the route card.
        assertTrue(content.routingContent.rootLayout.getTop() < closed);
        ir.galnemex.daal.start.User.press(top, ir.galnemex.daal.start.User.findText(top.getWindow().getDecorView(), top.getString(R.string.route_overview)));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertTrue(Host.describe(top), Host.describe(top).contains("\"" + top.getString(R.string.go_now) + "\""));

        top.onBackPressed();
        answer(AlertDialog.BUTTON_NEGATIVE);
        idle(300);
        assertTrue(Host.describe(top), Host.describe(top).contains(top.getString(R.string.back)));
        top.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        idle(500);
        assertTrue(Host.describe(top), top.findViewById(R.id.search_bar).isShown());

        ((DashboardActivity) top).navigateToLocation(new LatLng(35.715, 51.420));
        waitFor(top.getString(R.string.via, "بزرگراه همت"));
        idle(500);
        ir.galnemex.daal.start.User.tap(ir.galnemex.daal.start.User.findText(top.getWindow().getDecorView(), top.getString(R.string.go_now)));
        fix(35.7015, 51.38003);
        ir.galnemex.daal.start.User.press(top, ir.galnemex.daal.start.User.findText(top.getWindow().getDecorView(), top.getString(R.string.back)));
        answer(AlertDialog.BUTTON_POSITIVE);
        idle(500);
        String screen = Host.describe(top);
        assertTrue(screen, top.findViewById(R.id.search_bar).isShown());
        assertTrue(screen, screen.contains(top.getString(R.string.battery_saving_percentage, 80)));
    }

    /**
     * An event on the route that another driver disputed is offered in the commands panel
     * as the car nears it; approving it reaches the stand-in's auto-feedback.
     */
    @Test
    public void approvingADisputedEventOnTheRouteReachesTheServer() throws Exception {
        call("event?dk=reporter", "{\"eventType\": \"heavy_traffic\", \"location\": {\"type\": \"Point\", \"coordinates\": [35.715, 51.4]}}");
        String uid = new JsonParser().parse(call("event/nearby?lat=35.715&lon=51.4&rad=10", null)).getAsJsonArray()
                .get(0).getAsJsonObject().get("uid").getAsString();
        call("event/feedback/" + uid + "?dk=other", "{\"score\": -1}");
        DashboardBaseBinding2 content = routeFromKargarToHemmat();
        waitFor(top.getString(R.string.via, "بزرگراه همت"));
        for (double lat = 35.7015; lat < 35.7149; lat += 0.0015) {
            fix(lat, 51.38003);
        }
        for (double lng = 51.3815; lng < 51.3970; lng += 0.002) {
            fix(35.71497, lng);
        }
        View approve = ((ViewGroup) content.commandsViewBinding.commandsContent.viewModelLayout.getRoot()).getChildAt(0);
        assertTrue(approve.isShown());
        approve.performClick();
        for (int i = 0; i < 600 && new JsonParser().parse(call("event/feedback/" + uid, null)).getAsJsonObject().get("totalScore").getAsInt() != 0; i++) {
            idle(100);
        }
        assertEquals(0, new JsonParser().parse(call("event/feedback/" + uid, null)).getAsJsonObject().get("totalScore").getAsInt());
    }

    /**
     * Once the route runs, the periodic ETA refresh (app config: every 120 s) asks the stand-in's
     * durations; standstill traffic reported on Hemmat since makes it show the ETA update.
     */
    @Test
    public void anEtaRefreshShowsTrafficMetOnTheRoute() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            routeFromKargarToHemmat();
            waitFor(top.getString(R.string.via, "بزرگراه همت"));
            idle(6500);
            fix(35.7015, 51.38003);
            for (double lng = 51.385; lng < 51.42; lng += 0.01) {
                call("event?dk=reporter", "{\"eventType\": \"standstill_traffic\", \"location\": {\"type\": \"Point\", \"coordinates\": [35.715, " + lng + "]}}");
            }
            clock.advanceTimeBy(120, TimeUnit.SECONDS);
            ir.galnemex.daal.start.User.waitUntil(() -> top.getString(R.string.eta_update_toast_text).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(top.getString(R.string.eta_update_toast_text), ShadowToast.getTextOfLatestToast());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * From README's start: the device stands on Enghelab, so the route to the mosque 4 km away
     * runs from the device (5 km over the roads) and the guidance counts from there.
     */
    @Test
    public void aRouteFromTheStartStartsAtTheDevice() throws Exception {
        Host.prepareDevice(true);
        top = Host.launch();
        ((DashboardActivity) top).navigateToLocation(new LatLng(35.7097, 51.3806));
        waitFor(top.getString(R.string.via, "خیابان انقلاب"));
        waitFor('"' + top.getString(R.string.km, "5") + '"');
        go();
        fix(35.6997, 51.3380);
        waitFor('"' + top.getString(R.string.km, "3.8") + '"');
    }

    /**
     * Along Hemmat's long step (1.7 km, to the restaurant on Motahari), each fix 70 m on along
     * the route's own line counts the distance down, and the turn into Valiasr is shown and spoken.
     */
    @Test
    public void aLongStepCountsDownAtEachFixAndItsTurnIsAnnounced() throws Exception {
        goFrom(35.715, 51.3799, 35.715, 51.3808, new LatLng(35.7102, 51.3951), "بزرگراه همت");
        double before = Double.MAX_VALUE;
        List<String> clips = new ArrayList<>();
        for (double lng = 51.3815; lng < 51.3999; lng += 0.00077) {
            fix(35.715, lng);
            String shown = Host.describe(top).replaceAll("(?s).*\"([0-9.]+ (کیلومتر|متر))\".*", "$1");
            double metres = Double.parseDouble(shown.split(" ")[0]) * (shown.endsWith("کیلومتر") ? 1000 : 1);
            assertTrue(shown, metres < before || metres >= 1000 && metres == before);
            before = metres;
            clips.add(lastClip());
        }
        waitFor("به راست، به خیابان ولیعصر بپیچید");
        assertTrue(clips.toString(), clips.stream().anyMatch(c -> c.endsWith("_turn_right")));
    }

    /**
     * To a point on Bahar alley beside the café, driven along the route's own line with fixes 60 m apart, the last
     * on the line's end point (0.4 m past the road point asked, as the line comes in 1e-5 degrees): the route ends there.
     */
    @Test
    public void aFixOnTheRoutesEndPointArrives() throws Exception {
        goFrom(35.7040, 51.39, 35.7046, 51.39, new LatLng(35.707436, 51.3903), "کوچه بهار");
        for (int k = 4; k >= 0; k--) {
            fix(35.70744 - k * 0.00054, 51.39);
        }
        assertTrue(Host.describe(top), ir.galnemex.daal.start.User.waitUntil(() -> top.findViewById(R.id.search_bar).isShown()));
        assertTrue(lastClip().endsWith("_arrived"));
    }

    /**
     * On a device whose driver signed in before, the add-event control shows while a route runs
     * and a tap on it through the window opens the events dialog; the chosen type and subtype reach the stand-in at the car.
     */
    @Test
    public void anEventChosenInTheEventsDialogOfARunningRouteIsListedNearby() throws Exception {
        new User("u1", "+989121110029", null, "driver", "Driver", null).save();
        DashboardBaseBinding2 content = routeFromKargarToHemmat();
        waitFor(top.getString(R.string.via, "بزرگراه همت"));
        idle(6500);
        fix(35.7015, 51.38003);
        View add = ((ViewGroup) content.addEventBinding.getRoot()).getChildAt(1);
        assertTrue(add.isShown());
        ir.galnemex.daal.start.User.press(top, add);
        idle(500);
        View dialog = ((DashboardActivity) top).getSupportFragmentManager().getFragments().stream()
                .filter(EventsDialogFragment.class::isInstance).findFirst().get().getView();
        ((View) find(dialog, v -> v instanceof TextView && "ترافیک".contentEquals(((TextView) v).getText())).getParent()).performClick();
        idle(300);
        ((View) find(dialog, v -> v instanceof TextView && "ترافیک سنگین".contentEquals(((TextView) v).getText())).getParent()).performClick();
        find(dialog, v -> v instanceof TextView && "ثبت".contentEquals(((TextView) v).getText())).performClick();
        for (int i = 0; i < 600 && !call("event/nearby?lat=35.7015&lon=51.38003&rad=10", null).contains("\"heavy_traffic\""); i++) {
            idle(100);
        }
        assertTrue(call("event/nearby?lat=35.7015&lon=51.38003&rad=10", null).contains("\"heavy_traffic\""));
    }

    /** A route asked for shows the routing sheet, and shows it again 100 ms later, on the main thread. */
    @Test
    public void theRoutingSheetIsShownOnTheMainThread() throws Exception {
        Host.prepareDevice(true);
        top = Host.launch();
        fix(35.7000, 51.38003);
        fix(35.7003, 51.38003);
        List<Thread> shown = new CopyOnWriteArrayList<>();
        RoutingInfoViewModel.RoutingView view = (RoutingInfoViewModel.RoutingView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{RoutingInfoViewModel.RoutingView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("setSheetVisible")) {
                        shown.add(Thread.currentThread());
                    }
                    return method.getReturnType() == int.class ? 0 : method.getReturnType() == String.class ? "" : null;
                });
        ViewModelProviders.of((DashboardActivity) top).get(RoutingInfoViewModel.class).attachView(view);
        shown.clear();
        ((DashboardActivity) top).navigateToLocation(new LatLng(35.715, 51.420));
        waitFor(top.getString(R.string.via, "بزرگراه همت"));
        idle(300);
        assertTrue(shown.toString(), shown.size() > 1);
        assertTrue(shown.toString(), shown.stream().allMatch(t -> t == Looper.getMainLooper().getThread()));
    }

    /** Starts the app and asks a route from Kargar, driven north, to the end of Hemmat at 35.715, 51.420. */
    private DashboardBaseBinding2 routeFromKargarToHemmat() throws Exception {
        Host.prepareDevice(true);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        top = Host.launch();
        for (double lat = 35.7000; lat < 35.7007; lat += 0.0003) {
            fix(lat, 51.38003);
        }
        ((DashboardActivity) top).navigateToLocation(new LatLng(35.715, 51.420));
        return DataBindingUtil.findBinding(top.findViewById(R.id.main_container_layout));
    }

    /** Starts the app, drives two fixes, routes to the destination via the given street and starts the guidance. */
    private void goFrom(double lat1, double lng1, double lat2, double lng2, LatLng destination, String via) throws Exception {
        Host.prepareDevice(true);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        top = Host.launch();
        fix(lat1, lng1);
        fix(lat2, lng2);
        ((DashboardActivity) top).navigateToLocation(destination);
        waitFor(top.getString(R.string.via, via));
        go();
    }

    /** Taps the routing sheet's go control. */
    private void go() throws InterruptedException {
        View go = find(top.getWindow().getDecorView(), v -> v instanceof TextView && "برو".contentEquals(((TextView) v).getText()));
        while (!go.hasOnClickListeners()) {
            go = (View) go.getParent();
        }
        go.performClick();
        idle(300);
    }

    /** The events reported near Hemmat are taken back by their publisher, so that they slow no other route. */
    @After
    public void removeReportedEvents() throws java.io.IOException {
        for (JsonElement event : new JsonParser().parse(call("event/nearby?lat=35.715&lon=51.4&rad=3000", null)).getAsJsonArray()) {
            new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().delete().url(System.getProperty("daal.server.url")
                    + "LBS/api/v1/api-token/k/event/" + event.getAsJsonObject().get("uid").getAsString() + "?dk="
                    + event.getAsJsonObject().getAsJsonObject("publisher").get("uid").getAsString().substring("device:".length())).build()).execute().close();
        }
    }

    /** A call to the server stand-in's API: a GET, or a POST of the given JSON. */
    private static String call(String path, String json) throws java.io.IOException {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder()
                .url(System.getProperty("daal.server.url") + "LBS/api/v1/api-token/k/" + path);
        if (json != null) {
            request.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
        }
        return new okhttp3.OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /** Answers the question on the screen with its button. */
    private static void answer(int button) {
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.end_route_question),
                ((TextView) question.findViewById(android.R.id.message)).getText().toString());
        question.getButton(button).performClick();
    }

    /** The name of the clip the last media player was given. */
    private String lastClip() throws IllegalAccessException {
        DataSource source = players.get(players.size() - 1).getDataSource();
        for (java.lang.reflect.Field clip : R.raw.class.getFields()) {
            if (DataSource.toDataSource("android.resource://" + top.getPackageName() + "/" + clip.getInt(null)).equals(source)) {
                return clip.getName();
            }
        }
        return String.valueOf(source);
    }

    private static void fix(double lat, double lng) throws InterruptedException {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5f);
        fix.setSpeed(speed);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        idle(300);
    }

    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private String waitFor(String text) throws InterruptedException {
        String screen = "";
        for (int i = 0; i < 600 && !screen.contains(text); i++) {
            idle(100);
            screen = Host.describe(top);
        }
        assertTrue(screen, screen.contains(text));
        return screen;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
