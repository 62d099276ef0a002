/*
 * Serializable ad pin holding an identifier, a location, a logo reference and its associated
 * Takeover. Gson binds each field to the JSON key named in its annotation.
 */
package ir.galnemex.daal.models.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.GeoPoint;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class Pin implements Serializable {
    /**
     * Fixed so that Java serialization of stored or passed pins stays compatible as long as the
     * fields keep their shape.
     */
    private static final long serialVersionUID = -3221113097858982287L;
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("location")
    private GeoPoint location;
    @Expose
    @SerializedName("pinLogo")
    private String pinLogo;
    @Expose
    @SerializedName("takeover")
    private Takeover takeover;

    /**
     * The empty constructor lets Gson build an instance before filling the fields from JSON.
     */
    public Pin() {
    }

    public Pin(String uid, GeoPoint location, String pinLogo, Takeover takeover) {
        this.uid = uid;
        this.location = location;
        this.pinLogo = pinLogo;
        this.takeover = takeover;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public GeoPoint getLocation() {
        return location;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public String getPinLogo() {
        return pinLogo;
    }

    public void setPinLogo(String pinLogo) {
        this.pinLogo = pinLogo;
    }

    public Takeover getTakeover() {
        return takeover;
    }

    public void setTakeover(Takeover takeover) {
        this.takeover = takeover;
    }


    @Override
    public String toString() {
        // The takeover is labelled "brand" in this output, so log lines show brand= rather than
        // takeover=.
        return new ToStringBuilder(this).append("uid", uid).append("location", location).append("pinLogo", pinLogo).append("brand", takeover).toString();
    }
}
