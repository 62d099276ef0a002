/*
 * Starts and stops NavigationService and records requests in a shared ObservableInt: 0 when a
 * start is requested and 2 when a stop is requested. On Android O and later a scheduled stop waits
 * 3000 ms, and a new start in that time cancels it, so a quick restart keeps the same service
 * running. Earlier versions stop at once. Every stop first ends navigation through
 * NavigationManager.
 */
package ir.galnemex.daal.service;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.os.Handler;
import android.os.Looper;

import com.crashlytics.android.Crashlytics;

import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.routing2.NavigationManager;

public class ServiceManager {
    private ObservableInt state;
    private Context context;
    private NavigationManager navigator;

    private final Handler handler = new Handler(Looper.myLooper());
    private final Runnable stopRunnable = this::stopService;

    public ServiceManager(ObservableInt serviceState, Context context, NavigationManager navigationManager) {
        this.state = serviceState;

        this.context = context;

        this.navigator = navigationManager;
    }

    private void stopService() {
        navigator.stopNavigation();

        // Failures to stop the service are logged to Crashlytics and LogManager and not rethrown;
        // navigation has already been stopped by then.
        try {
            context.stopService(new Intent(context, NavigationService.class));
        } catch (Exception ex) {
            Crashlytics.logException(ex);

            LogManager.logErrorWithError("Service manager can't stop service ", ex);
        }
    }

    public void startService(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Before O no stop is ever posted, so there is nothing to cancel.
            cancelStop();
        }

        state.set(0);
        android.support.v4.content.ContextCompat.startForegroundService(context, NavigationService.createStartIntent(context));
    }

    public void scheduleStop() {
        int currentState = state.get();

        // Only state 1 is acted on; other values leave both the service and the state untouched.
        if (currentState == 1) {
            state.set(2);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                cancelStop();

                postStop();
            } else
                stopService();
        }
    }

    public void stopNow() {
        state.set(2);

        stopService();
    }

    private void postStop() {
        handler.postDelayed(stopRunnable, 3000);
    }

    private void cancelStop() {
        handler.removeCallbacks(stopRunnable);
    }
}
