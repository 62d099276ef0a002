/*
 * A Dagger Factory that builds CommandsViewModel from eight providers. get() pulls a fresh value
 * from every provider on each call and passes them by position to newInstance, which calls the
 * constructor, so each provider alone decides whether a dependency is shared or new. create only
 * wraps the providers, and newInstance lets a caller pass the dependencies directly.
 */
package ir.galnemex.daal.screens.dashboard.layouts.commands;

import dagger.internal.Factory;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.retry.RetryCounter;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.models.location.history.LastLocation;

import javax.inject.Provider;

public final class CommandsViewModelFactory implements Factory<CommandsViewModel> {
  private final Provider<NavigationManager> navigationServiceProvider;

  private final Provider<RouteState> navigationStateProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<LastLocation> lastLocationProvider;

  /**
   * Supplies the PlacesStore that the view model stores as resources and uses to save parking
   * spots.
   */
  private final Provider<PlacesStore> commandStringsProvider;

  /**
   * Whether the stack is shared with other components depends only on this provider; the view
   * model pushes into and observes whatever instance the provider yields.
   */
  private final Provider<CommandStack> commandStackProvider;

  private final Provider<RetryCounter> routeRefresherProvider;

  private final Provider<ConfigurationManager> remoteConfigProvider;

  public CommandsViewModelFactory(
      Provider<NavigationManager> navigationServiceProvider,
      Provider<RouteState> navigationStateProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<LastLocation> lastLocationProvider,
      Provider<PlacesStore> commandStringsProvider,
      Provider<CommandStack> commandStackProvider,
      Provider<RetryCounter> routeRefresherProvider,
      Provider<ConfigurationManager> remoteConfigProvider) {
    this.navigationServiceProvider = navigationServiceProvider;
    this.navigationStateProvider = navigationStateProvider;
    this.analyticsProvider = analyticsProvider;
    this.lastLocationProvider = lastLocationProvider;
    this.commandStringsProvider = commandStringsProvider;
    this.commandStackProvider = commandStackProvider;
    this.routeRefresherProvider = routeRefresherProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public CommandsViewModel get() {
    // A new view model is built on every call. All eight parameter types differ, so putting the
    // arguments in the wrong order fails to compile.
    return newInstance(navigationServiceProvider.get(), navigationStateProvider.get(), analyticsProvider.get(), lastLocationProvider.get(), commandStringsProvider.get(), commandStackProvider.get(), routeRefresherProvider.get(), remoteConfigProvider.get());
  }

  public static CommandsViewModelFactory create(
      Provider<NavigationManager> navigationServiceProvider,
      Provider<RouteState> navigationStateProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<LastLocation> lastLocationProvider,
      Provider<PlacesStore> commandStringsProvider,
      Provider<CommandStack> commandStackProvider,
      Provider<RetryCounter> routeRefresherProvider,
      Provider<ConfigurationManager> remoteConfigProvider) {
    // Keeps the providers without calling them; no dependency is resolved until get() runs.
    return new CommandsViewModelFactory(navigationServiceProvider, navigationStateProvider, analyticsProvider, lastLocationProvider, commandStringsProvider, commandStackProvider, routeRefresherProvider, remoteConfigProvider);
  }

  public static CommandsViewModel newInstance(
      NavigationManager navigationService,
      RouteState navigationState,
      AnalyticsTracker analytics,
      LastLocation lastLocation,
      PlacesStore resources,
      CommandStack commandStack,
      RetryCounter routeRefresher,
      ConfigurationManager remoteConfig) {
    // Passes the dependencies straight to the constructor, which subscribes to navigationState and
    // registers the alternative listener immediately.
    return new CommandsViewModel(navigationService, navigationState, analytics, lastLocation, resources, commandStack, routeRefresher, remoteConfig);
  }
}
