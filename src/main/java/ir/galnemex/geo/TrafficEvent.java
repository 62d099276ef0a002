/*
 * Traffic event exchanged with the server, whose Expose flags split fields into sent-only
 * (lastLocations), received-only (publishDate, publisher, accused) and both-way (uid, location,
 * eventType). These flags take effect only when Gson is built to honour Expose. The two-argument
 * constructors build either a located event from a uid and point or a report from a type and
 * recent locations.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Traffic event data exchanged with the server
 */
public class TrafficEvent implements Serializable {
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("location")
    private GeoPoint location;
    @Expose
    @SerializedName("eventType")
    private String eventType;

    // only serialized, never read back
    @Expose(deserialize = false)
    @SerializedName("lastlocations")
    private List<GeoPoint> lastLocations;

    // Optional read-only values
    @Expose(serialize = false)
    @SerializedName("publishDate")
    private long publishDate;

    @Expose(serialize = false)
    @SerializedName("publisher")
    private Publisher publisher;

    @Expose(serialize = false)
    @SerializedName("accused")
    private boolean accused;

    // local value, not serialized
    private double maxDistance = Double.MAX_VALUE;

    public TrafficEvent() {
    }

    /**
     * Leaves eventType and lastLocations null.
     */
    public TrafficEvent(String uid, GeoPoint location) {
        this.uid = uid;
        this.location = location;
    }

    /**
     * Leaves uid and location null and stores the given list reference as lastLocations.
     */
    public TrafficEvent(String eventType, List<GeoPoint> lastLocations) {
        this.eventType = eventType;
        this.lastLocations = lastLocations;
    }

    public String getUid() {
        return uid;
    }

    public String getEventType() {
        return eventType;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public boolean isAccused() {
        return accused;
    }

    public double getMaxDistance() {
        return maxDistance;
    }

    public void setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
    }
}
