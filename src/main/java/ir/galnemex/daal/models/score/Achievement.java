package ir.galnemex.daal.models.score;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One way to earn points: its key, title and the points it gives.
 */
public class Achievement {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("points")
    private int points;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public int getPoints() {
        return points;
    }
}
