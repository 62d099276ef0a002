/*
 * Orders bookmarks by last update time, newest first. The arguments are swapped into Long.compare,
 * so times 100 and 200 give 1.
 */
package ir.galnemex.daal.components.sorting;

import ir.galnemex.daal.models.Bookmark;

import java.util.Comparator;

public class BookmarkComparator<T extends Bookmark> implements Comparator<T> {
    @Override
    public int compare(T object1, T object2) {
        return compareLastUpdate(object1, object2);
    }

    // Most recently updated first.
    public int compareLastUpdate(T object1, T object2) {
        return Long.compare(object2.getLastUpdateTime(), object1.getLastUpdateTime());
    }
}
