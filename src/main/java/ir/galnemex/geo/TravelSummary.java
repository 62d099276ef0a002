/*
 * Base of RouteLeg and RouteStep holding Gson-mapped start and end GeoPoints plus duration and
 * distance, kept protected for the subclasses.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Distance, duration and end points shared by legs and steps
 */
public class TravelSummary implements Serializable {
    @Expose
    @SerializedName("start_location")
    protected GeoPoint startLocation;

    @Expose
    @SerializedName("end_location")
    protected GeoPoint endLocation;

    @Expose
    @SerializedName("duration")
    protected long duration;

    @Expose
    @SerializedName("distance")
    protected long distance;

    public long getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public GeoPoint getEndLocation() {
        return endLocation;
    }

    public GeoPoint getStartLocation() {
        return startLocation;
    }

    public boolean hasLocation() {
        // Only startLocation is checked, so a summary that has an end but no start reports no
        // location.
        return startLocation != null;
    }
}
