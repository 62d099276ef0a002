/*
 * Remote app configuration made up of two version gates, two feature switches and two refresh
 * periods. Gson binds each field to a camelCase JSON key, and the class is serializable so it can
 * be passed or stored. The no-argument constructor sets defaults, and when Gson builds the object
 * through it, keys missing from the JSON keep those defaults.
 */
package ir.galnemex.daal.models.configuration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

public class MainConfiguration implements Serializable {
    /**
     * Fixed so that serialized configurations stay readable while the fields keep their shape.
     */
    private static final long serialVersionUID = 6326236122392154243L;

    /**
     * Defaults to -1 in the no-argument constructor, as does lastAppVersion.
     */
    @Expose
    @SerializedName("minAcceptableAppVersion")
    private int minAcceptableAppVersion;
    @Expose
    @SerializedName("lastAppVersion")
    private int lastAppVersion;
    @Expose
    @SerializedName("gpsLogEnabled")
    private boolean gpsLogEnabled;
    @Expose
    @SerializedName("drivingRestrictionEnabled")
    private boolean drivingRestrictionEnabled;
    /**
     * Defaults to 120, while directionRefreshPeriod defaults to 600, five times longer. Both are
     * plain ints with no unit enforced here.
     */
    @Expose
    @SerializedName("etaRefreshPeriod")
    private int etaRefreshPeriod;
    @Expose
    @SerializedName("directionRefreshPeriod")
    private int directionRefreshPeriod;

    /**
     * Supplies the defaults used when no JSON value overrides them: both versions at -1, both
     * switches on, refresh periods of 120 and 600.
     */
    public MainConfiguration() {
        minAcceptableAppVersion = -1;
        lastAppVersion = -1;
        gpsLogEnabled = true;
        drivingRestrictionEnabled = true;
        etaRefreshPeriod = 120;
        directionRefreshPeriod = 600;
    }

    /**
     * Stores every value as given with no range checks, so zero or negative periods and versions
     * are kept unchanged.
     */
    public MainConfiguration(int minAcceptableAppVersion, int lastAppVersion, boolean gpsLogEnabled, boolean drivingRestrictionEnabled, int etaRefreshPeriod, int directionRefreshPeriod) {
        this.minAcceptableAppVersion = minAcceptableAppVersion;
        this.lastAppVersion = lastAppVersion;
        this.gpsLogEnabled = gpsLogEnabled;
        this.drivingRestrictionEnabled = drivingRestrictionEnabled;
        this.etaRefreshPeriod = etaRefreshPeriod;
        this.directionRefreshPeriod = directionRefreshPeriod;
    }

    public int getMinAcceptableAppVersion() {
        return minAcceptableAppVersion;
    }

    public void setMinAcceptableAppVersion(int minAcceptableAppVersion) {
        this.minAcceptableAppVersion = minAcceptableAppVersion;
    }

    public int getLastAppVersion() {
        return lastAppVersion;
    }

    public void setLastAppVersion(int lastAppVersion) {
        this.lastAppVersion = lastAppVersion;
    }

    /**
     * Named with get rather than is, so the getter reads the same way as the JSON key.
     */
    public boolean getGpsLogEnabled() {
        return gpsLogEnabled;
    }

    public void setGpsLogEnabled(boolean gpsLogEnabled) {
        this.gpsLogEnabled = gpsLogEnabled;
    }

    public boolean getDrivingRestrictionEnabled() {
        return drivingRestrictionEnabled;
    }

    public void setDrivingRestrictionEnabled(boolean drivingRestrictionEnabled) {
        this.drivingRestrictionEnabled = drivingRestrictionEnabled;
    }

    public int getEtaRefreshPeriod() {
        return etaRefreshPeriod;
    }

    public void setEtaRefreshPeriod(int etaRefreshPeriod) {
        this.etaRefreshPeriod = etaRefreshPeriod;
    }

    public int getDirectionRefreshPeriod() {
        return directionRefreshPeriod;
    }

    public void setDirectionRefreshPeriod(int directionRefreshPeriod) {
        this.directionRefreshPeriod = directionRefreshPeriod;
    }

    /**
     * Lists all six fields under the same names as their JSON keys, which makes log output easy to
     * match against the payload.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("minAcceptableAppVersion", minAcceptableAppVersion)
                .append("lastAppVersion", lastAppVersion)
                .append("gpsLogEnabled", gpsLogEnabled)
                .append("drivingRestrictionEnabled", drivingRestrictionEnabled)
                .append("etaRefreshPeriod", etaRefreshPeriod)
                .append("directionRefreshPeriod", directionRefreshPeriod)
                .toString();
    }
}
