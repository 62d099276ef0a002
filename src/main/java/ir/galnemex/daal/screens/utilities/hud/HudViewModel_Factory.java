/*
 * Implements Dagger's Factory for HudViewModel. It holds providers for the CalendarProvider and
 * RouteState, and each get() pulls a value from both and builds a new HudViewModel through the
 * package-private constructor. Calling get() twice gives two separate view models.
 */
package ir.galnemex.daal.screens.utilities.hud;

import dagger.internal.Factory;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.time.CalendarProvider;
import javax.inject.Provider;

public final class HudViewModel_Factory implements Factory<HudViewModel> {
  private final Provider<CalendarProvider> settingsProvider;

  private final Provider<RouteState> navigationStateProvider;

  public HudViewModel_Factory(Provider<CalendarProvider> settingsProvider, Provider<RouteState> navigationStateProvider) {
    this.settingsProvider = settingsProvider;
    this.navigationStateProvider = navigationStateProvider;
  }

  @Override
  public HudViewModel get() {
    return newHudViewModel(settingsProvider.get(), navigationStateProvider.get());
  }

  /**
   * create only wraps the providers; nothing is resolved until get() is called.
   */
  public static HudViewModel_Factory create(Provider<CalendarProvider> settingsProvider, Provider<RouteState> navigationStateProvider) {
    return new HudViewModel_Factory(settingsProvider, navigationStateProvider);
  }

  /** Proxies {@link HudViewModel#HudViewModel(CalendarProvider, RouteState)}. */
  public static HudViewModel newHudViewModel(CalendarProvider setting, RouteState routeState) {
    return new HudViewModel(setting, routeState);
  }
}
