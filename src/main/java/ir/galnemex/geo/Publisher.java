package ir.galnemex.geo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped publisher; either field is null when missing from the JSON.
 */
public class Publisher implements Serializable {
    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("uid")
    private String uid;

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }
}
