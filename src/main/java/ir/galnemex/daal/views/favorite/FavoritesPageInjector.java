/*
 * Static setters that write the four protected store and analytics fields of FavoritesPage. They
 * must run before onCreate, because building the list reads homeWorkStore and favoriteRepository,
 * and the more-options panel uses all four.
 */
package ir.galnemex.daal.views.favorite;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;

public final class FavoritesPageInjector {

    public static void injectHomeWorkStore(FavoritesPage page, PlacesStore homeWorkStore) {
        page.homeWorkStore = homeWorkStore;
    }

    public static void injectFavoriteRepository(FavoritesPage page, FavoriteStore favoriteRepository) {
        page.favoriteRepository = favoriteRepository;
    }

    public static void injectBookmarkRepository(FavoritesPage page, HistoryStore bookmarkRepository) {
        page.bookmarkRepository = bookmarkRepository;
    }

    public static void injectAnalytics(FavoritesPage page, AnalyticsTracker analytics) {
        page.analyticsTracker = analytics;
    }
}
