/*
 * Holds tuning values for route navigation. The fields can be filled by Gson under their
 * serialized names, or by load, which reads navigator.properties and falls back to a built-in
 * default for each missing key. Navigator reads five of the values through the getters; when it is
 * given no config, it creates one and calls load.
 */
package ir.galnemex.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

public class NavigationConfig implements Serializable {
    // @formatter:off

    @Expose
    @SerializedName("changeDirDegreesSlight") private double changeDirDegreesSlight;
    @Expose
    @SerializedName("changeDirDegrees") private double changeDirDegrees;
    /**
     * Distance up to which Navigator.getInstruction still names the real maneuver instead of
     * KEEP_GOING; the default is 1000.
     */
    @Expose
    @SerializedName("changeDirDistanceToConsider") private double changeDirDistanceToConsider;
    /**
     * Distance at or below which getInstruction adds the bearing, and above which upcoming
     * instructions carry their distance; the default is 10.
     */
    @Expose
    @SerializedName("changeDirDistanceToAct") private double changeDirDistanceToAct;
    @Expose
    @SerializedName("distanceMilestoneVariance") private double distanceMilestoneVariance;
    /**
     * Navigator multiplies this by speed to get the distance covered before acting; the default is
     * 5.
     */
    @Expose
    @SerializedName("reactionTime") private double reactionTime;
    /**
     * Navigator also multiplies this by speed and adds it to the announce distance; the default is
     * 4.
     */
    @Expose
    @SerializedName("averageVoiceTime") private double averageVoiceTime;
    @Expose
    @SerializedName("turnSlightDistanceThreshold") private double turnSlightDistanceThreshold;
    @Expose
    @SerializedName("turnSlightTypeDetectionThreshold") private double turnSlightTypeDetectionThreshold;
    // @formatter:on

    public double getChangeDirDistanceToConsider() {
        return changeDirDistanceToConsider;
    }

    public double getChangeDirDistanceToAct() {
        return changeDirDistanceToAct;
    }

    public double getDistanceMilestoneVariance() {
        return distanceMilestoneVariance;
    }

    public double getReactionTime() {
        return reactionTime;
    }

    public double getAverageVoiceTime() {
        return averageVoiceTime;
    }

    public void load() {
        Properties prop = new Properties();
        // A relative name is resolved against this class's package. If the resource is absent,
        // prop.load fails on the null stream, and the catch leaves prop empty so every default
        // applies.
        try (InputStream in = this.getClass().getResourceAsStream("navigator.properties")) {
            prop.load(in);
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Parsing sits outside the try, so a value that is not a number makes Double.parseDouble
        // throw NumberFormatException out of load.
        changeDirDegreesSlight = Double.parseDouble(prop.getProperty("changeDirDegreesSlight", "30"));
        changeDirDegrees = Double.parseDouble(prop.getProperty("changeDirDegrees", "60"));
        changeDirDistanceToConsider = Double.parseDouble(prop.getProperty(
                "changeDirDistanceToConsider", "1000"));
        changeDirDistanceToAct = Double.parseDouble(prop.getProperty("changeDirDistanceToAct", "10"));
        distanceMilestoneVariance = Double.parseDouble(prop
                .getProperty("distanceMilestoneVariance", "20"));
        reactionTime = Double.parseDouble(prop.getProperty("reactionTime", "5"));
        averageVoiceTime = Double.parseDouble(prop.getProperty("averageVoiceTime", "4"));
        turnSlightDistanceThreshold = Double.parseDouble(prop
                .getProperty("turnSlightDistanceThreshold", "100"));
        turnSlightTypeDetectionThreshold = Double.parseDouble(prop
                .getProperty("turnSlightTypeDetectionThreshold", "15"));
    }

    @Override
    public String toString() {
        return "NavigationConfig [changeDirDegreesSlight=" + changeDirDegreesSlight + ", changeDirDegrees="
                + changeDirDegrees + ", changeDirDistanceToConsider=" + changeDirDistanceToConsider
                + ", changeDirDistanceToAct=" + changeDirDistanceToAct + ", distanceMilestoneVariance="
                + distanceMilestoneVariance + ", reactionTime=" + reactionTime + ", averageVoiceTime="
                + averageVoiceTime + ", turnSlightDistanceThreshold=" + turnSlightDistanceThreshold
                + ", turnSlightTypeDetectionThreshold=" + turnSlightTypeDetectionThreshold + "]";
    }
}
