/*
 * Ad report payload with an identifier, a type, a location and a direction reference, serialized
 * by Gson. The direction identifier is written under the JSON key "direction".
 */
package ir.galnemex.daal.models.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.GeoPoint;

public class Report {

    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("location")
    private GeoPoint location;
    @Expose
    @SerializedName("direction")
    private String directionUid;

    /**
     * The last argument, campaignUid, becomes uid, so the order of the arguments differs from the
     * order of the fields.
     */
    public Report(String type, String directionUid, GeoPoint location, String campaignUid) {
        this.uid = campaignUid;
        this.type = type;
        this.location = location;
        this.directionUid = directionUid;

    }

    public String getUid() {
        return uid;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }
}
