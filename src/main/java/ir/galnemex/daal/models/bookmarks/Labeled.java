package ir.galnemex.daal.models.bookmarks;

import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.location.LatLng;

/**
 * A place in one of the fixed slots: home, work or park.
 */
public class Labeled extends Bookmark {

    private String label;

    public Labeled() {
    }

    public Labeled(String title, String description, LatLng location, String label) {
        super(title, description, location);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
