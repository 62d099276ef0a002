/*
 * Moves bookmarks stored as JSON arrays in an older preferences store into the current history,
 * favorite and place stores, once, as governed by a boolean preference. migrateIfNeeded runs the
 * history pass, then the favorite pass, and only then clears the flag. Each pass reads a JSON
 * string, parses it into an array and converts each element from the deprecated model to the
 * current one. Malformed elements are reported to Crashlytics and skipped, so the rest still
 * migrate.
 */
package ir.galnemex.daal.components.migration;

import com.crashlytics.android.Crashlytics;

import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.helper.JsonUtils;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.BaseModel;
import ir.galnemex.daal.models.deprecated.Favorite;
import ir.galnemex.daal.models.deprecated.History;

import org.json.JSONArray;
import org.json.JSONException;

public class SavedLocationsMigrator {

    private PlacesStore placeStore;
    private HistoryStore historyStore;
    private FavoriteStore favoriteStore;
    private PreferencesHelper preferences;

    public SavedLocationsMigrator(PlacesStore placeStore, HistoryStore historyStore, FavoriteStore favoriteStore, PreferencesHelper preferences) {
        this.placeStore = placeStore;
        this.historyStore = historyStore;
        this.favoriteStore = favoriteStore;
        this.preferences = preferences;
    }

    /**
     * The flag defaults to true, so a store that never set it migrates on the first call. It is
     * set to false only after both passes return, so any exception other than JSONException that
     * escapes a pass leaves it true and the whole migration runs again on the next call.
     */
    public void migrateIfNeeded() {
        if (preferences.getBooleanOrDefault("should_migrate_saved_locations", true)) {
            migrateHistories();
            migrateFavorites();
            preferences.putBoolean2("should_migrate_saved_locations", false);
        }
    }

    private void migrateHistories() {
        // A missing key yields "[]", which parses to an empty array and makes the loop do nothing.
        String historySignatures = preferences.getStringFrom("location.db", "histories", "[]");

        JSONArray jsonArray = JsonUtils.parseJsonArray(historySignatures);
        History oldHistory;
        // The try sits inside the loop, so a bad element costs only that one entry and the loop
        // carries on with the next index.
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                oldHistory = BaseModel.createFromJson(jsonArray.getJSONObject(i), History.class);
                // Only the title, address and coordinates carry over; the new History is built
                // from just these three values.
                ir.galnemex.daal.models.bookmarks.History history = new ir.galnemex.daal.models.bookmarks.History
                        (
                                oldHistory.getTitle(),
                                oldHistory.getAddress(),
                                oldHistory.getLocationLatLng()
                        );
                historyStore.addHistory(history);
            } catch (JSONException e) {
                Crashlytics.logException(e);
            }
        }
    }

    private void migrateFavorites() {
        String favoriteSignatures = preferences.getStringFrom("location.db", "favorites", "[]");

        JSONArray jsonArray = JsonUtils.parseJsonArray(favoriteSignatures);
        Favorite oldFavorite;
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                oldFavorite = BaseModel.createFromJson(jsonArray.getJSONObject(i), Favorite.class);
                // legacy ids -1 and -2 stand for home and work
                if (oldFavorite.getId() == -1) {
                    // Home and work go into the place store's own slots instead of the favorites
                    // list.
                    placeStore.setHome(placeStore.createHomeLabeled
                            (
                                    oldFavorite.getTitle(),
                                    oldFavorite.getAddress(),
                                    oldFavorite.getLocationLatLng()
                            ));
                } else if (oldFavorite.getId() == -2) {
                    placeStore.setWork(placeStore.createWorkLabeled
                            (
                                    oldFavorite.getTitle(),
                                    oldFavorite.getAddress(),
                                    oldFavorite.getLocationLatLng()
                            ));
                } else {
                    // Every other id becomes an ordinary favorite; the old id is not passed to the
                    // new model.
                    ir.galnemex.daal.models.bookmarks.Favorite favorite = new ir.galnemex.daal.models.bookmarks.Favorite
                            (
                                    oldFavorite.getTitle(),
                                    oldFavorite.getAddress(),
                                    oldFavorite.getLocationLatLng()
                            );
                    favoriteStore.addFavorite(favorite);
                }
            } catch (JSONException e) {
                Crashlytics.logException(e);
            }
        }
    }
}
