/*
 * Bookmark subtype for saved favorites. The copy constructor rebuilds one from any bookmark,
 * taking only its title, description and location.
 */
package ir.galnemex.daal.models.bookmarks;

import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.location.LatLng;

public class Favorite extends Bookmark {

    public Favorite() {
    }

    public Favorite(String title, String description, LatLng location) {
        super(title, description, location);
    }

    public Favorite(Bookmark bookmark) {
        super(bookmark.getTitle(), bookmark.getDescription(), bookmark.getLocation());
    }
}
