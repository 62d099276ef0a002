/*
 * Builds the location stack used by the app's components: a LocationDispatcher over bulk and
 * aggregated history managers, a power-save controller, and an ActivityLocationSelector over them.
 * A GPS fix is simulated through the shadow LocationManager, and the main looper is idled so the
 * fix is delivered. The test then checks that a listener added to the selector got the fix, and
 * that the selector's newest recent position is that fix.
 */
package ir.galnemex.daal.components.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.databinding.ObservableInt;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.orm.SugarContext;

import ir.galnemex.daal.api.endpoints.RoutingApiFactory;
import ir.galnemex.daal.api.endpoints.ScoreApiFactory;
import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager;
import ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;
import ir.galnemex.daal.models.location.history.LastLocation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A GPS fix from the platform LocationManager reaches the selector's listeners through
 * LocationUpdater and becomes the newest of its recent positions.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdaterTest {

    @Test
    public void aGpsFixReachesListenersAndRecentPositions() {
        Application app = RuntimeEnvironment.getApplication();
        // The ORM context is set up before any of the history and location objects are created.
        SugarContext.init(app);
        // The location permissions are granted on the shadow application before the selector is
        // built, so it can ask LocationManager for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // GPS must be reported as enabled for a simulated fix from that provider to be delivered.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LastActivity lastActivity = new LastActivity();
        PreferencesHelper preferences = new PreferencesHelper(
                new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(app), app));
        ConfigurationManager configuration = new ConfigurationManager(RoutingApiFactory.newInstance(), preferences);
        // The bulk history manager shares its LastActivity instance with the selector. The
        // aggregated manager gets a fresh AggregatedPassedWay, and the ObservableInt starts at 0.
        LocationDispatcher dispatcher = new LocationDispatcher(
                new BulkLocationHistoryManager(RoutingApiFactory.newInstance(), configuration, lastActivity),
                new AggregatedLocationHistoryManager(ScoreApiFactory.newInstance(), new AggregatedPassedWay()), new ObservableInt(0));
        BatteryMonitor battery = new BatteryMonitor(app);
        ActivityLocationSelector selector = new ActivityLocationSelector(app, dispatcher, lastActivity, new LastLocation(),
                new PowerSaveController(battery, new PowerSaveModeMonitor(app, battery)));
        List<Location> received = new ArrayList<>();
        // The listener keeps only non-null locations and ignores errors, so the list holds only
        // real fixes.
        selector.addListener(new LocationConsumer() {
            @Override
            public void onLocation(Location location) {
                if (location != null) {
                    received.add(location);
                }
            }

            @Override
            public void onError(Throwable th) {
            }
        });

        // Accuracy is 5, and both the wall-clock time and the elapsed-realtime nanos are set to
        // the current moment, so the fix carries a current timestamp on both clocks.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.6997);
        fix.setLongitude(51.3380);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation passes the fix to listeners registered with the shadow manager. The
        // looper idle then runs any callbacks posted to the main thread.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // The check is for at least one delivery, and only the last entry is compared, so repeated
        // deliveries of the fix don't fail the test.
        assertTrue(received.size() >= 1);
        assertEquals(35.6997, received.get(received.size() - 1).getLatitude(), 1e-9);
        // Asks for a single recent position and expects it to be the fix just simulated, at
        // 35.6997, 51.3380.
        LatLng newest = selector.getRecentLatLngs(1).get(0);
        assertEquals(35.6997, newest.getLatitude(), 1e-9);
        assertEquals(51.3380, newest.getLongitude(), 1e-9);
    }
}
