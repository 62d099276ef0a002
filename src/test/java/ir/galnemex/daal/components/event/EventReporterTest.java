/*
 * End-to-end check against a local server that starts once for the class. A real EventService gets
 * device keys and one Retrofit client, and an ActivityLocationSelector gets a single fix. The test
 * reports an event through EventReporter, then asks the same server for nearby events and expects
 * that one report back. Each callback writes its result into a shared AtomicReference, and await
 * polls that reference while draining the main looper.
 */
package ir.galnemex.daal.components.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.orm.SugarContext;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.endpoints.ApiServiceInjector;
import ir.galnemex.daal.api.endpoints.EventService;
import ir.galnemex.daal.api.endpoints.EventServiceFactory;
import ir.galnemex.daal.api.endpoints.EventServiceInjector;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.models.map.CircleArea;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;
import ir.galnemex.geo.TrafficEvent;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A report at the user's recent position reaches the server, which then lists it nearby. */
@RunWith(RobolectricTestRunner.class)
public class EventReporterTest {
    private static DaalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void tearDown() {
        // The test initialises SugarContext itself, and it is terminated after each test so the
        // next init starts from a fresh context.
        SugarContext.terminate();
    }

    @Test
    public void aReportedEventIsListedNearby() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SugarContext.init(app);
        EventService api = EventServiceFactory.newInstance();
        // The device keys read from the application's default shared preferences.
        ApiServiceInjector.setSettings(api, new DeviceKeys(new PreferencesHelper(new PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(app), app)), new OneSignalManager(), app));
        // The fully qualified name tells this Retrofit interface apart from the imported endpoint
        // class of the same simple name. One instance serves as both the secondary and the
        // feedback API below.
        ir.galnemex.daal.api.service.EventService service = ApiClientFactory.createRetrofit(app)
                .create(ir.galnemex.daal.api.service.EventService.class);
        EventServiceInjector.setSecondaryApi(api, service);
        EventServiceInjector.setFeedbackApi(api, service);
        BatteryMonitor battery = new BatteryMonitor(app);
        // The null takes the place of the dispatcher that LocationUpdaterTest passes here. In this
        // test the selector is only the source of the position that reportEvent reads.
        ActivityLocationSelector selector = new ActivityLocationSelector(app, null, new LastActivity(), new LastLocation(),
                new PowerSaveController(battery, new PowerSaveModeMonitor(app, battery)));
        Location fix = new Location("gps");
        fix.setLatitude(35.7);
        fix.setLongitude(51.38);
        // The fix is handed straight to the selector, so the report is made at 35.7, 51.38 without
        // going through LocationManager.
        selector.onLocation(fix);

        // The reference takes either "ok" or an Integer status code. An error therefore shows up
        // as a status in the assertion message, and a timeout shows up as null.
        AtomicReference<Object> result = new AtomicReference<>();
        EventReporter.reportEvent("minor_crash", new EventReporter.RequestCallback(null) {
            @Override public void onSuccess() { result.set("ok"); }
            @Override public void onError(int statusCode) { result.set(statusCode); }
        }, api, null, selector);
        assertEquals("ok", await(result));

        // The reference is cleared so await waits for the nearby query and does not return the
        // earlier "ok" at once.
        result.set(null);
        // The circle, of radius 1000, is centred on the same point as the fix, so the new report
        // lies inside it.
        api.getNearby(new CircleArea(new ir.galnemex.daal.models.location.LatLng(35.7, 51.38), 1000), new EventService.Callback(null) {
            @Override public void onSuccess(Object events) { result.set(events); }
            @Override public void onError(int statusCode) { result.set(statusCode); }
        });
        // The cast is unchecked. If onError ran, the Integer in the reference makes this line
        // throw ClassCastException before the size check.
        List<TrafficEvent> nearby = (List<TrafficEvent>) await(result);
        assertEquals(1, nearby.size());
        assertEquals("minor_crash", nearby.get(0).getEventType());
    }

    /**
     * Polls up to 1200 times at 50 ms, about 60 seconds in all. Each round idles the main looper
     * so callbacks posted there can run. Returns null if nothing arrived in time.
     */
    private static Object await(AtomicReference<Object> result) throws InterruptedException {
        for (int i = 0; i < 1200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }
}
