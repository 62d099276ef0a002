package ir.galnemex.daal.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The invitation text the server makes for the user to share.
 */
public class Invitation {
    @Expose
    @SerializedName("sharableText")
    private String sharableText;

    public String getSharableText() {
        return sharableText;
    }
}
