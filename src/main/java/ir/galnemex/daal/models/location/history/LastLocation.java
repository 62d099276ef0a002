/*
 * Keeps a single last-known fix by reusing LogPoint's fields and adding a cached android Location.
 * Every instance carries id 1, so each save overwrites that one row. refresh records a new fix and
 * saves it at once. getLocation returns the Location passed to the latest refresh, or builds one a
 * single time from the point coordinates and the optional readings and then reuses it.
 */
package ir.galnemex.daal.models.location.history;

import android.location.Location;
import android.os.Build;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import ir.galnemex.geo.GeoPoint;
import ir.galnemex.daal.models.location.LogPoint;

import java.util.List;

public class LastLocation extends LogPoint {

    @Ignore
    private Location location;

    public LastLocation() {
        init();
    }

    /**
     * Every construction fills a placeholder: provider temp, the current time, a fixed point and
     * 150 m accuracy. It is written to row 1 only when that row is not stored yet.
     */
    private void init() {
        setProvider("temp");
        setTime(System.currentTimeMillis());
        setPoint(new GeoPoint(35.72795486450195,51.38963317871094));
        setAccuracy(150.0F);
        setSpeed(null);
        setSpeedAccuracy(null);
        setBearing(null);
        setBearingAccuracy(null);
        setActivity(null);
        setId((long) 1);
        if (SugarRecord.count(LastLocation.class, "id = ?", new String[]{"1"}) == 0)
            save();
    }

    public Location getLocation() {
        // The Location is built once per instance, so later changes to the fields do not reach one
        // that is already cached.
        if(location == null) {
            location = new Location(getProvider());
            location.setProvider(getProvider());
            location.setTime(getTime());
            List<Double> coords = null;
            if(getPoint() != null)
                coords = getPoint().getCoordinates();
            // Coordinates are copied by index: 0 is latitude, 1 is longitude and 2 is altitude. A
            // two-item list leaves altitude at the Location default of 0.
            if(coords != null) {
                if(coords.size() > 0)
                    location.setLatitude(coords.get(0));
                if(coords.size() > 1)
                    location.setLongitude(coords.get(1));
                if(coords.size() > 2)
                    location.setAltitude(coords.get(2));
            }

            Float accuracy = getAccuracy();
            if(accuracy != null)
                location.setAccuracy(accuracy);

            Float bearing = getBearing();
            if(bearing != null)
                location.setBearing(bearing);

            Float speed = getSpeed();
            if(speed != null)
                location.setSpeed(speed);

            // These setters exist only from API 26, so older devices get no bearing or speed
            // accuracy on the built Location.
            if (Build.VERSION.SDK_INT >= 26) {
                Float bearingAccuracy = getBearingAccuracy();
                if (bearingAccuracy != null)
                    location.setBearingAccuracyDegrees(bearingAccuracy);

                Float speedAccuracy = getSpeedAccuracy();
                if(speedAccuracy != null)
                    location.setSpeedAccuracyMetersPerSecond(speedAccuracy);
            }
        }
        return this.location;
    }

    @Override
    public void refresh(Location location, String activity, Integer activityAccuracy) {
        // The given Location is cached before the fields are copied, so getLocation returns it as
        // it is instead of rebuilding one. save then writes the new fix over row 1.
        this.location = location;
        super.refresh(location, activity, activityAccuracy);
        save();
    }

}
