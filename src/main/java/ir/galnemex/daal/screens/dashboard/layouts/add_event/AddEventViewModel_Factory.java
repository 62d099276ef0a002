/*
 * Builds AddEventViewModel from seven providers, one per constructor parameter, in the
 * constructor's order. get and createViewModel ask every provider again on each call, so each call
 * yields a new view model bound to whatever instances the providers return then. newInstance takes
 * ready-made instances instead of providers.
 */
package ir.galnemex.daal.screens.dashboard.layouts.add_event;

import android.databinding.ObservableBoolean;

import dagger.internal.Factory;

import javax.inject.Provider;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.models.location.history.LastLocation;

public final class AddEventViewModel_Factory implements Factory<AddEventViewModel> {
    private final Provider<NavigationManager> navigationManagerProvider;
    private final Provider<RouteState> routeStateProvider;
    private final Provider<LastLocation> lastLocationProvider;
    private final Provider<UserStore> sessionProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    /**
     * The GPS flag is injected as a bare ObservableBoolean, so whichever binding supplies that
     * type decides which flag the view model observes.
     */
    private final Provider<ObservableBoolean> gpsEnabledProvider;
    /**
     * The view model keeps only this watcher's visibility observable, read once at construction.
     */
    private final Provider<ItemCountWatcher> itemCountWatcherProvider;

    public AddEventViewModel_Factory(Provider<NavigationManager> navigationManagerProvider, Provider<RouteState> routeStateProvider, Provider<LastLocation> lastLocationProvider, Provider<UserStore> sessionProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ObservableBoolean> gpsEnabledProvider, Provider<ItemCountWatcher> itemCountWatcherProvider) {

        this.navigationManagerProvider = navigationManagerProvider;
        this.routeStateProvider = routeStateProvider;
        this.lastLocationProvider = lastLocationProvider;
        this.sessionProvider = sessionProvider;
        this.analyticsProvider = analyticsProvider;
        this.gpsEnabledProvider = gpsEnabledProvider;
        this.itemCountWatcherProvider = itemCountWatcherProvider;
    }

    public AddEventViewModel createViewModel() {

        // The constructor registers its listeners at once, so each instance built here needs
        // onCleared to release those registrations.
        return new AddEventViewModel(navigationManagerProvider.get(), routeStateProvider.get(), lastLocationProvider.get(), sessionProvider.get(), analyticsProvider.get(), gpsEnabledProvider.get(), itemCountWatcherProvider.get());
    }

    /**
     * Static counterpart of the constructor; it stores the providers without resolving any of
     * them.
     */
    public static AddEventViewModel_Factory create(Provider<NavigationManager> navigationManagerProvider, Provider<RouteState> routeStateProvider, Provider<LastLocation> lastLocationProvider, Provider<UserStore> sessionProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<ObservableBoolean> gpsEnabledProvider, Provider<ItemCountWatcher> itemCountWatcherProvider) {
        return new AddEventViewModel_Factory(navigationManagerProvider, routeStateProvider, lastLocationProvider, sessionProvider, analyticsProvider, gpsEnabledProvider, itemCountWatcherProvider);
    }

    public static AddEventViewModel newInstance(NavigationManager navigationManager, RouteState routeState, LastLocation lastLocation, UserStore session, AnalyticsTracker analytics, ObservableBoolean gpsEnabled, ItemCountWatcher itemCountWatcher) {
        return new AddEventViewModel(navigationManager, routeState, lastLocation, session, analytics, gpsEnabled, itemCountWatcher);
    }

    @Override
    public AddEventViewModel get() {
        // get is the Provider entry point and repeats createViewModel's construction, so a change
        // to the view model constructor must be made in both, and in newInstance.
        AddEventViewModel instance = new AddEventViewModel(navigationManagerProvider.get(), routeStateProvider.get(), lastLocationProvider.get(), sessionProvider.get(), analyticsProvider.get(), gpsEnabledProvider.get(), itemCountWatcherProvider.get());

        return instance;
    }
}
