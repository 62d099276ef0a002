/*
 * Tracks battery charge level and charging state as observable ints fed by the system's
 * ACTION_BATTERY_CHANGED broadcasts. On construction it registers a receiver for later updates and
 * reads the sticky battery intent once to seed both values. Each received broadcast then
 * recomputes both values, which other classes in the package read through the two package-private
 * getters.
 */
package ir.galnemex.daal.components.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableInt;
import android.os.BatteryManager;

import ir.galnemex.daal.utils.data.ReadOnlyObservableInt;

public class BatteryMonitor {
    // 1 while charging or full, 0 otherwise
    private ReadOnlyObservableInt chargingState = new ReadOnlyObservableInt(0);

    /**
     * Holds a percentage from 0 to 100 and starts at -1. The initial query can also store -1 when
     * no battery intent is available.
     */
    private ReadOnlyObservableInt batteryLevel = new ReadOnlyObservableInt(-1);
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateChargingState(intent);
            updateBatteryLevel(intent);
        }
    };

    private void updateChargingState(Intent batteryIntent) {
        int state = 0;
        if (isCharging(batteryIntent))
            state = 1;

        chargingState.setValueUnchecked(state);
    }

    private void updateBatteryLevel(Intent batteryIntent) {
        int level = readBatteryLevel(batteryIntent);
        // An unreadable level is reported as 30 rather than -1, so observers never see -1 coming
        // from a broadcast.
        if (level == -1)
            level = 30;

        batteryLevel.setValueUnchecked(level);
    }

    /**
     * Normalises the raw level to a percentage with integer division: level 45 on scale 50 gives
     * 90. A missing level (-1 on the default scale 100) gives -1, and any result outside 0..100 is
     * also mapped to -1.
     */
    private int readBatteryLevel(Intent batteryIntent) {
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);

        level = (level * 100) / scale;

        if (level < 0 || level > 100)
            return -1;

        return level;
    }

    private Context context;

    public BatteryMonitor(Context context) {
        this.context = context;
        initialize();
    }

    private int queryBatteryLevel() {
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver only returns the current sticky battery intent without
        // registering anything. The result can be null, which yields -1.
        Intent batteryStatus = context.registerReceiver(null, batteryFilter);

        if (batteryStatus == null)
            return -1;

        return readBatteryLevel(batteryStatus);
    }

    private int queryChargingState() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        if (isCharging(batteryStatus))
            return 1;

        return 0;
    }

    /**
     * Counts both charging and full as charging. A null intent, or one without an action, counts
     * as not charging.
     */
    private boolean isCharging(Intent intent) {
        boolean isCharging = false;

        if (intent != null && intent.getAction() != null) {
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);

            if(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                isCharging = true;
            }
        }

        return isCharging;
    }

    private void registerBatteryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, filter);
    }

    /**
     * The receiver is registered first, then the one-off queries seed both values at once instead
     * of waiting for the first broadcast.
     */
    private void initialize() {
        registerBatteryReceiver();
        batteryLevel.setValueUnchecked(queryBatteryLevel());
        chargingState.setValueUnchecked(queryChargingState());
    }

    ObservableInt getChargingState() {
        return chargingState;
    }

    ObservableInt getBatteryLevel() {
        return batteryLevel;
    }
}
