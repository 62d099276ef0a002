/*
 * Launches the app through Host after Host.prepareDevice and checks which activity ends up on top:
 * the dashboard when location permission is granted, the requirement satisfier when it is not, and
 * the Play services page when the com.google.android.gms package is missing. The first test also
 * checks the map camera's target and that the navigation notification outlives nothing but the
 * dashboard. prepareDevice has to run before launch, and the package is removed between the two
 * calls so that the start sees it missing.
 */
package ir.galnemex.daal.start;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.os.Looper;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.galratix.app.R;
import ir.galratix.map.DaalMap;
import ir.galratix.map.MapView;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class)
public class AppStartTest {

    @Test
    public void withLocationPermissionTheDashboardShowsMapSearchAndSideMenu() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();

        // The class name is the failure message, so a failure shows which activity opened instead.
        assertTrue(top.getClass().getName(), top instanceof DashboardActivity);
        assertNotNull(top.findViewById(R.id.map));
        assertNotNull(top.findViewById(R.id.search_bar));
        assertTrue(top.findViewById(R.id.search_bar).isShown());
        assertNotNull(top.findViewById(R.id.sidebar_layout));
        // The map shows the device's position (its GPS fix), not a stored placeholder.
        DaalMap[] map = new DaalMap[1];
        ((MapView) top.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        // map[0] is read right after getMapAsync, so its callback must already have run; if it had
        // not, this line throws a NullPointerException.
        assertEquals(35.6997, map[0].getCameraPosition().getTarget().getLatitude(), 1e-4);
        assertEquals(51.3380, map[0].getCameraPosition().getTarget().getLongitude(), 1e-4);
        // The navigation service's notification stays while the app runs and goes once its main screen closes.
        NotificationManager notifications = top.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(121412));
        // finish alone runs no lifecycle callbacks here, so pause, stop and destroy are driven by
        // hand on the main thread, in the order the system uses.
        top.finish();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.runOnMainSync(() -> {
            system.callActivityOnPause(top);
            system.callActivityOnStop(top);
            system.callActivityOnDestroy(top);
        });
        // Moves the main looper's clock on by four seconds, so work posted or delayed after the
        // destroy runs before the notification is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(notifications).getNotification(121412));
    }

    @Test
    public void withoutLocationPermissionTheRequirementSatisfierOpensFirst() throws Exception {
        Host.prepareDevice(false);
        Activity top = Host.launch();

        assertTrue(top.getClass().getName(), top instanceof RequirementSatisfierActivity);
    }

    @Test
    public void withoutPlayServicesTheirPageOpensFirst() throws Exception {
        Host.prepareDevice(true);
        // The package is removed after prepareDevice and before launch, so the check at start
        // finds it missing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.android.gms");
        Activity top = Host.launch();

        assertTrue(top.getClass().getName(), top instanceof GooglePlayServicesPage);
    }
}
