/*
 * Supplies RoutingManager objects that combine the location selector, a SynchronizedInt status, an
 * ObservableInt layer and the RouteState. get() and provideRoutingManager() resolve the four
 * providers and hand the values to the static provideNonNullRoutingManager(). That method
 * delegates construction to RecorderModule.createRoutingManager in this package, not to a module
 * named after this factory, and fails with NullPointerException on a null result.
 */
package ir.galnemex.daal.di.modules.routing;

import android.databinding.ObservableInt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.directions.SynchronizedInt;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.routing2.RoutingManager;

public final class ControllerFactory implements Factory<RoutingManager> {
    private final Provider<ActivityLocationSelector> selectorProvider;

    private final Provider<SynchronizedInt> statusProvider;

    private final Provider<ObservableInt> layerProvider;

    private final Provider<RouteState> routeStateProvider;

    public ControllerFactory(Provider<ActivityLocationSelector> selectorProvider, Provider<SynchronizedInt> statusProvider, Provider<ObservableInt> layerProvider, Provider<RouteState> routeStateProvider) {
        this.selectorProvider = selectorProvider;
        this.statusProvider = statusProvider;
        this.layerProvider = layerProvider;
        this.routeStateProvider = routeStateProvider;
    }

    @Override
    public RoutingManager get() {
        return provideRoutingManager();
    }

    public RoutingManager provideRoutingManager() {
        // Each call resolves all four providers afresh, left to right, so whether the manager
        // shares its status, layer or route state with other objects depends on what those
        // providers return.
        return provideNonNullRoutingManager(selectorProvider.get(), statusProvider.get(), layerProvider.get(), routeStateProvider.get());
    }

    public static ControllerFactory create(Provider<ActivityLocationSelector> selectorProvider, Provider<SynchronizedInt> statusProvider, Provider<ObservableInt> layerProvider, Provider<RouteState> routeStateProvider) {
        return new ControllerFactory(selectorProvider, statusProvider, layerProvider, routeStateProvider);
    }

    public static RoutingManager provideNonNullRoutingManager(ActivityLocationSelector selector, SynchronizedInt status, ObservableInt layer, RouteState routeState) {
        return Preconditions.checkNotNull(RecorderModule.createRoutingManager(selector, status, layer, routeState), "Cannot return null from a non-@Nullable @Provides method");
    }
}
