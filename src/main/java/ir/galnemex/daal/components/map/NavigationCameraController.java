/*
 * Chooses camera zoom and map type during turn-by-turn navigation and applies them through a
 * MapController. Callers push the current speed and distance with setSpeed and setDistance.
 * moveToLocation and onStepChanged use a distance-based zoom when the distance is within 12
 * seconds of travel, and a speed-based zoom otherwise. updateMode picks the map type from the
 * power-save mode, the map style setting, or sunrise and sunset at the last known location.
 */
package ir.galnemex.daal.components.map;

import android.databinding.ObservableInt;
import android.location.Location;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.geo.Route;

import java.util.Calendar;
import java.util.TimeZone;

public class NavigationCameraController {

    private LastLocation lastLocation;
    private CalendarProvider clock;
    private SettingsStore navigationState;
    private PowerSaveController configuration;
    /**
     * The observable is kept from construction, so updateMode reads its current value on every
     * call.
     */
    private ObservableInt mode;
    private int speed;
    /**
     * Zero until setDistance is called, and zero turns off the distance-based zoom.
     */
    private double distance;

    public NavigationCameraController(SettingsStore navigationState, LastLocation lastLocation, CalendarProvider clock, PowerSaveController configuration) {
        this.navigationState = navigationState;
        this.lastLocation = lastLocation;
        this.clock = clock;
        this.configuration = configuration;
        mode = configuration.getPowerSaveMode();
        speed = 0;
    }

    /**
     * Speed is capped at 120 and cut to whole tens. For example, 65 gives step 6 and zoom 15.3,
     * and any speed from 120 up gives 14.1.
     */
    private static float zoomForSpeed(int speed) {
        int limitedSpeed = speed < 120 ? speed : 120;
        int stepSpeed = limitedSpeed / 10;
        return -stepSpeed * 0.2f + 16.5f;
    }

    /**
     * Example: 45 gives 18.5 - 1.5 * 0.6 = 17.6. Zero or negative input keeps 18.5, and the zoom
     * keeps falling as distance grows, with no lower bound.
     */
    private static float zoomForDistance(int distance) {
        return distance > 0 ? -distance / 30.0f * 0.6f + 18.5f : 18.5f;
    }

    /**
     * For style 0, this compares the current time with the official sunrise and sunset on that
     * date at the last location, using the default time zone. Any time before sunrise or after
     * sunset counts as night.
     */
    private boolean isNight() {
        int style = navigationState.getMapStyleSetting().get();
        // 0 follows the sun, any other value is a fixed style where 2 means night
        if (style != 0) {
            return style == 2;
        }
        Location loc = lastLocation.getLocation();
        com.luckycatlabs.sunrisesunset.dto.Location loc_ = new com.luckycatlabs.sunrisesunset.dto.Location(loc.getLatitude(), loc.getLongitude());
        com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator sunrise = new com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator(loc_, TimeZone.getDefault());
        Calendar now = clock.now();
        Calendar sunrise_ = sunrise.getOfficialSunriseCalendarForDate(now);
        Calendar sunset_ = sunrise.getOfficialSunsetCalendarForDate(now);
        return now.before(sunrise_) || now.after(sunset_);
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * The arrival test uses the speed capped at 150, while the zoom uses the uncapped speed. A
     * negative speed passes -1 as the zoom.
     */
    public void moveToLocation(MapController controller, LatLng location, boolean instantly, float bearing) {
        int speed = this.speed > 150 ? 150 : this.speed;
        if (isArrivingToStep(speed)) {
            controller.animateToLocation(location, zoomForDistance((int) distance), bearing, instantly);
        } else {
            controller.animateToLocation(location, this.speed < 0 ? -1 : zoomForSpeed(this.speed), bearing, instantly);
        }
    }

    public void applyZoomForSpeed(boolean instantly, MapController controller) {
        controller.setTiltAndZoom(instantly, zoomForSpeed(speed));
    }

    /**
     * Dividing by 3.6 turns km/h into metres per second, so 60 gives about 16.7 and a threshold of
     * 200, the distance covered in 12 seconds. At speed 0 only a negative distance passes.
     */
    private boolean isArrivingToStep(int speed) {
        LogManager.logDebug("isArrivingToStep, speed = " + speed + " distance = " + distance);
        return distance != 0 && distance <= ((speed / 3.6f) * 12);
    }

    public void onStepChanged(MapController controller, boolean trafficEnabled, int turnTo, Route route, LatLng location,
                              float bearing, boolean instantly) {
        // Power-save mode is read afresh here; mode 1 pins the zoom at 16.5 for turn codes 1 to 4.
        boolean lowPowerMode = configuration.getPowerSaveMode().get() == 1;

        controller.setTrafficEnabled(trafficEnabled);

        // Codes 0 and 5 zoom to fixed levels around the location. Codes outside 0 to 5 only update
        // the traffic layer.
        switch (turnTo) {
            case 0:
                controller.animateToZoom(location, 16.5f, instantly);
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                float zoom;
                if (lowPowerMode) {
                    zoom = 16.5f;
                } else {
                    int speed = this.speed > 150 ? 150 : this.speed;
                    if (isArrivingToStep(speed)) {
                        zoom = zoomForDistance((int) distance);
                    } else {
                        zoom = this.speed < 0 ? -1 : zoomForSpeed(this.speed);
                    }
                }
                if (route != null)
                    controller.drawRoute(route, location, zoom, bearing, instantly);
                return;
            case 5:
                controller.animateToZoom(location, 15.0f, instantly);
                return;
        }
    }

    public void updateMode(MapController controller) {
        // Map type 2 is used when mode.get() is 1. Otherwise the map style setting decides.
        int modeTarget = 2;
        if (mode.get() != 1) {
            switch (navigationState.getMapStyleSetting().get()) {
                case 1:
                    modeTarget = 0;
                    break;
                case 2:
                    modeTarget = 1;
                    break;
                default:
                    // Style 0 follows the sun here. Any other value outside 1 and 2 also reaches
                    // isNight, which returns false for it, so the day type 0 is used.
                    modeTarget = isNight() ? 1 : 0;
                    break;
            }
        }
        controller.setMapType(modeTarget);
    }
}
