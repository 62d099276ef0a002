/*
 * Dagger factory for QuickSettingsViewModel built from five providers. get delegates to
 * createInstance, which resolves each provider once per call in constructor order and passes the
 * results to newInstance; create just wraps the providers in a new factory. Every get therefore
 * yields a new view model that registers its own callbacks and subscriptions on construction.
 */
package ir.galnemex.daal.screens.dashboard.layouts.quick_setting;

import dagger.internal.Factory;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;

public final class QuickSettingsViewModelFactory implements Factory<QuickSettingsViewModel> {
  private final javax.inject.Provider<RouteState> dashboardControllerProvider;

  private final javax.inject.Provider<PowerSaveController> hudSettingsProvider;

  private final javax.inject.Provider<SettingsStore> mapStyleStoreProvider;

  private final javax.inject.Provider<ItemCountWatcher> brightnessMonitorProvider;

  private final javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get or createInstance.
   */
  public QuickSettingsViewModelFactory(
      javax.inject.Provider<RouteState> dashboardControllerProvider,
      javax.inject.Provider<PowerSaveController> hudSettingsProvider,
      javax.inject.Provider<SettingsStore> mapStyleStoreProvider,
      javax.inject.Provider<ItemCountWatcher> brightnessMonitorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.dashboardControllerProvider = dashboardControllerProvider;
    this.hudSettingsProvider = hudSettingsProvider;
    this.mapStyleStoreProvider = mapStyleStoreProvider;
    this.brightnessMonitorProvider = brightnessMonitorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public QuickSettingsViewModel get() {
    return createInstance();
  }

  /**
   * The watcher from brightnessMonitorProvider supplies the view model's isHudSupported flag, and
   * the power-save controller supplies its brightness and power-mode observables.
   */
  public QuickSettingsViewModel createInstance() {
    return newInstance(
        dashboardControllerProvider.get(),
        hudSettingsProvider.get(),
        mapStyleStoreProvider.get(),
        brightnessMonitorProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Same result as calling the constructor with these providers.
   */
  public static QuickSettingsViewModelFactory create(
      javax.inject.Provider<RouteState> dashboardControllerProvider,
      javax.inject.Provider<PowerSaveController> hudSettingsProvider,
      javax.inject.Provider<SettingsStore> mapStyleStoreProvider,
      javax.inject.Provider<ItemCountWatcher> brightnessMonitorProvider,
      javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new QuickSettingsViewModelFactory(
        dashboardControllerProvider,
        hudSettingsProvider,
        mapStyleStoreProvider,
        brightnessMonitorProvider,
        analyticsTrackerProvider);
  }

  /**
   * Constructs directly from resolved dependencies; the argument order must match the view model
   * constructor, which registers its observers immediately.
   */
  public static QuickSettingsViewModel newInstance(
      RouteState dashboardController,
      PowerSaveController hudSettings,
      SettingsStore mapStyleStore,
      ItemCountWatcher brightnessMonitor,
      AnalyticsTracker analyticsTracker) {
    return new QuickSettingsViewModel(
        dashboardController,
        hudSettings,
        mapStyleStore,
        brightnessMonitor,
        analyticsTracker);
  }
}
