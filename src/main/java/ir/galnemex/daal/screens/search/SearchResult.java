/*
 * Holds one search result for the row bindings, the map info window and map framing. Constructors
 * chain down to the six-argument one, which also derives the distance text and its visibility.
 */
package ir.galnemex.daal.screens.search;

import android.databinding.ObservableBoolean;

import ir.galnemex.daal.helper.DistanceFormatter;
import ir.galnemex.daal.models.location.LatLng;

public class SearchResult {

    /**
     * Observable so bound rows follow it; the constructors set it from the distance.
     */
    private ObservableBoolean distanceVisible = new ObservableBoolean(true);

    private int resultId = 0;
    private Integer iconResId;
    private String category;
    private Integer sortOrder;
    private String address;
    private String title;
    private String subtitle;
    private String distanceText;
    private LatLng location;

    public SearchResult(int resultId, Integer iconResId, Integer sortOrder, String title, String subtitle, double distance) {
        this.resultId = resultId;
        this.iconResId = iconResId;
        this.sortOrder = sortOrder;
        this.title = title;
        this.subtitle = subtitle;
        // A positive distance is formatted by DistanceFormatter with argument 1 and shown; zero or
        // negative hides it and leaves distanceText null.
        if (distance > 0) {
            distanceText = DistanceFormatter.format(distance, 1);
            distanceVisible.set(true);
        } else {
            distanceVisible.set(false);
        }
    }

    public SearchResult(int resultId, Integer iconResId, Integer sortOrder, String address, String
            subtitle, double distance, LatLng location) {
        // The string passed as address fills the title slot; the address field stays null here.
        this(resultId, iconResId, sortOrder, address, subtitle, distance);
        this.location = location;
    }

    public SearchResult(int resultId, Integer iconResId, Integer sortOrder, String category,
                        String address, String title, String subtitle, double distance, LatLng location) {
        // Adds category and address on top of the chained constructor, which takes title and
        // subtitle as given.
        this(resultId, iconResId, sortOrder, title, subtitle, distance, location);
        this.category = category;
        this.address = address;
    }

    public ObservableBoolean getDistanceVisible() {
        return distanceVisible;
    }

    public Integer getIconResId() {
        return iconResId;
    }

    public String getCategory() {
        return category;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDistanceText() {
        return distanceText;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getResultId() {
        return resultId;
    }

}
