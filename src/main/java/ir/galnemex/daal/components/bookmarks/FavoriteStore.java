/*
 * Keeps favorites in an observable list that mirrors the stored Favorite records, sorted with
 * BookmarkComparator on load and after merges. Adding a favorite at a location already present
 * only refreshes that entry's last update time. A new location is saved and placed at the front,
 * after first evicting the last entry when the list holds 50. Lookups match locations with
 * Bookmark.areLocationsEqual, while removal compares locations with equals.
 */
package ir.galnemex.daal.components.bookmarks;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import ir.galnemex.daal.components.sorting.BookmarkComparator;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.Favorite;
import ir.galnemex.daal.models.location.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoriteStore {

    private ObservableList<Favorite> favorites;

    public FavoriteStore() {
        loadFavorites();
    }

    public boolean hasFavorite(LatLng loc) {
        return findFavorite(loc) != null;
    }

    /**
     * The timestamp is set before the lookup so that both the merge path and the insert path carry
     * it. At exactly 50 entries one entry is removed before each insert, so the list stays at 50.
     */
    public void addFavorite(Favorite favoriteModel) {
        favoriteModel.setLastUpdateTime(System.currentTimeMillis());

        Favorite foundFavorite = findFavorite(favoriteModel.getLocation());
        if (foundFavorite != null) {
            mergeFavorite(favoriteModel, foundFavorite);
        } else {
            if (favorites.size() == 50) {
                Bookmark toDeleteFavorite = favorites.get(favorites.size() - 1);
                removeBookmark(toDeleteFavorite);
            }
            insertFavorite(favoriteModel);
        }
    }

    /**
     * Only the last update time of the incoming model reaches storage and the in-memory entry. The
     * incoming object itself is not saved or kept, so any other fields it carries are dropped.
     */
    private void mergeFavorite(Favorite favoriteModel, Favorite foundFavorite) {
        updateStoredFavorite(favoriteModel, foundFavorite.getId());

        copyLastUpdateTime(favoriteModel, foundFavorite);

        sortFavorites();
    }

    private void updateStoredFavorite(Favorite favoriteModel, long id) {
        Favorite favorite = Favorite.findById(Favorite.class, id);
        favorite.setLastUpdateTime(favoriteModel.getLastUpdateTime());
        favorite.save();
    }

    private void sortFavorites() {
        // Sorts a copy and then refills the list, so observers see a clear followed by one bulk
        // add.
        Favorite[] favoriteArray = favorites.toArray(new Favorite[favorites.size()]);
        Arrays.sort(favoriteArray, new BookmarkComparator());

        favorites.clear();
        favorites.addAll(Arrays.asList(favoriteArray));
    }

    private void copyLastUpdateTime(Favorite newF, Favorite oldF) {
        oldF.setLastUpdateTime(newF.getLastUpdateTime());
    }

    public Favorite findFavorite(LatLng loc) {
        for (Favorite favorite : favorites) {
            if (Bookmark.areLocationsEqual(favorite.getLocation(), loc))
                return favorite;
        }
        return null;
    }

    public List<Favorite> searchFavorites(String s) {
        List<Favorite> foundedFavorites = new ArrayList<>();

        for (Favorite favorite : favorites) {
            // Only entries with a non-negative id are searched, and the title match is
            // case-sensitive.
            if (favorite.getId() >= 0L) {
                if (favorite.getTitle().contains(s))
                    foundedFavorites.add(favorite);
            }
        }
        return foundedFavorites;
    }

    private void loadFavorites() {
        favorites = new ObservableArrayList<>();
        favorites.addAll(Favorite.listAll(Favorite.class));
        sortFavorites();
    }

    public ObservableList<Favorite> getFavorites() {
        return favorites;
    }

    private void insertFavorite(Favorite favoriteModel) {
        favoriteModel.save();

        // Inserted at index 0 without re-sorting.
        favorites.add(0, favoriteModel);
    }

    /**
     * Stops after the first match, since continuing the loop after removing from the list would
     * fail. The storage delete runs on the passed object, not on the list entry.
     */
    public void removeBookmark(Bookmark bookmarkModel) {
        for (Favorite favorite : favorites) {
            if (favorite.getLocation().equals(bookmarkModel.getLocation())) {
                favorites.remove(favorite);
                bookmarkModel.delete();
                break;
            }
        }
    }

}
