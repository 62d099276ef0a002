/*
 * Stores one location fix as a Sugar ORM row and serializes it with Gson. refresh copies an
 * android Location and an activity label into the fields, and records null for any optional
 * reading the Location does not report. get reads back the newest rows. The coordinates are stored
 * in latitude, longitude and altitude, while the Gson-facing point field is marked @Ignore and is
 * not persisted. preparePoint must run after loading and before serializing to build point from
 * those columns; otherwise point stays null.
 */
package ir.galnemex.daal.models.location;

import android.location.Location;
import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import ir.galnemex.geo.GeoPoint;

import java.util.List;

public class LogPoint extends SugarRecord {

    @Expose
    @SerializedName(value = "provider")
    private String provider;

    /**
     * Holds the value of Location.getTime() unchanged, in milliseconds, even though it is
     * serialized under the key deltaTime.
     */
    @Expose
    @SerializedName(value = "deltaTime")
    private Long time;

    @Ignore
    @Expose
    @SerializedName(value = "point")
    private GeoPoint point = null;

    /**
     * The optional readings start as null and stay null when the source Location lacks them, so an
     * absent reading is never stored as 0.
     */
    @Expose
    @SerializedName(value = "accuracy")
    private Float accuracy = null;

    @Expose
    @SerializedName(value = "speed")
    private Float speed = null;

    @Expose
    @SerializedName(value = "speedAccuracy")
    private Float speedAccuracy = null;

    @Expose
    @SerializedName(value = "bearing")
    private Float bearing = null;

    @Expose
    @SerializedName(value = "bearingAccuracy")
    private Float bearingAccuracy = null;

    @Expose
    @SerializedName(value = "activity")
    private String activity = null;

    @Expose
    @SerializedName(value = "activityAccuracy")
    private Integer activityAccuracy = null;

    private Double latitude;
    private Double longitude;
    private Double altitude;

    // -------------------------------------------------------------------------
    // Static Methods
    // -------------------------------------------------------------------------

    public static List<LogPoint> get(int maxNumber) {
        // Rows come back newest first by time, and the limit is bound as a string parameter. For
        // example, get(5) returns at most the five most recent fixes, and SQLite treats a negative
        // limit as no limit.
        return findWithQuery(
                LogPoint.class,
                "SELECT * FROM Log_point ORDER BY time DESC LIMIT ?",
                String.valueOf(maxNumber)
        );
    }

    // -------------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------------

    public LogPoint() {
    }

    /**
     * Delegates to refresh so that both ways of building an object fill the fields the same way.
     * Because this is a virtual call, a subclass that overrides refresh also changes what this
     * constructor does.
     */
    public LogPoint(Location location, String activity, Integer activityAccuracy) {
        refresh(location, activity, activityAccuracy);
    }

    // -------------------------------------------------------------------------
    // Methods
    // -------------------------------------------------------------------------

    public void preparePoint() {
        // Each call builds a new GeoPoint, so repeated calls do not stack altitudes. Altitude is
        // appended after the coordinates the GeoPoint constructor sets, and
        // LastLocation.getLocation reads index 2 as altitude.
        this.point = new GeoPoint(this.getLatitude(), this.getLongitude());
        this.point.getCoordinates().add(this.getAltitude());
    }

    /**
     * Overwrites the stored fields from location but never touches point, so preparePoint is
     * needed afterwards if the serialized point must match the new fix.
     */
    public void refresh(Location location, String activity, Integer activityAccuracy) {
        setTime(location.getTime());
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
        setAltitude(location.getAltitude());
        setProvider(location.getProvider());

        setActivity(activity);
        // An accuracy is kept only together with an activity: (null, 80) stores null for both,
        // while ("WALKING", 80) stores both.
        if (activity != null)
            setActivityAccuracy(activityAccuracy);
        else
            setActivityAccuracy(null);

        // Each has* check stores null for a reading the fix lacks, instead of the 0 that the
        // matching getter would return.
        if (location.hasAccuracy())
            setAccuracy(location.getAccuracy());
        else
            setAccuracy(null);

        if (location.hasSpeed())
            setSpeed(location.getSpeed());
        else
            setSpeed(null);

        if (location.hasBearing())
            setBearing(location.getBearing());
        else
            setBearing(null);

        // The two accuracy getters exist only from API 26. Below that, both fields are left
        // untouched and keep their earlier values or their null default.
        if (Build.VERSION.SDK_INT >= 26) {
            if (location.hasSpeedAccuracy())
                setSpeedAccuracy(location.getSpeedAccuracyMetersPerSecond());
            else
                setSpeedAccuracy(null);

            if (location.hasBearingAccuracy())
                setBearingAccuracy(location.getBearingAccuracyDegrees());
            else
                setBearingAccuracy(null);
        }
    }

    // -------------------------------------------------------------------------
    // Getters & Setters
    // -------------------------------------------------------------------------

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
    }

    public Float getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Float accuracy) {
        this.accuracy = accuracy;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public void setSpeedAccuracy(Float speedAccuracy) {
        this.speedAccuracy = speedAccuracy;
    }

    public Float getBearing() {
        return bearing;
    }

    public void setBearing(Float bearing) {
        this.bearing = bearing;
    }

    public Float getBearingAccuracy() {
        return bearingAccuracy;
    }

    public void setBearingAccuracy(Float bearingAccuracy) {
        this.bearingAccuracy = bearingAccuracy;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getAltitude() {
        return altitude;
    }

    public void setAltitude(Double altitude) {
        this.altitude = altitude;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public Integer getActivityAccuracy() {
        return activityAccuracy;
    }

    public void setActivityAccuracy(Integer activityAccuracy) {
        this.activityAccuracy = activityAccuracy;
    }


    // -------------------------------------------------------------------------
    // Overrides
    // -------------------------------------------------------------------------

    @Override
    public String toString() {
        // Prints both point and the raw stored coordinates. A row loaded from the table therefore
        // shows point=null next to real latitude and longitude until preparePoint runs.
        return "LogPoint{" +
                "id=" + getId() +
                "provider='" + provider + '\'' +
                ", time=" + time +
                ", point=" + point +
                ", accuracy=" + accuracy +
                ", speed=" + speed +
                ", speedAccuracy=" + speedAccuracy +
                ", bearing=" + bearing +
                ", bearingAccuracy=" + bearingAccuracy +
                ", activity='" + activity + '\'' +
                ", activityAccuracy='" + activityAccuracy + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", altitude=" + altitude +
                '}';
    }

}
