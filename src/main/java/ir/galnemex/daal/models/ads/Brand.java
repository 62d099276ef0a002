/*
 * Carries an advertiser's details as Gson reads them from the keys named in the annotations. Only
 * @Expose fields take part when Gson is configured to honour that annotation. It is Serializable
 * so that it can be serialized along with the Takeover that holds it.
 */
package ir.galnemex.daal.models.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The advertiser behind a takeover, as the brand page shows it.
 */
public class Brand implements Serializable {
    @Expose
    @SerializedName("uid")
    private String uid;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("logo")
    private String logo;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("longDescription")
    private String longDescription;
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("website")
    private String website;

    /**
     * Every getter returns the field exactly as it was read, and null when its key was absent from
     * the JSON.
     */
    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }
}
