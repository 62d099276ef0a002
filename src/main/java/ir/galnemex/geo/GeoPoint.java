/*
 * GeoJSON-style point whose coordinates list holds longitude at index 0 and latitude at index 1,
 * filled either by Gson or by the two-argument constructor. The getters read those indexes
 * directly, toString prints them with six decimals, and equals with hashCode make points usable as
 * hash keys.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * GeoJSON point representation
 */
public class GeoPoint implements Serializable {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("coordinates")
    private List<Double> coordinates;

    public List<Double> getCoordinates() {
        return coordinates;
    }

    public GeoPoint() {
    }

    @Deprecated
    public double getLng() {
        return getLongitude();
    }

    @Deprecated
    public double getLat() {
        return getLatitude();
    }

    /**
     * Arguments come in longitude-then-latitude order, the same order the getters read back from
     * the list.
     */
    public GeoPoint(double lng, double lat) {
        this.type = "point";

        coordinates = new ArrayList<>();
        coordinates.add(lng);
        coordinates.add(lat);
    }

    public double getLongitude() {
        return coordinates.get(0);
    }

    public double getLatitude() {
        return coordinates.get(1);
    }

    @Override
    public String toString() {
        // Longitude is printed first and each value gets six decimals; the optional integer digit
        // in the pattern means 0.5 prints as .500000.
        DecimalFormat df = new DecimalFormat("#.000000");
        return df.format(getLng()) + "," + df.format(getLat());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each coordinate is truncated to four decimals before hashing, so 51.38912 contributes
        // 513891; points equal under the exact comparison in equals always hash alike.
        result = prime * result
                + ((coordinates == null) ? 0 : (int) (getLongitude() * 10000));
        result = prime * result
                + ((coordinates == null) ? 0 : (int) (getLatitude() * 10000));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        GeoPoint other = (GeoPoint) obj;
        if (coordinates == null) {
            if (other.coordinates != null)
                return false;
        } else if (getLongitude() != other.getLongitude()
                || getLatitude() != other.getLatitude())
            return false;
        return true;
    }
}
