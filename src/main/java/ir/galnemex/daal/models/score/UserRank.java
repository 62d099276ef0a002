/*
 * Pairs a Publisher with that user's points, read from the JSON keys "user" and "points". points
 * is boxed and stays null when its key is missing.
 */
package ir.galnemex.daal.models.score;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.Publisher;

public class UserRank {
    @SerializedName(value = "user")
    @Expose
    private Publisher user;
    @SerializedName(value = "points")
    @Expose
    private Integer points;

    public UserRank() {
    }

    public UserRank(Publisher user, Integer points) {
        this.user = user;
        this.points = points;
    }

    public Publisher getUser() {
        return user;
    }

    public void setUser(Publisher user) {
        this.user = user;
    }

    public Integer getPoints() {
        return points;
    }

    public void setPoints(Integer points) {
        this.points = points;
    }

}
