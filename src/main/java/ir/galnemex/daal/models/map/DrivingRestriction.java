package ir.galnemex.daal.models.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.models.location.LatLng;

/**
 * A driving-restriction zone from LBS/static/dr.json: its name, type ("traffic" or another), the
 * point its label sits at and its outline as an encoded polyline.
 */
public class DrivingRestriction {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("latitude")
    private double latitude;
    @Expose
    @SerializedName("longitude")
    private double longitude;
    @Expose
    @SerializedName("polygon")
    private String polygon;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public String getPolygon() {
        return polygon;
    }
}
