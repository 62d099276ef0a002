/*
 * Gson-mapped holder for the user's score: the total points, the key of the current level and the
 * list of levels, all read through getters.
 */
package ir.galnemex.daal.models.score;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's points, the level they reached and the ladder of levels.
 */
public class Score {
    @Expose
    @SerializedName("totalPoints")
    private int totalPoints;
    @Expose
    @SerializedName("currentLevelKey")
    private String currentLevelKey;
    @Expose
    @SerializedName("levels")
    private List<Level> levels;

    public int getTotalPoints() {
        return totalPoints;
    }

    public String getCurrentLevelKey() {
        return currentLevelKey;
    }

    /**
     * Returns the list Gson built, not a copy; it is null if the JSON had no levels.
     */
    public List<Level> getLevels() {
        return levels;
    }
}
