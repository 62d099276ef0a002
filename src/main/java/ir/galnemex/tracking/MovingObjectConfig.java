/*
 * Serializable settings bundle whose snap-on-road and navigation sections Gson exposes under the
 * keys snapOnRoad and navigation. Both sections start as default instances, and apply() loads each
 * section's properties. RouteTracker reads matcher and navigator settings from it and calls
 * apply() only on a default it creates.
 */
package ir.galnemex.tracking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.config.SnapOnRoadConfig;
import ir.galnemex.navigation.NavigationConfig;

import java.io.Serializable;

public class MovingObjectConfig implements Serializable{
    @Expose
    @SerializedName("snapOnRoad")
    private SnapOnRoadConfig snapOnRoadConfig = new SnapOnRoadConfig();

    @Expose
    @SerializedName("navigation")
    private NavigationConfig navigationConfig = new NavigationConfig();

    public SnapOnRoadConfig getSnapOnRoadConfig() {
        return snapOnRoadConfig;
    }

    public NavigationConfig getNavigationConfig() {
        return navigationConfig;
    }

    public void apply() {
        snapOnRoadConfig.loadProperties();
        navigationConfig.load();
    }

    @Override
    public String toString() {
        return "MovingObjectConfig [snapOnRoadConfig=" + snapOnRoadConfig + ", navigationConfig=" + navigationConfig
                + "]";
    }
}
