/*
 * Carries achievement data read from JSON: the list under "available" goes to achievements and the
 * string list under "achieved" goes to achieved. Both start as null and stay null when their key
 * is missing, so callers must check them before iterating.
 */
package ir.galnemex.daal.models.score;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Achievements {
    @SerializedName(value = "available")
    @Expose
    private List<Achievement> achievements = null;
    @SerializedName(value = "achieved")
    @Expose
    private List<String> achieved = null;

    public Achievements() {
    }

    public Achievements(List<Achievement> achievements, List<String> achieved) {
        this.achievements = achievements;
        this.achieved = achieved;
    }

    public List<Achievement> getAchievements() {
        return achievements;
    }

    public void setAchievements(List<Achievement> achievements) {
        this.achievements = achievements;
    }

    public List<String> getAchieved() {
        return achieved;
    }

    public void setAchieved(List<String> achieved) {
        this.achieved = achieved;
    }

}
