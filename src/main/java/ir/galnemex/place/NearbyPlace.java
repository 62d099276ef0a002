package ir.galnemex.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs a Location2 with its distance. The distance is boxed, so it stays null when the JSON omits
 * it.
 */
public class NearbyPlace {
    @Expose
    @SerializedName("place")
    private Location2 place;

    @Expose
    @SerializedName("distance")
    private Double distance;

    public Location2 getPlace() {
        return place;
    }

    public Double getDistance() {
        return distance;
    }
}
