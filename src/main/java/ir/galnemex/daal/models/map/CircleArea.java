/*
 * Holds a circle on the map as a center latitude, longitude and radius, which Gson maps to the
 * JSON keys lat, lon and rad. A circle can be built from a LatLng center or from the three raw
 * values. getCenter turns it back into a LatLng, and clone copies it.
 */
package ir.galnemex.daal.models.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.models.location.LatLng;

public class CircleArea implements Cloneable {
    @SerializedName(value = "lat")
    @Expose
    private Double latitude;
    @SerializedName(value = "lon")
    @Expose
    private Double longitude;
    @SerializedName(value = "rad")
    @Expose
    private Long radius;

    public CircleArea() {
    }

    /**
     * Only the two coordinates are read from center, so center must be non-null, and the circle
     * keeps no reference to it.
     */
    public CircleArea(LatLng center, long radius) {
        this.latitude = center.getLatitude();
        this.longitude = center.getLongitude();
        this.radius = radius;
    }

    public CircleArea(Double latitude, Double longitude, Long radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Long getRadius() {
        return radius;
    }

    public void setRadius(Long radius) {
        this.radius = radius;
    }

    /**
     * Builds a new LatLng on every call, so changing the returned object does not alter this
     * circle.
     */
    public LatLng getCenter() {
        return new LatLng(latitude, longitude);
    }

    /**
     * The copy shares the boxed Double and Long values, which are immutable, so later setter calls
     * on either object leave the other unchanged.
     */
    @Override
    public CircleArea clone() {
        try {
            CircleArea circleArea = (CircleArea) super.clone();

            circleArea.latitude = this.latitude;
            circleArea.longitude = this.longitude;
            circleArea.radius = this.radius;

            return circleArea;
        } catch (CloneNotSupportedException e) {
            // If cloning fails, the error is logged and an equal circle is built through the
            // three-value constructor instead.
            LogManager.logErrorWithError("Can not clone the CircleArea class object", e);
            return new CircleArea(latitude, longitude, radius);
        }
    }
}
