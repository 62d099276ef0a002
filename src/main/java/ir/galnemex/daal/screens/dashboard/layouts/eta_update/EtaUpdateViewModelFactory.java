/*
 * Dagger factory that builds EtaUpdateViewModel instances from five providers. get and
 * createInstance pull one value from each provider at call time and hand them to newInstance,
 * which calls the constructor in the same argument order; create only wraps the providers. Each
 * get returns a new view model, whose constructor immediately subscribes to route state.
 */
package ir.galnemex.daal.screens.dashboard.layouts.eta_update;

import dagger.internal.Factory;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.sound.SoundAlerts;

public final class EtaUpdateViewModelFactory implements Factory<EtaUpdateViewModel> {
  private final javax.inject.Provider<NavigationManager> etaRepositoryProvider;

  private final javax.inject.Provider<RouteState> dashboardControllerProvider;

  private final javax.inject.Provider<SoundAlerts> toastManagerProvider;

  private final javax.inject.Provider<ConfigurationManager> remoteConfigProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get.
   */
  public EtaUpdateViewModelFactory(
      javax.inject.Provider<NavigationManager> etaRepositoryProvider,
      javax.inject.Provider<RouteState> dashboardControllerProvider,
      javax.inject.Provider<SoundAlerts> toastManagerProvider,
      javax.inject.Provider<ConfigurationManager> remoteConfigProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.etaRepositoryProvider = etaRepositoryProvider;
    this.dashboardControllerProvider = dashboardControllerProvider;
    this.toastManagerProvider = toastManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public EtaUpdateViewModel get() {
    return createInstance();
  }

  /**
   * Providers are queried in constructor order and all five are resolved again on each call, so a
   * failure in any provider surfaces here rather than when the factory is created.
   */
  public EtaUpdateViewModel createInstance() {
    return newInstance(
        etaRepositoryProvider.get(),
        dashboardControllerProvider.get(),
        toastManagerProvider.get(),
        remoteConfigProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Same result as calling the constructor with these five providers.
   */
  public static EtaUpdateViewModelFactory create(
      javax.inject.Provider<NavigationManager> etaRepositoryProvider,
      javax.inject.Provider<RouteState> dashboardControllerProvider,
      javax.inject.Provider<SoundAlerts> toastManagerProvider,
      javax.inject.Provider<ConfigurationManager> remoteConfigProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new EtaUpdateViewModelFactory(
        etaRepositoryProvider,
        dashboardControllerProvider,
        toastManagerProvider,
        remoteConfigProvider,
        analyticsTrackerProvider);
  }

  /**
   * Builds a view model directly from resolved dependencies, bypassing the providers; the
   * constructor's state subscription and listener registration on the NavigationManager still
   * happen.
   */
  public static EtaUpdateViewModel newInstance(
      NavigationManager etaRepository,
      RouteState dashboardController,
      SoundAlerts toastManager,
      ConfigurationManager remoteConfig,
      AnalyticsTracker analyticsTracker) {
    return new EtaUpdateViewModel(
        etaRepository, dashboardController, toastManager, remoteConfig, analyticsTracker);
  }
}
