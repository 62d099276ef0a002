/*
 * Holds a named, described place and its GeoPoint as Gson reads them. The id comes from the JSON
 * key "place", and toString shows only the description and the point.
 */
package ir.galnemex.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.GeoPoint;

public class Place {
    @Expose
    @SerializedName("place")
    private String placeId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("point")
    private GeoPoint point;

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public GeoPoint getPoint() {
        return point;
    }

    @Override
    public String toString() {
        // Plain concatenation prints a missing description or point as "null".
        return description + " at " + point;
    }
}
