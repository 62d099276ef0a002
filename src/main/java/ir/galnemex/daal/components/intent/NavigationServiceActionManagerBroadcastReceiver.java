/*
 * Handles two custom broadcast actions while navigation is active: one stops the service, the
 * other reopens the right screen. Dependencies are injected when super.onReceive runs, so every
 * field is read only after that call. When asked to open a screen, it picks the satisfier's saved
 * predecessor, the current satisfier or utilities screen, or the dashboard, based on location
 * readiness and route state. Activities are launched by class name within this app's package.
 */
package ir.galnemex.daal.components.intent;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;

import dagger.android.DaggerBroadcastReceiver;

import ir.galnemex.daal.components.backstack.ScreenStack;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;
import ir.galnemex.daal.screens.utilities.UtilitiesActivity;
import ir.galnemex.daal.service.ServiceManager;
import ir.galnemex.daal.utils.AppUtils;

public class NavigationServiceActionManagerBroadcastReceiver extends DaggerBroadcastReceiver {

    protected ScreenStack navigationState;
    protected RouteState permissionChecker;
    protected ObservableInt observable;
    protected ServiceManager service;
    protected PermissionManager navigationSource;

    private boolean isUtilitiesActivity(String currentActivity) {
        return UtilitiesActivity.class.getName().equals(currentActivity);
    }

    private boolean isSatisfierActivity(String currentActivity){
        return RequirementSatisfierActivity.class.getName().equals(currentActivity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // DaggerBroadcastReceiver performs injection here. Without it, observable and the other
        // fields would still be null below.
        super.onReceive(context, intent);
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        // Read once, so both branches use the same snapshot. Any value other than 1 ignores the
        // action.
        int navigationStatus = observable.get();

        // Action names are compared case-insensitively.
        if ("ir.galnemex.daal.components.intent.stop_service".equalsIgnoreCase(action)) {
            if (navigationStatus != 1) {
                return;
            }
            service.stopNow();
        } else if ("ir.galnemex.daal.components.intent.open_activity".equalsIgnoreCase(action)) {
            if (navigationStatus != 1) {
                return;
            }
            launchNavigationTarget(context);
        }
    }

    private void launchNavigationTarget(Context context) {
        String currentActivity = navigationState.currentScreen();
        // On the satisfier screen, it stays there until location is ready. Once ready, the screen
        // below it is popped from the stack and opened.
        if (isSatisfierActivity(currentActivity)) {
            if (!navigationSource.isLocationReady()) {
                startActivitySafely(context, currentActivity);
                return;
            }
            String topScreen = navigationState.popScreen();
            startActivitySafely(context, topScreen);
            return;
        }

        if (isUtilitiesActivity(currentActivity)){
            // The utilities screen is kept only while the route is not in state 0. In state 0 the
            // dashboard opens instead.
            if (!permissionChecker.isInState(new int[]{0})){
                startActivitySafely(context, currentActivity);
                return;
            }
        }

        startActivitySafely(context, AppUtils.getDashboardActivityName());
    }

    private void startActivitySafely(Context context, String activityName) {
        try {
            Intent i = new Intent();
            // NEW_TASK is required because the context is not an activity. CLEAR_TOP with
            // SINGLE_TOP brings an existing instance forward instead of creating another.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            i.setClassName(context.getPackageName(), activityName);
            context.startActivity(i);
        } catch (Exception e) {
            com.crashlytics.android.Crashlytics.logException(e);
            LogManager.logErrorWithError("NavigationServiceActionManagerBroadcastReceiver can't start activity", e);
        }
    }
}
