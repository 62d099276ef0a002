/*
 * Supplies ActivityLocationSelector instances by pulling each of its five dependencies from its
 * own Provider and handing them to TrackerModule. Control runs from get() to provideTracker() to
 * the static provideNonNullTracker() and then to TrackerModule.createTracker(). The last step
 * turns a null result into a NullPointerException carrying the given message. The static methods
 * let callers build a selector or a factory without holding an instance.
 */
package ir.galnemex.daal.di.modules.location;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.location.dispatch.LocationDispatcher;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.history.LastLocation;

public final class TrackerModuleFactory implements Factory<ActivityLocationSelector> {
    /**
     * Providers are stored instead of their values, so dependencies are resolved anew on every
     * get() rather than once at construction.
     */
    private final Provider<Context> contextProvider;

    private final Provider<LocationDispatcher> dispatcherProvider;

    private final Provider<LastActivity> activityProvider;

    private final Provider<LastLocation> locationProvider;

    private final Provider<PowerSaveController> powerSaveProvider;

    public TrackerModuleFactory(Provider<Context> contextProvider, Provider<LocationDispatcher> dispatcherProvider, Provider<LastActivity> activityProvider, Provider<LastLocation> locationProvider, Provider<PowerSaveController> powerSaveProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.activityProvider = activityProvider;
        this.locationProvider = locationProvider;
        this.powerSaveProvider = powerSaveProvider;
    }

    @Override
    public ActivityLocationSelector get() {
        return provideTracker();
    }

    public ActivityLocationSelector provideTracker() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // context, dispatcher, activity, location, power-save; an exception from any of them stops
        // creation before the selector is built.
        return provideNonNullTracker(contextProvider.get(), dispatcherProvider.get(), activityProvider.get(), locationProvider.get(), powerSaveProvider.get());
    }

    public static TrackerModuleFactory create(Provider<Context> contextProvider, Provider<LocationDispatcher> dispatcherProvider, Provider<LastActivity> activityProvider, Provider<LastLocation> locationProvider, Provider<PowerSaveController> powerSaveProvider) {
        return new TrackerModuleFactory(contextProvider, dispatcherProvider, activityProvider, locationProvider, powerSaveProvider);
    }

    public static ActivityLocationSelector provideNonNullTracker(Context context, LocationDispatcher dispatcher, LastActivity activity, LastLocation location, PowerSaveController powerSaveController) {
        return Preconditions.checkNotNull(TrackerModule.createTracker(context, dispatcher, activity, location, powerSaveController), "Cannot return null from a non-@Nullable @Provides method");
    }
}
