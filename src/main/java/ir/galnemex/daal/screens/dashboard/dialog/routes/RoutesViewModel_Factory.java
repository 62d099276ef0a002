/*
 * Builds RoutesViewModel from four providers. get and provide call get on each provider and pass
 * the values to the constructor in the order navigation manager, location selector, route state,
 * retry counter. create is a static shortcut to the constructor, and newRoutesViewModel builds a
 * view model straight from instances. Each call returns a new view model, so keeping one per
 * screen is up to the caller, which in RoutesDialogFragment is ViewModelProviders.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import dagger.internal.Factory;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.retry.RetryCounter;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;

import javax.inject.Provider;

public final class RoutesViewModel_Factory implements Factory<RoutesViewModel> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<ActivityLocationSelector> locationSelectorProvider;

  private final Provider<RouteState> routeStateProvider;

  private final Provider<RetryCounter> retryCounterProvider;

  public RoutesViewModel_Factory(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ActivityLocationSelector> locationSelectorProvider,
      Provider<RouteState> routeStateProvider,
      Provider<RetryCounter> retryCounterProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.locationSelectorProvider = locationSelectorProvider;
    this.routeStateProvider = routeStateProvider;
    this.retryCounterProvider = retryCounterProvider;
  }

  @Override
  public RoutesViewModel get() {
    // Delegates to provide, so both entry points build the view model the same way.
    return provide();
  }

  public RoutesViewModel provide() {
    return newRoutesViewModel(
        navigationManagerProvider.get(),
        locationSelectorProvider.get(),
        routeStateProvider.get(),
        retryCounterProvider.get());
  }

  public static RoutesViewModel_Factory create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<ActivityLocationSelector> locationSelectorProvider,
      Provider<RouteState> routeStateProvider,
      Provider<RetryCounter> retryCounterProvider) {
    return new RoutesViewModel_Factory(
        navigationManagerProvider,
        locationSelectorProvider,
        routeStateProvider,
        retryCounterProvider);
  }

  /**
   * Lets a view model be built from ready instances without going through providers.
   */
  public static RoutesViewModel newRoutesViewModel(
      NavigationManager navigationManager,
      ActivityLocationSelector locationSelector,
      RouteState routeState,
      RetryCounter retryCounter) {
    return new RoutesViewModel(navigationManager, locationSelector, routeState, retryCounter);
  }
}
