/*
 * Builds SpeedViewModel instances for Dagger from four providers. get asks each provider for a
 * value on every call and passes the values by position to newInstance, so the order must stay
 * settings, route state, item count watcher, tracker. create only wraps the providers. newInstance
 * builds straight from values that are already resolved.
 */
package ir.galnemex.daal.screens.dashboard.layouts.speed;

import dagger.internal.Factory;

import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.speed.SpeedTracker;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;

import javax.inject.Provider;

public final class SpeedViewModel_Factory implements Factory<SpeedViewModel> {
  private final Provider<SettingsStore> settingsProvider;

  private final Provider<RouteState> dataSourceProvider;

  /**
   * Feeds the itemCountWatcher parameter, whose getVisibility result becomes the view model's
   * state field.
   */
  private final Provider<ItemCountWatcher> stateProvider;

  private final Provider<SpeedTracker> speedometerProvider;

  public SpeedViewModel_Factory(
      Provider<SettingsStore> settingsProvider,
      Provider<RouteState> dataSourceProvider,
      Provider<ItemCountWatcher> stateProvider,
      Provider<SpeedTracker> speedometerProvider) {
    this.settingsProvider = settingsProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.stateProvider = stateProvider;
    this.speedometerProvider = speedometerProvider;
  }

  @Override
  public SpeedViewModel get() {
    // Each call yields a new SpeedViewModel, even when the providers hand back shared
    // dependencies.
    return newInstance(
        settingsProvider.get(), dataSourceProvider.get(), stateProvider.get(), speedometerProvider.get());
  }

  public static SpeedViewModel_Factory create(
      Provider<SettingsStore> settingsProvider,
      Provider<RouteState> dataSourceProvider,
      Provider<ItemCountWatcher> stateProvider,
      Provider<SpeedTracker> speedometerProvider) {
    return new SpeedViewModel_Factory(settingsProvider, dataSourceProvider, stateProvider, speedometerProvider);
  }

  public static SpeedViewModel newInstance(
      SettingsStore settings,
      RouteState speedDataSource,
      ItemCountWatcher itemCountWatcher,
      SpeedTracker speedometer) {
    return new SpeedViewModel(
        settings, speedDataSource, itemCountWatcher, speedometer);
  }
}
