/*
 * Gson-mapped pair of an edges string and a durationInTraffic number, both read from JSON keys of
 * the same names and exposed only through getters.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EdgeInfo implements Serializable {
    @Expose
    @SerializedName("edges")
    private String edges;

    @Expose
    @SerializedName("durationInTraffic")
    private long durationInTraffic;

    public String getEdges() {
        return edges;
    }

    public long getDurationInTraffic() {
        return durationInTraffic;
    }
}
