/*
 * Builds SearchViewModel instances from seven injected providers. It can do this lazily through
 * get() on a factory made by create, or directly through newSearchViewModel when the dependencies
 * are already at hand. The factory only holds the providers, and nothing is resolved until get()
 * runs. Each get() call asks every provider again and returns a new view model.
 */
package ir.galnemex.daal.screens.search;

import android.databinding.ObservableBoolean;

import dagger.internal.Factory;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.models.location.history.LastLocation;
import javax.inject.Provider;

public final class SearchViewModelFactory implements Factory<SearchViewModel> {
  /**
   * Each provider is matched to a SearchViewModel constructor parameter by its position, not by
   * its field name. The assignment order and the argument order in get() must therefore stay
   * aligned with that constructor.
   */
  private final Provider<PlacesStore> searchRepositoryProvider;

  private final Provider<HistoryStore> placesProvider;

  private final Provider<PoiManager> locationProvider;

  private final Provider<FavoriteStore> searchHistoryProvider;

  private final Provider<LastLocation> lastLocationProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<ObservableBoolean> savedStateProvider;

  public SearchViewModelFactory(
      Provider<PlacesStore> searchRepositoryProvider,
      Provider<HistoryStore> placesProvider,
      Provider<PoiManager> locationProvider,
      Provider<FavoriteStore> searchHistoryProvider,
      Provider<LastLocation> lastLocationProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ObservableBoolean> savedStateProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.placesProvider = placesProvider;
    this.locationProvider = locationProvider;
    this.searchHistoryProvider = searchHistoryProvider;
    this.lastLocationProvider = lastLocationProvider;
    this.analyticsProvider = analyticsProvider;
    this.savedStateProvider = savedStateProvider;
  }

  /**
   * Each call resolves all seven providers in constructor order and returns a fresh
   * SearchViewModel. Whether the dependencies themselves are shared depends on how each provider
   * is bound.
   */
  @Override
  public SearchViewModel get() {
    return new SearchViewModel(
        searchRepositoryProvider.get(),
        placesProvider.get(),
        locationProvider.get(),
        searchHistoryProvider.get(),
        lastLocationProvider.get(),
        analyticsProvider.get(),
        savedStateProvider.get());
  }

  /**
   * Static form of the constructor, keeping the same parameter order.
   */
  public static SearchViewModelFactory create(
      Provider<PlacesStore> searchRepositoryProvider,
      Provider<HistoryStore> placesProvider,
      Provider<PoiManager> locationProvider,
      Provider<FavoriteStore> searchHistoryProvider,
      Provider<LastLocation> lastLocationProvider,
      Provider<AnalyticsTracker> analyticsProvider,
      Provider<ObservableBoolean> savedStateProvider) {
    return new SearchViewModelFactory(
        searchRepositoryProvider,
        placesProvider,
        locationProvider,
        searchHistoryProvider,
        lastLocationProvider,
        analyticsProvider,
        savedStateProvider);
  }

  /**
   * Skips the providers and builds the view model from ready instances, for callers that already
   * hold the dependencies.
   */
  public static SearchViewModel newSearchViewModel(
      PlacesStore searchRepository,
      HistoryStore places,
      PoiManager location,
      FavoriteStore searchHistory,
      LastLocation lastLocation,
      AnalyticsTracker analytics,
      ObservableBoolean savedState) {
    return new SearchViewModel(searchRepository, places, location, searchHistory, lastLocation, analytics, savedState);
  }
}
