package ir.galnemex.daal.models.score;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Activity reported for points: its type (e.g. "drive_10_km") and how many units of it.
 */
public class UserActivity {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("count")
    private int count;

    public UserActivity(String type, int count) {
        this.type = type;
        this.count = count;
    }
}
