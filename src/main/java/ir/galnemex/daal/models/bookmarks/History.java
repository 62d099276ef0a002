/*
 * Bookmark subtype for visited places, mapped to a table through the ORM Table annotation. Its
 * visit counter starts at one when built from a place, and at zero through the empty constructor.
 */
package ir.galnemex.daal.models.bookmarks;

import com.orm.dsl.Table;

import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.location.LatLng;

@Table
public class History extends Bookmark {

    /**
     * Zero after the empty constructor, and one after the three-argument constructor.
     */
    private int visitCount;

    public History() {
    }

    public History(String title, String description, LatLng location) {
        super(title, description, location);
        setVisitCount(1);
    }

    public int getVisitCount() {
        return visitCount;
    }

    public void setVisitCount(int visitCount) {
        this.visitCount = visitCount;
    }
}
