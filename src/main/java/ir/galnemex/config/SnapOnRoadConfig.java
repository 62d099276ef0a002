/*
 * Holds the tuning values for a matcher and tracker, as one object that Gson can read or write and
 * that loadProperties can fill from a classpath properties file. loadProperties reads the file
 * once and then parses each key, using a built-in default when the key is absent. The getters only
 * return the stored fields. Until loadProperties runs or Gson fills the object, every field is
 * zero.
 */
package ir.galnemex.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

public class SnapOnRoadConfig implements Serializable {
    @Expose
    @SerializedName(value = "matcherEmissionSigma")
    private double matcherEmissionSigma;
    @Expose
    @SerializedName(value = "matcherEmissionAzimuthSigma")
    private double matcherEmissionAzimuthSigma;
    @Expose
    @SerializedName(value = "matcherLambda")
    private double matcherLambda;
    @Expose
    @SerializedName(value = "matcherIntervalMax")
    private double matcherIntervalMax;
    @Expose
    @SerializedName(value = "matcherIntervalMaxSecond")
    private double matcherIntervalMaxSecond;
    @Expose
    @SerializedName(value = "matcherGPSRadius")
    private double matcherGpsRadius;
    @Expose
    @SerializedName(value = "matcherNetworkRadius")
    private double matcherNetworkRadius;
    @Expose
    @SerializedName(value = "matcherIntervalMin")
    private int matcherIntervalMin;
    @Expose
    @SerializedName(value = "matcherDistanceMin")
    private int matcherDistanceMin;
    @Expose
    @SerializedName(value = "matcherArrivingToLocationCertainityThreshold")
    private double matcherArrivingToLocationCertainityThreshold;
    @Expose
    @SerializedName(value = "trackerStateTtl")
    private int trackerStateTtl;

    private int memoryTimeMax;
    private int sequenceStatesMax;

    public double getMatcherEmissionSigma() {
        return matcherEmissionSigma;
    }

    public double getMatcherEmissionAzimuthSigma() {
        return matcherEmissionAzimuthSigma;
    }

    public double getMatcherLambda() {
        return matcherLambda;
    }

    public double getMatcherIntervalMax() {
        return matcherIntervalMax;
    }

    public double getMatcherIntervalMaxSecond() {
        return matcherIntervalMaxSecond;
    }

    public double getMatcherGpsRadius() {
        return matcherGpsRadius;
    }

    public double getMatcherNetworkRadius() {
        return matcherNetworkRadius;
    }

    public int getMatcherIntervalMin() {
        return matcherIntervalMin;
    }

    public int getMatcherDistanceMin() {
        return matcherDistanceMin;
    }

    public int getTrackerStateTtl() {
        return trackerStateTtl;
    }

    public int getMemoryTimeMax() {
        return memoryTimeMax;
    }

    public int getSequenceStatesMax() {
        return sequenceStatesMax;
    }

    public void loadProperties() {
        Properties prop = new Properties();
        // The relative name resolves against this class's package, so the file must be on the
        // classpath as ir/galnemex/config/tracker.properties. If it is absent, the stream is null
        // and load throws, which the catch below absorbs.
        try (InputStream in = getClass().getResourceAsStream("tracker.properties")) {
            //load a properties file
            prop.load(in);
        } catch (Exception e) {
            // A failed load is only printed and leaves prop empty. Every key below then takes its
            // default; for example, matcherIntervalMin becomes 149.
            e.printStackTrace();
        }

        // Only the load is guarded. A present but non-numeric value makes parseInt or parseDouble
        // throw NumberFormatException out of this method, and the fields after it keep their
        // previous values.
        matcherIntervalMin = Integer.parseInt(prop.getProperty("matcher.interval.min", Integer.toString(149)));
        matcherDistanceMin = Integer.parseInt(prop.getProperty("matcher.distance.min", Integer.toString(5)));
        trackerStateTtl = Integer.parseInt(prop.getProperty("tracker.state.ttl", Integer.toString(60)));
        matcherGpsRadius = Double.parseDouble(prop.getProperty("matcher.gps.radius", Double.toString(25.0)));
        matcherNetworkRadius = Double.parseDouble(prop.getProperty("matcher.network.radius", Double.toString(35.0)));
        matcherEmissionSigma = Double.parseDouble(prop.getProperty("matcher.emission_sigma", Double.toString(4.07)));
        matcherEmissionAzimuthSigma = Double.parseDouble(prop.getProperty("matcher.emission_azimuth_sigma", Double.toString(100.0)));
        matcherLambda = Double.parseDouble(prop.getProperty("matcher.lambda", Double.toString(0.05)));
        matcherIntervalMax = Double.parseDouble(prop.getProperty("matcher.interval.max", Double.toString(60.0)));
        matcherArrivingToLocationCertainityThreshold = Double.parseDouble(prop.getProperty("matcher.arriving2location_certainity_threshold", Double.toString(0.95)));
        // Both limits default to -1 when absent, which StateSequence's constructor documents as
        // meaning no maximum.
        memoryTimeMax = Integer.parseInt(prop.getProperty("memory.time.max", Integer.toString(-1)));
        sequenceStatesMax = Integer.parseInt(prop.getProperty("sequence.states.max", Integer.toString(-1)));
    }

    @Override
    public String toString() {
        return "SnapOnRoadConfig [matcherEmissionSigma=" + matcherEmissionSigma + ", matcherEmissionAzimuthSigma="
                + matcherEmissionAzimuthSigma + ", matcherLambda=" + matcherLambda + ", matcherIntervalMax="
                + matcherIntervalMax + ", matcherGPSRadius=" + matcherGpsRadius + ", matcherNetworkRadius=" + matcherNetworkRadius
                + ", matcherIntervalMin=" + matcherIntervalMin + ", matcherDistanceMin=" + matcherDistanceMin
                + ", matcherArrivingToLocationCertainityThreshold=" + matcherArrivingToLocationCertainityThreshold
                + ", trackerStateTtl=" + trackerStateTtl + "]";
    }
}
