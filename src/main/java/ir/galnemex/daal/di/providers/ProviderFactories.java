/*
 * Holds the plain construction steps behind the provider factories in this package. Each static
 * method builds one object with new from the arguments it is given, with no caching, so every call
 * returns a distinct instance. The methods are package-private, so only classes in this package
 * reach them, such as the Factory classes that add the null check.
 */
package ir.galnemex.daal.di.providers;

import android.content.Context;
import android.databinding.ObservableInt;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.battery.ChargeStateMachine;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.components.dashboard.DashboardView;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.restriction.DrivingRestrictionPresenter;
import ir.galnemex.daal.components.startup.StartUpActionsManager;
import ir.galnemex.daal.components.bubbleTips.BubbleTipManager;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandStack;

public class ProviderFactories {

    /**
     * Called by ApiAdapterFactory; the service and context are forwarded in the order the
     * presenter's constructor takes them.
     */
    static DrivingRestrictionPresenter createApiAdapter(ConfigurationApiService service, Context context) {
        return new DrivingRestrictionPresenter(service, context);
    }

    /**
     * Called by LocationPresenterFactory; the four arguments pass straight through in constructor
     * order.
     */
    static NavigationCameraController createLocationPresenter(SettingsStore sharedApi, LastLocation location, CalendarProvider filterManger, PowerSaveController powerSaveTracker) {
        return new NavigationCameraController(sharedApi, location, filterManger, powerSaveTracker);
    }

    static ChargeStateMachine createDataBindingAdapter(ObservableInt binding) {
        return new ChargeStateMachine(binding);
    }

    static StartUpActionsManager createHelperAdapter(PreferencesHelper helper) {
        return new StartUpActionsManager(helper);
    }

    /**
     * createTracker and createCommands take no inputs, which is why TrackerFactory and
     * CommandsFactory hold no providers.
     */
    static DashboardView createTracker() {
        return new DashboardView();
    }

    static CommandStack createCommands() {
        return new CommandStack();
    }

    /**
     * Called by RequirementSatisfierFactory to wrap the given RouteState in a new
     * BubbleTipManager.
     */
    static BubbleTipManager createRequirementSatisfier(RouteState state) {
        return new BubbleTipManager(state);
    }

}
