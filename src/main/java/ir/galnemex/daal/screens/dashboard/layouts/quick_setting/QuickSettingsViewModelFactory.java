package ir.galnemex.daal.screens.dashboard.layouts.quick_setting;

import dagger.a.c_2;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;

/**
 * Provider-based factory. Every get() builds a new QuickSettingsViewModel, which starts observing
 * settings inside its constructor.
 */
public final class QuickSettingsViewModelFactory implements c_2<QuickSettingsViewModel> {
  private final javax.a.a_2<RouteState> dashboardControllerProvider;

  private final javax.a.a_2<PowerSaveController> hudSettingsProvider;

  private final javax.a.a_2<SettingsStore> mapStyleStoreProvider;

  private final javax.a.a_2<ItemCountWatcher> brightnessMonitorProvider;

  private final javax.a.a_2<AnalyticsTracker> analyticsTrackerProvider;

  public QuickSettingsViewModelFactory(
      javax.a.a_2<RouteState> dashboardControllerProvider,
      javax.a.a_2<PowerSaveController> hudSettingsProvider,
      javax.a.a_2<SettingsStore> mapStyleStoreProvider,
      javax.a.a_2<ItemCountWatcher> brightnessMonitorProvider,
      javax.a.a_2<AnalyticsTracker> analyticsTrackerProvider) {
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
   * Each dependency is fetched fresh from its provider on every call, in constructor order.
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
   * Static creator that takes the same five providers, in the same order as the constructor.
   */
  public static QuickSettingsViewModelFactory create(
      javax.a.a_2<RouteState> dashboardControllerProvider,
      javax.a.a_2<PowerSaveController> hudSettingsProvider,
      javax.a.a_2<SettingsStore> mapStyleStoreProvider,
      javax.a.a_2<ItemCountWatcher> brightnessMonitorProvider,
      javax.a.a_2<AnalyticsTracker> analyticsTrackerProvider) {
    return new QuickSettingsViewModelFactory(
        dashboardControllerProvider,
        hudSettingsProvider,
        mapStyleStoreProvider,
        brightnessMonitorProvider,
        analyticsTrackerProvider);
  }

  /**
   * Builds directly from resolved dependencies. The ItemCountWatcher supplies the view model's
   * isHudSupported flag.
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
