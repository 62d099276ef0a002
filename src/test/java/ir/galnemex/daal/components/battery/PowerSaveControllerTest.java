/*
 * Drives PowerSaveController through battery and power-manager state faked by Robolectric, under
 * HostRunner. The first test builds the controller from a BatteryMonitor and a
 * PowerSaveModeMonitor. It sets brightness state 1, cancels sleep, then runs the main looper clock
 * 10 seconds ahead to see the dimming return. A charging broadcast must then end power-save and
 * dimming. The second test uses DaalApplication, launches the dashboard, starts a route and waits
 * for its state to reach 3. It then checks the window dims to 0.01 and that a tap restores
 * brightness only for 10 seconds. In both tests the battery state and power-save mode are set
 * before anything that reads them is built.
 */
package ir.galnemex.daal.components.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ir.galnemex.daal.DaalApplication;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.start.Host;
import ir.galnemex.daal.start.HostRunner;

/**
 * System power saving on battery turns on the app's power-save mode: the screen dims, a touch
 * undims it for 10 seconds, and plugging in the charger ends power-save.
 */
@RunWith(HostRunner.class)
public class PowerSaveControllerTest {

    /**
     * Scale is fixed at 100, so the level is already a percentage: level 40 reads as 40 of 100.
     */
    private static Intent battery(int status, int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Test
    public void powerSaveOnBatteryDimsAndChargingEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Sticky, so a receiver registered later by the monitors still gets this last battery
        // state.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 40));
        shadowOf((PowerManager) app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);

        BatteryMonitor batteryMonitor = new BatteryMonitor(app);
        PowerSaveController controller = new PowerSaveController(batteryMonitor, new PowerSaveModeMonitor(app, batteryMonitor));
        // The power source value is the level from the sticky intent, 40 here.
        assertEquals(40, controller.getPowerSource().get());

        // Brightness state 1 with system power saving on battery turns power-save on, which dims
        // at once.
        controller.setBrightnessState(1);
        assertEquals(1, controller.getPowerSaveMode().get());
        assertEquals(1, controller.getScreenDim().get());

        // cancelSleep undims now; the looper is then run 10 seconds ahead so the delayed dimming
        // fires.
        controller.cancelSleep();
        assertEquals(0, controller.getScreenDim().get());
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, controller.getScreenDim().get());

        // A charging intent at level 41; the receiver only runs when the looper is idled on the
        // next line.
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 41));
        ShadowLooper.idleMainLooper();
        assertEquals(0, controller.getPowerSaveMode().get());
        assertEquals(0, controller.getScreenDim().get());
        assertEquals(41, controller.getPowerSource().get());
    }

    /**
     * From the start, on battery with power saver on and a route running: the dashboard dims after
     * 10 seconds, and a tap on it wakes the screen and restarts the count.
     */
    @Test
    @Config(application = DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.components.battery.tap")
    public void aTapOnTheDashboardWakesTheDimmedScreen() throws Exception {
        Host.prepareDevice(true);
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 40));
        shadowOf((PowerManager) app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);
        app.sendBroadcast(new Intent(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED));
        DashboardActivity dashboard = (DashboardActivity) Host.launch();

        // A route to a place 6 km away, as the side menu's saved places ask for it; its countdown starts the drive.
        dashboard.navigateToLocation(new LatLng(35.7300, 51.3900));
        // restrictionHelper is a private field of DashboardActivity holding the RouteState, read
        // by reflection so its state can be polled.
        java.lang.reflect.Field route = DashboardActivity.class.getDeclaredField("restrictionHelper");
        route.setAccessible(true);
        // Up to 600 rounds: 100 ms of real sleep lets work off the main thread progress, and each
        // round runs the looper 1 second ahead so the countdown ticks, until the state value is 3.
        for (int i = 0; i < 600 && ((RouteState) route.get(dashboard)).getState().getValue() != 3; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Ten more seconds without a touch must dim the window to 0.01; delta 0 demands that exact
        // float.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0.01f, dashboard.getWindow().getAttributes().screenBrightness, 0);

        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a tap; both events share the down
        // time now.
        dashboard.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 600, 0));
        dashboard.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 200, 600, 0));
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, dashboard.getWindow().getAttributes().screenBrightness, 0);
        // Another 10 quiet seconds dim the window again, so the tap restarted the count.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0.01f, dashboard.getWindow().getAttributes().screenBrightness, 0);
    }
}
