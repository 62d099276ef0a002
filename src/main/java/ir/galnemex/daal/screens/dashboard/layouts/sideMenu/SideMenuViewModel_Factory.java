/*
 * Dagger factory for SideMenuViewModel that holds one provider for each constructor dependency.
 * Every get call asks each provider for a value and builds a new view model, and that view model
 * subscribes to its stores at once. create wraps the given providers without calling them.
 * newInstance calls the constructor directly with ready values.
 */
package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import dagger.internal.Factory;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.account.UserStore;
import javax.inject.Provider;

public final class SideMenuViewModel_Factory implements Factory<SideMenuViewModel> {
  private final Provider<PlacesStore> labeledBookmarksProvider;

  private final Provider<HistoryStore> historyManagerProvider;

  private final Provider<FavoriteStore> favoriteManagerProvider;

  private final Provider<UserStore> userSessionProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public SideMenuViewModel_Factory(
      Provider<PlacesStore> labeledBookmarksProvider,
      Provider<HistoryStore> historyManagerProvider,
      Provider<FavoriteStore> favoriteManagerProvider,
      Provider<UserStore> userSessionProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.labeledBookmarksProvider = labeledBookmarksProvider;
    this.historyManagerProvider = historyManagerProvider;
    this.favoriteManagerProvider = favoriteManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * The providers are called in constructor parameter order. Whether the stores are shared or new
   * depends on their bindings, not on this factory.
   */
  @Override
  public SideMenuViewModel get() {
    return newInstance(
        labeledBookmarksProvider.get(),
        historyManagerProvider.get(),
        favoriteManagerProvider.get(),
        userSessionProvider.get(),
        analyticsTrackerProvider.get());
  }

  /**
   * Equivalent to the constructor; no provider is called until get runs.
   */
  public static SideMenuViewModel_Factory create(
      Provider<PlacesStore> labeledBookmarksProvider,
      Provider<HistoryStore> historyManagerProvider,
      Provider<FavoriteStore> favoriteManagerProvider,
      Provider<UserStore> userSessionProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new SideMenuViewModel_Factory(
        labeledBookmarksProvider,
        historyManagerProvider,
        favoriteManagerProvider,
        userSessionProvider,
        analyticsTrackerProvider);
  }

  /** Proxies {@link SideMenuViewModel#SideMenuViewModel(PlacesStore, HistoryStore, FavoriteStore, UserStore, AnalyticsTracker)}. */
  public static SideMenuViewModel newInstance(
      PlacesStore labeledBookmarks,
      HistoryStore historyManager,
      FavoriteStore favoriteManager,
      UserStore userSession,
      AnalyticsTracker analyticsTracker) {
    return new SideMenuViewModel(
        labeledBookmarks, historyManager, favoriteManager, userSession, analyticsTracker);
  }
}
