/*
 * Dagger factory that builds a new RoutingInfoViewModel on each get call. It asks each of its
 * seven providers for a value and passes the results to the view model constructor in the same
 * order. The static create and newInstance methods build the factory or the view model without
 * calling a constructor directly.
 */
package ir.galnemex.daal.screens.dashboard.layouts.routing;

import dagger.internal.Factory;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.state.BooleanStateHolder;
import ir.galnemex.daal.components.time.CalendarProvider;

import javax.inject.Provider;

public final class RoutingInfoViewModelFactory implements Factory<RoutingInfoViewModel> {
    /**
     * Supplies the NavigationManager that receives the chosen restriction plan name.
     */
    private final Provider<NavigationManager> restrictionsProvider;
    private final Provider<SettingsStore> settingsProvider;
    private final Provider<ConfigurationManager> drivingConfigProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<CalendarProvider> localeProviderSource;
    private final Provider<BooleanStateHolder> navigationStateProvider;
    /**
     * Supplies the RouteState whose streams and state drive the view model.
     */
    private final Provider<RouteState> restrictionRepositoryProvider;

    /**
     * Delegates to createViewModel, so each call constructs a separate view model.
     */
    @Override
    public RoutingInfoViewModel get() {
        return createViewModel();
    }

    public RoutingInfoViewModelFactory(
            Provider<NavigationManager> restrictionsProvider,
            Provider<SettingsStore> settingsProvider,
            Provider<ConfigurationManager> drivingConfigProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<CalendarProvider> localeProviderSource,
            Provider<BooleanStateHolder> navigationStateProvider,
            Provider<RouteState> restrictionRepositoryProvider) {
        this.restrictionsProvider = restrictionsProvider;
        this.settingsProvider = settingsProvider;
        this.drivingConfigProvider = drivingConfigProvider;
        this.analyticsProvider = analyticsProvider;
        this.localeProviderSource = localeProviderSource;
        this.navigationStateProvider = navigationStateProvider;
        this.restrictionRepositoryProvider = restrictionRepositoryProvider;
    }

    public RoutingInfoViewModel createViewModel() {
        // Every provider is queried on each call, so whether dependencies are shared depends on
        // the providers themselves.
        return newInstance(restrictionsProvider.get(), settingsProvider.get(), drivingConfigProvider.get(), analyticsProvider.get(), localeProviderSource.get(), navigationStateProvider.get(), restrictionRepositoryProvider.get());
    }

    /**
     * Static counterpart of the constructor, taking the same seven providers.
     */
    public static RoutingInfoViewModelFactory create(
            Provider<NavigationManager> restrictionsProvider,
            Provider<SettingsStore> settingsProvider,
            Provider<ConfigurationManager> drivingConfigProvider,
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<CalendarProvider> localeProviderSource,
            Provider<BooleanStateHolder> navigationStateProvider,
            Provider<RouteState> restrictionRepositoryProvider) {
        return new RoutingInfoViewModelFactory(restrictionsProvider, settingsProvider, drivingConfigProvider, analyticsProvider, localeProviderSource, navigationStateProvider, restrictionRepositoryProvider);
    }

    /**
     * Builds the view model from already resolved dependencies, without going through any
     * provider.
     */
    public static RoutingInfoViewModel newInstance(
            NavigationManager restrictionSelector,
            SettingsStore settings,
            ConfigurationManager drivingConfig,
            AnalyticsTracker analytics,
            CalendarProvider localeProvider,
            BooleanStateHolder navigationState,
            RouteState restrictionRepository) {
        return new RoutingInfoViewModel(restrictionSelector, settings, drivingConfig, analytics, localeProvider, navigationState, restrictionRepository);
    }
}
