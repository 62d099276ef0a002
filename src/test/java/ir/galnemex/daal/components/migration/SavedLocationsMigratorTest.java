/*
 * Puts legacy JSON places into the "location.db" preferences: one history entry and three
 * favourites, two of them with ids -1 and -2. The migrator is run twice, and the test checks where
 * each entry ended up and that the migration flag is now false. The assertions show that the -1
 * entry becomes home, the -2 entry becomes work, and only the remaining favourite stays a
 * favourite.
 */
package ir.galnemex.daal.components.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;

import com.orm.SugarContext;

import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Legacy places kept as JSON in the "location.db" preferences land in the history, favourite,
 * home and work stores once.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedLocationsMigratorTest {

    @After
    public void tearDown() {
        SugarContext.terminate();
    }

    @Test
    public void legacyPlacesMoveToTheStoresOnce() {
        Context context = RuntimeEnvironment.getApplication();
        SugarContext.init(context);
        // commit() writes the preferences synchronously, so the data is in place before the
        // migrator reads it.
        context.getSharedPreferences("location.db", Context.MODE_PRIVATE).edit()
                .putString("histories", "[{\"id\":3,\"title\":\"Cafe\",\"address\":\"Enghelab\",\"location\":{\"latitude\":35.70,\"longitude\":51.39}}]")
                .putString("favorites", "[{\"id\":-1,\"title\":\"Home\",\"address\":\"A\",\"location\":{\"latitude\":35.71,\"longitude\":51.40}},"
                        + "{\"id\":-2,\"title\":\"Work\",\"address\":\"B\",\"location\":{\"latitude\":35.72,\"longitude\":51.41}},"
                        + "{\"id\":7,\"title\":\"Park\",\"address\":\"C\",\"location\":{\"latitude\":35.73,\"longitude\":51.42}}]")
                .commit();
        PreferencesHelper prefs = new PreferencesHelper(new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context));
        PlacesStore places = new PlacesStore();
        // HistoryStore is built over the same PlacesStore the migrator gets.
        HistoryStore histories = new HistoryStore(places);
        FavoriteStore favorites = new FavoriteStore();
        SavedLocationsMigrator migrator = new SavedLocationsMigrator(places, histories, favorites, prefs);

        migrator.migrateIfNeeded();
        // The second call must add nothing: the single history and single favourite counts below
        // would be 2 if the places were migrated again.
        migrator.migrateIfNeeded();

        assertEquals(1, histories.getHistories().size());
        assertEquals("Cafe", histories.getHistories().get(0).getTitle());
        assertEquals(35.70, histories.getHistories().get(0).getLocation().getLatitude(), 1e-9);
        // Only "Park", with id 7, stays a favourite. The entries with ids -1 and -2 go to the home
        // and work slots instead.
        assertEquals(1, favorites.getFavorites().size());
        assertEquals("Park", favorites.getFavorites().get(0).getTitle());
        assertEquals("Home", places.getHome().getTitle());
        assertEquals(51.41, places.getWork().getLocation().getLongitude(), 1e-9);
        // The default passed is true, so this passes only if the migrator stored the flag as
        // false.
        assertFalse(prefs.getBooleanOrDefault("should_migrate_saved_locations", true));
    }
}
