/*
 * Describes one score level as read from JSON, with a key, a type, an upper point bound and a hit
 * percent. The numeric fields are boxed, so a key missing from the JSON leaves them null rather
 * than zero.
 */
package ir.galnemex.daal.models.score;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Level {
    /**
     * Because this constant is static, Gson neither writes nor reads it, unlike the instance
     * fields below.
     */
    public static final String SCORE_TYPE = "point";

    @SerializedName(value = "key")
    @Expose
    private String key;
    @SerializedName(value = "type")
    @Expose
    private String type;
    @SerializedName(value = "upperBoundPoint")
    @Expose
    private Integer upperBoundPoint;
    @SerializedName(value = "hitPercent")
    @Expose
    private Integer hitPercent;

    public Level() {
    }

    public Level(String key, String type, Integer upperBoundPoint, Integer hitPercent) {
        this.key = key;
        this.type = type;
        this.upperBoundPoint = upperBoundPoint;
        this.hitPercent = hitPercent;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getUpperBoundPoint() {
        return upperBoundPoint;
    }

    public void setUpperBoundPoint(Integer upperBoundPoint) {
        this.upperBoundPoint = upperBoundPoint;
    }

    public Integer getHitPercent() {
        return hitPercent;
    }

    public void setHitPercent(Integer hitPercent) {
        this.hitPercent = hitPercent;
    }

}
