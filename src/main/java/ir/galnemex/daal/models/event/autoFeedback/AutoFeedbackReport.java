/*
 * Gson payload that pairs an event type string with a list of GeoPoint locations, written under
 * the keys eventType and lastlocations. Both the constructor and the setters store the list
 * reference itself, so later changes the caller makes to that list show up in the report.
 */
package ir.galnemex.daal.models.event.autoFeedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.GeoPoint;

import java.util.List;

public class AutoFeedbackReport {

    @Expose
    @SerializedName(value = "eventType")
    private String mEventType;

    @Expose
    @SerializedName(value = "lastlocations")
    private List<GeoPoint> mLocations;

    public AutoFeedbackReport(String eventType, List<GeoPoint> locations) {
        mEventType = eventType;
        mLocations = locations;
    }

    public String getEventType() {
        return mEventType;
    }

    public void setEventType(String eventType) {
        mEventType = eventType;
    }

    public List<GeoPoint> getLocations() {
        return mLocations;
    }

    public void setLocations(List<GeoPoint> locations) {
        mLocations = locations;
    }
}
