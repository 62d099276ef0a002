package ir.galnemex.daal.models.map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A routing status the app logs to the server: its code and attributes.
 */
public class RoutingStatus {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("attributes")
    private String attributes;

    public RoutingStatus(String code, String attributes) {
        this.code = code;
        this.attributes = attributes;
    }
}
