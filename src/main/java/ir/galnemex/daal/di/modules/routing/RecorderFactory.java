/*
 * Builds NavigationManager objects from eight dependencies: history store, sound player, routing
 * manager, last location, location selector, analytics tracker, route state and sound alerts. A
 * get() call flows through provideNavigationManager(), which resolves every provider, into the
 * static provideNonNullNavigationManager(). From there it goes into
 * RecorderModule.createNavigationManager, and a null result is turned into a NullPointerException.
 */
package ir.galnemex.daal.di.modules.routing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.components.sound.SoundPlayer;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.routing2.RoutingManager;
import ir.galnemex.daal.models.location.history.LastLocation;

public final class RecorderFactory implements Factory<NavigationManager> {
    private final Provider<HistoryStore> historyProvider;

    private final Provider<SoundPlayer> soundPlayerProvider;

    /**
     * The RoutingManager arrives through a Provider, so none is obtained until get() runs; a
     * ControllerFactory can fill this slot because Factory extends Provider.
     */
    private final Provider<RoutingManager> routingManagerProvider;

    private final Provider<LastLocation> lastLocationProvider;

    private final Provider<ActivityLocationSelector> selectorProvider;

    private final Provider<AnalyticsTracker> analyticsProvider;

    private final Provider<RouteState> routeStateProvider;

    private final Provider<SoundAlerts> soundAlertsProvider;

    public RecorderFactory(Provider<HistoryStore> historyProvider, Provider<SoundPlayer> soundPlayerProvider, Provider<RoutingManager> routingManagerProvider, Provider<LastLocation> lastLocationProvider, Provider<ActivityLocationSelector> selectorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<RouteState> routeStateProvider, Provider<SoundAlerts> soundAlertsProvider) {
        this.historyProvider = historyProvider;
        this.soundPlayerProvider = soundPlayerProvider;
        this.routingManagerProvider = routingManagerProvider;
        this.lastLocationProvider = lastLocationProvider;
        this.selectorProvider = selectorProvider;
        this.analyticsProvider = analyticsProvider;
        this.routeStateProvider = routeStateProvider;
        this.soundAlertsProvider = soundAlertsProvider;
    }

    @Override
    public NavigationManager get() {
        return provideNavigationManager();
    }

    public NavigationManager provideNavigationManager() {
        // Providers are resolved left to right in field order, last location before location
        // selector; this order matches provideNonNullNavigationManager and RecorderModule, but not
        // the NavigationManager constructor, which RecorderModule feeds in its own order.
        return provideNonNullNavigationManager(historyProvider.get(), soundPlayerProvider.get(), routingManagerProvider.get(), lastLocationProvider.get(), selectorProvider.get(), analyticsProvider.get(), routeStateProvider.get(), soundAlertsProvider.get());
    }

    public static RecorderFactory create(Provider<HistoryStore> historyProvider, Provider<SoundPlayer> soundPlayerProvider, Provider<RoutingManager> routingManagerProvider, Provider<LastLocation> lastLocationProvider, Provider<ActivityLocationSelector> selectorProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<RouteState> routeStateProvider, Provider<SoundAlerts> soundAlertsProvider) {
        return new RecorderFactory(historyProvider, soundPlayerProvider, routingManagerProvider, lastLocationProvider, selectorProvider, analyticsProvider, routeStateProvider, soundAlertsProvider);
    }

    public static NavigationManager provideNonNullNavigationManager(HistoryStore historyStore, SoundPlayer soundPlayer, RoutingManager routingManager, LastLocation lastLocation, ActivityLocationSelector locationSelector, AnalyticsTracker analytics, RouteState routeState, SoundAlerts soundAlerts) {
        // Static so callers holding already resolved values can build the manager directly; a null
        // module result is rejected with NullPointerException carrying this message.
        return Preconditions.checkNotNull(RecorderModule.createNavigationManager(historyStore, soundPlayer, routingManager, lastLocation, locationSelector, analytics, routeState, soundAlerts), "Cannot return null from a non-@Nullable @Provides method");
    }
}
