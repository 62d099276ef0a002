/*
 * Creates EcoViewModel instances from providers of the route state, power save controller and
 * calendar provider, or directly from ready instances through newEcoViewModel.
 */
package ir.galnemex.daal.screens.utilities.eco;

import dagger.internal.Factory;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.time.CalendarProvider;
import javax.inject.Provider;

public final class EcoViewModelFactory implements Factory<EcoViewModel> {
  private final Provider<RouteState> locationSourceProvider;

  private final Provider<PowerSaveController> settingsSourceProvider;

  private final Provider<CalendarProvider> helperProvider;

  public EcoViewModelFactory(
      Provider<RouteState> locationSourceProvider,
      Provider<PowerSaveController> settingsSourceProvider,
      Provider<CalendarProvider> helperProvider) {
    this.locationSourceProvider = locationSourceProvider;
    this.settingsSourceProvider = settingsSourceProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Every call builds a new view model. Each construction switches power save mode to 1 and
   * subscribes to the route state streams.
   */
  @Override
  public EcoViewModel get() {
    return new EcoViewModel(
        locationSourceProvider.get(), settingsSourceProvider.get(), helperProvider.get());
  }

  /**
   * Static form of the constructor with the same parameter order.
   */
  public static EcoViewModelFactory create(
      Provider<RouteState> locationSourceProvider,
      Provider<PowerSaveController> settingsSourceProvider,
      Provider<CalendarProvider> helperProvider) {
    return new EcoViewModelFactory(locationSourceProvider, settingsSourceProvider, helperProvider);
  }

  /**
   * Bypasses the providers, but the construction side effects still happen.
   */
  public static EcoViewModel newEcoViewModel(
      RouteState locationSource, PowerSaveController settingsSource, CalendarProvider helper) {
    return new EcoViewModel(locationSource, settingsSource, helper);
  }
}
