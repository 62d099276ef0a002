/*
 * Listens for location-provider changes and, on each one, restarts tracking on the given
 * ActivityLocationSelector and then publishes whether location is enabled into a shared
 * ObservableBoolean.
 */
package ir.galnemex.daal.components.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableBoolean;
import android.location.LocationManager;

import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.helper.LocationUtils;

public class GpsStatusReceiver extends BroadcastReceiver {
    private ObservableBoolean gpsState;
    private ActivityLocationSelector gpsListener;

    public static void register(Context context, ObservableBoolean gpsState, ActivityLocationSelector gpsListener) {
        GpsStatusReceiver gpsReceiver = new GpsStatusReceiver(gpsState, gpsListener);
        IntentFilter gpsFilter = new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION);
        context.registerReceiver(gpsReceiver, gpsFilter);
    }

    public GpsStatusReceiver(ObservableBoolean gpsState, ActivityLocationSelector gpsListener) {
        this.gpsState = gpsState;
        this.gpsListener = gpsListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean enabled = LocationUtils.isLocationEnabled(context);
        LogManager.logDebug("new GPS status, isGPSOn: " + enabled);
        // Runs on every provider change, whether location was just turned on or off, and before
        // the new state is published.
        gpsListener.startTracking();
        gpsState.set(enabled);
    }
}
