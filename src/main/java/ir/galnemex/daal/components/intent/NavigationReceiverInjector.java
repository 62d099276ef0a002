/*
 * Static setters that assign each dependency field of
 * NavigationServiceActionManagerBroadcastReceiver directly. This works because those fields are
 * protected and both classes share a package. Each method writes exactly one field and leaves the
 * others untouched, so all five must be called before the receiver's onReceive reads them.
 * Parameter names follow the receiver's field names, not their types.
 */
package ir.galnemex.daal.components.intent;

import android.databinding.ObservableInt;

import ir.galnemex.daal.components.backstack.ScreenStack;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.service.ServiceManager;

public final class NavigationReceiverInjector {

    /**
     * Sets the ScreenStack that the receiver reads when deciding which screen to reopen.
     */
    public static void injectNavigationState(NavigationServiceActionManagerBroadcastReceiver broadcastReceiver,
                                              ScreenStack navigationState){
        broadcastReceiver.navigationState = navigationState;
    }

    public static void injectPermissionChecker(NavigationServiceActionManagerBroadcastReceiver broadcastReceiver,
                                               RouteState permissionChecker){
        // The RouteState is stored under the field name permissionChecker, and the receiver
        // queries it for state 0.
        broadcastReceiver.permissionChecker = permissionChecker;
    }

    public static void injectNavigationSource(NavigationServiceActionManagerBroadcastReceiver broadcastReceiver,
                                              PermissionManager navigationSource){
        // The PermissionManager is stored as navigationSource, and its isLocationReady result is
        // checked when the satisfier screen is on top.
        broadcastReceiver.navigationSource = navigationSource;
    }

    public static void injectObservable(NavigationServiceActionManagerBroadcastReceiver broadcastReceiver,
                                              ObservableInt observable){
        // The ObservableInt read at each broadcast. Actions only run while it holds 1.
        broadcastReceiver.observable = observable;
    }

    public static void injectService(NavigationServiceActionManagerBroadcastReceiver broadcastReceiver,
                                        ServiceManager service){
        broadcastReceiver.service = service;
    }


}
