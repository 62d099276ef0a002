/*
 * Gson-mapped top level of a directions reply, holding the Route list parsed from the "routes"
 * key.
 */
package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DirectionsResponse implements Serializable {
    @Expose
    @SerializedName("routes")
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
