/*
 * Combines the system power save setting with the charging state from BatteryMonitor into one
 * observable that is 1 only while the system saves power and the device is not charging. The value
 * is recomputed when the charging state changes and, from Lollipop on, when the system broadcasts
 * a power save mode change. On older versions only charging changes trigger it.
 */
package ir.galnemex.daal.components.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.os.Build;
import android.os.PowerManager;

import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.utils.data.ReadOnlyObservableInt;

public class PowerSaveModeMonitor {

    /**
     * Holds the charging state observable taken from BatteryMonitor.
     */
    private ObservableInt powerSaveState;

    // 1 while the system saves power and the device is not charging, 0 otherwise
    private ReadOnlyObservableInt batteryState = new ReadOnlyObservableInt(0);

    private final Observable.OnPropertyChangedCallback chargingListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updatePowerSaveState();
        }
    };

    private BroadcastReceiver powerSaveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updatePowerSaveState();
        }
    };

    private Context context;

    /**
     * The callback is added before initialize, so later charging changes are caught. initialize
     * then registers the broadcast receiver and computes the first value directly.
     */
    public PowerSaveModeMonitor(Context context, BatteryMonitor batteryMonitor) {
        this.context = context;
        this.powerSaveState = batteryMonitor.getChargingState();
        powerSaveState.addOnPropertyChangedCallback(chargingListener);
        initialize();
    }

    private void registerPowerSaveReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            IntentFilter filter = new IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED);
            context.registerReceiver(powerSaveReceiver, filter);
        }
    }

    private void initialize() {
        registerPowerSaveReceiver();
        updatePowerSaveState();
    }

    ObservableInt getBatteryState() {
        return batteryState;
    }

    /**
     * Example: power save on and charging state 0 gives 1. Once charging reports 1, the result
     * drops to 0 even though power save stays on.
     */
    private void updatePowerSaveState() {
        int source = powerSaveState.get();
        boolean limit = AppUtils.isPowerSaveMode(context) && source != 1;

        batteryState.setValueUnchecked(limit ? 1 : 0);
    }
}
