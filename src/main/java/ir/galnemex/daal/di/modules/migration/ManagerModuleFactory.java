/*
 * Makes SavedLocationsMigrator available as a Factory: get() calls provideMigrator(), which pulls
 * the four dependencies from their providers and passes them to the static
 * provideNonNullMigrator(). That method builds through ManagerModule. The static create() returns
 * a new factory on every call rather than a shared one.
 */
package ir.galnemex.daal.di.modules.migration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.migration.SavedLocationsMigrator;
import ir.galnemex.daal.helper.PreferencesHelper;

public final class ManagerModuleFactory implements Factory<SavedLocationsMigrator> {
    /**
     * Each field keeps a Provider rather than a resolved value, so every get() asks the graph
     * again and the migrator receives whatever those providers return at that moment.
     */
    private final Provider<PlacesStore> placesProvider;

    private final Provider<HistoryStore> historyProvider;

    private final Provider<FavoriteStore> favoriteProvider;

    private final Provider<PreferencesHelper> preferencesProvider;

    public ManagerModuleFactory(Provider<PlacesStore> placesProvider, Provider<HistoryStore> historyProvider, Provider<FavoriteStore> favoriteProvider, Provider<PreferencesHelper> preferencesProvider) {
        this.placesProvider = placesProvider;
        this.historyProvider = historyProvider;
        this.favoriteProvider = favoriteProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SavedLocationsMigrator get() {
        return provideMigrator();
    }

    public SavedLocationsMigrator provideMigrator() {
        return provideNonNullMigrator(placesProvider.get(), historyProvider.get(), favoriteProvider.get(), preferencesProvider.get());
    }

    public static ManagerModuleFactory create(Provider<PlacesStore> placesProvider, Provider<HistoryStore> historyProvider, Provider<FavoriteStore> favoriteProvider, Provider<PreferencesHelper> preferencesProvider) {
        return new ManagerModuleFactory(placesProvider, historyProvider, favoriteProvider, preferencesProvider);
    }

    public static SavedLocationsMigrator provideNonNullMigrator(PlacesStore placesStore, HistoryStore historyStore, FavoriteStore favoriteStore, PreferencesHelper preferencesHelper) {
        // Throws NullPointerException with this message if ManagerModule ever returns null.
        return Preconditions.checkNotNull(ManagerModule.createMigrator(placesStore, historyStore, favoriteStore, preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
