/*
 * Gson-mapped route made of ordered RouteLeg objects plus a summary and a TrafficEvent list. The
 * helper getters reach into the first or last leg and return null instead of throwing when legs is
 * null or empty.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {
    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("legs")
    private List<RouteLeg> legs;

    @Expose
    @SerializedName("summary")
    private String summary;

    @Expose
    @SerializedName("events")
    private List<TrafficEvent> events;

    public String getUid() {
        return uid;
    }

    public List<RouteLeg> getLegs() {
        return legs;
    }

    public String getSummary() {
        return summary;
    }

    public List<TrafficEvent> getEvents() {
        return events;
    }

    public RouteLeg getFirstLeg() {
        if (legs != null && legs.size() > 0)
            return legs.get(0);
        else {
            return null;
        }
    }

    public GeoPoint getStartLocation() {
        if (legs == null || legs.isEmpty())
            return null;
        // The route starts where its first leg starts and ends where its last leg ends, so a
        // single-leg route uses the same leg for both.
        return legs.get(0).getStartLocation();
    }

    public GeoPoint getEndLocation() {
        if (legs == null || legs.isEmpty())
            return null;
        return legs.get(legs.size() - 1).getEndLocation();
    }
}
