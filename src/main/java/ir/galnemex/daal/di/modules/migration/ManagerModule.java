/*
 * Creates a SavedLocationsMigrator from the places, history and favorite stores plus the
 * preferences helper, passed straight through in that order; it holds no state and returns a new
 * migrator per call.
 */
package ir.galnemex.daal.di.modules.migration;

import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.migration.SavedLocationsMigrator;
import ir.galnemex.daal.helper.PreferencesHelper;

public class ManagerModule {

    static SavedLocationsMigrator createMigrator(PlacesStore placesStore, HistoryStore historyStore,
                                                 FavoriteStore favoriteStore, PreferencesHelper preferencesHelper){
        return new SavedLocationsMigrator(placesStore, historyStore, favoriteStore, preferencesHelper);
    }
}
