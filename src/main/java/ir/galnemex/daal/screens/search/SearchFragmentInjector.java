/*
 * Writes injected collaborators straight into the fragment's protected fields through static
 * setters, one per dependency. It must run before onCreateView, because createViewModel reads
 * viewModelFactory; the other fields are read later by the search, favorite and voice permission
 * code.
 */
package ir.galnemex.daal.screens.search;

import ir.galnemex.daal.api.endpoints.PlacesApi;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class SearchFragmentInjector {
    public static void injectViewModelFactory(SearchFragment fragment, ViewModelFactory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void injectFavoriteManager(SearchFragment fragment, FavoriteStore favoriteManager) {
        fragment.favoriteManager = favoriteManager;
    }

    public static void injectSearchApi(SearchFragment fragment, PlacesApi searchApi) {
        fragment.searchApi = searchApi;
    }

    public static void injectAnalytics(SearchFragment fragment, AnalyticsTracker analytics) {
        fragment.analytics = analytics;
    }

    public static void injectPermissionHelper(SearchFragment fragment, PermissionManager permissionHelper) {
        fragment.permissionHelper = permissionHelper;
    }
}
