/*
 * Keeps visit history in a SortedObservableList ordered by BookmarkComparator and backed by stored
 * History records. Places that match the home or work slot of PlacesStore are never recorded.
 * Revisiting a known location raises its visit count and swaps the new model in under the stored
 * id. A new location is saved, and when 20 entries exist the last one is deleted from storage and
 * replaced by it.
 */
package ir.galnemex.daal.components.bookmarks;

import android.databinding.ObservableList;

import ir.galnemex.daal.components.sorting.BookmarkComparator;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.bookmarks.History;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.data.SortedObservableList;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HistoryStore {
    private PlacesStore favoriteStore;

    private SortedObservableList<History> histories;

    public HistoryStore(PlacesStore favoriteStore) {
        this.favoriteStore = favoriteStore;
        loadHistories();
    }

    public void addHistory(History historyModel) {
        // The History overloads of PlacesStore are chosen here, so matching uses
        // Bookmark.areLocationsEqual. With no home or work set, these checks return false.
        if (favoriteStore.isHome(historyModel) || favoriteStore.isWork(historyModel))
            return;

        History foundHistory = findHistory(historyModel.getLocation());
        if (foundHistory != null) {
            mergeHistory(historyModel, foundHistory);
        } else {
            History toBeDeleted = null;

            // The loop always matches at least the last entry itself, so the evicted record is
            // deleted from storage before the new one is saved.
            if (histories.size() == 20) {
                toBeDeleted = histories.get(histories.size() - 1);

                for (History history : histories) {
                    if (history.getLocation().equals(toBeDeleted.getLocation())) {
                        toBeDeleted.delete();
                        break;
                    }
                }
            }

            historyModel.save();

            if (toBeDeleted == null) {
                histories.add(historyModel);
            } else {
                histories.replace(toBeDeleted, historyModel);
            }
        }
    }

    /**
     * Example: a location visited 3 times comes back with count 4. The stored record gets the
     * incoming time and count, and the incoming model takes over the stored id so later updates
     * reach the same record.
     */
    private void mergeHistory(History historyModel, History foundHistory) {
        historyModel.setVisitCount(foundHistory.getVisitCount() + 1);
        updateStoredHistory(historyModel, foundHistory.getId());

        histories.replace(foundHistory, historyModel);
    }

    private void updateStoredHistory(History historyModel, long id) {
        History history = History.findById(History.class, id);
        history.setLastUpdateTime(historyModel.getLastUpdateTime());
        history.setVisitCount(historyModel.getVisitCount());
        history.save();
        historyModel.setId(history.getId());
    }

    private History findHistory(LatLng loc) {
        for (History history : histories) {
            if (Bookmark.areLocationsEqual(history.getLocation(), loc))
                return history;
        }
        return null;
    }

    /**
     * Keeps the list's order. containsIgnoreCase returns false for a null title, so untitled
     * entries are skipped.
     */
    public List<History> searchHistories(String s) {
        List<History> mostVisits = new ArrayList<>();

        for (int i = 0; i < histories.size(); i++) {
            History history = histories.get(i);

            if (StringUtils.containsIgnoreCase(history.getTitle(), s))
                mostVisits.add(history);
        }

        return mostVisits;
    }

    private void loadHistories() {
        histories = new SortedObservableList<>(new BookmarkComparator<>());

        histories.addAll(History.listAll(History.class));
    }

    public ObservableList<History> getHistories() {
        return histories;
    }

    /**
     * Deletes the passed object from storage and removes the first list entry whose location
     * equals it. The loop stops there to avoid changing the list while iterating over it.
     */
    public void removeBookmark(Bookmark bookmarkModel) {
        for (History history : histories) {
            if (history.getLocation().equals(bookmarkModel.getLocation())) {
                bookmarkModel.delete();
                histories.remove(history);
                break;
            }
        }
    }
}
