package ir.galnemex.place;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Pairs a Place with its distance. The distance is boxed, so it stays null when the JSON omits
 * it.
 */
public class NearbyPlace {
    @Expose
    @SerializedName("place")
    private Place place;

    @Expose
    @SerializedName("distance")
    private Double distance;

    public Place getPlace() {
        return place;
    }

    public Double getDistance() {
        return distance;
    }
}
