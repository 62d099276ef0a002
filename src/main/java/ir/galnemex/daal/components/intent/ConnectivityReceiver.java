/*
 * Receives connectivity-change broadcasts and writes the device's current connection state into a
 * shared ObservableBoolean that bindings can watch.
 */
package ir.galnemex.daal.components.intent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.ObservableBoolean;
import android.net.ConnectivityManager;

import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.utils.AppUtils;

public class ConnectivityReceiver extends BroadcastReceiver {

    private ObservableBoolean connectivityState;

    /**
     * The receiver instance is not returned, so it stays registered with the given context.
     */
    public static void register(Context context, ObservableBoolean connectivityState) {
        ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(connectivityState);
        IntentFilter connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, connectivityFilter);
    }

    private ConnectivityReceiver(ObservableBoolean connectivityState) {
        this.connectivityState = connectivityState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Re-queries the actual network state instead of reading the broadcast extras, so every
        // connectivity broadcast publishes the current value.
        boolean enabled = AppUtils.isNetworkConnected(context);
        LogManager.logDebug("new Connectivity State: " + enabled);
        connectivityState.set(enabled);
    }
}
