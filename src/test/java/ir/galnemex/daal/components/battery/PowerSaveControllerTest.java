package ir.galnemex.daal.components.battery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.PowerManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * System power saving on battery turns on the app's power-save mode: the screen dims, a touch
 * undims it for 10 seconds, and plugging in the charger ends power-save.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerSaveControllerTest {

    private static Intent battery(int status, int level) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    @Test
    public void powerSaveOnBatteryDimsAndChargingEndsIt() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 40));
        shadowOf((PowerManager) app.getSystemService(PowerManager.class)).setIsPowerSaveMode(true);

        BatteryMonitor batteryMonitor = new BatteryMonitor(app);
        PowerSaveController controller = new PowerSaveController(batteryMonitor, new PowerSaveModeMonitor(app, batteryMonitor));
        assertEquals(40, controller.getPowerSource().get());

        controller.setBrightnessState(1);
        assertEquals(1, controller.getPowerSaveMode().get());
        assertEquals(1, controller.getScreenDim().get());

        controller.cancelSleep();
        assertEquals(0, controller.getScreenDim().get());
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, controller.getScreenDim().get());

        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_STATUS_CHARGING, 41));
        ShadowLooper.idleMainLooper();
        assertEquals(0, controller.getPowerSaveMode().get());
        assertEquals(0, controller.getScreenDim().get());
        assertEquals(41, controller.getPowerSource().get());
    }
}
