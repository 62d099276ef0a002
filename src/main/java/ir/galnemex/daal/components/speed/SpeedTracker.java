/*
 * Turns location fixes into a km/h speed text and an alert state (IDLE, SAFE, RISK or DANGER) that
 * observers can bind to. start() registers a listener with the location selector. Each fix sets
 * the speed text and runs updateSpeed, which takes a limit from the route state and passes it to
 * evaluateSpeed. The speed then goes on to the camera controller. Two timers gate escalation: a
 * 30-second cool-down after a warning ends, and a 5-second hold in RISK before DANGER.
 */
package ir.galnemex.daal.components.speed;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.location.Location;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.location.LocationConsumer;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.utils.data.ReadOnlyObservableInt;
import ir.galnemex.geo.RouteStep;

public class SpeedTracker {
    private final ReadOnlyObservableInt stateMachine = new ReadOnlyObservableInt(IDLE);

    private NavigationCameraController speedListener;
    private ActivityLocationSelector locationSource;
    private RouteState dataSource;

    private final ObservableField<String> speedText = new ObservableField<>("--");
    private final ObservableField<String> limitText = new ObservableField<>("--");

    private long lastWarningTime = 0;
    /**
     * Time of the last real state change; while in RISK it measures how long the speed has stayed
     * over the limit.
     */
    private long lastChangeTime;

    private boolean running = false;

    private ObservableBoolean isEnabled;
    private PowerSaveController settings;

    /**
     * Volatile because setMode and the location callback may run on different threads;
     * MODE_TAILING suppresses all alerts.
     */
    private volatile int mode = MODE_LEADING;

    private static final int IDLE = 0;
    private static final int SAFE = 1;
    private static final int RISK = 2;
    private static final int DANGER = 3;

    private static final int MODE_LEADING = 1;
    private static final int MODE_TAILING = 0;

    public SpeedTracker(NavigationCameraController speedListener, ActivityLocationSelector locationSource,
                        RouteState dataSource, ObservableBoolean isEnabled, PowerSaveController settings) {
        this.speedListener = speedListener;
        this.locationSource = locationSource;
        this.dataSource = dataSource;
        this.isEnabled = isEnabled;
        this.settings = settings;
    }

    public synchronized void start() {
        if (running)
            return;
        running = true;
        locationSource.addListener(locationListener);
    }

    public synchronized void stop() {
        if (!running)
            return;
        running = false;
        locationSource.removeListener(locationListener);
    }

    private final LocationConsumer locationListener = new LocationConsumer() {
        @Override
        public void onLocation(Location location) {
            int speed;
            // A disabled tracker or a missing fix shows "--" and passes speed 0, which returns the
            // state to IDLE.
            if (!isEnabled.get() || location == null) {
                speedText.set("--");
                speed = 0;
            } else {
                // Location speed is in m/s, so multiplying by 3.6 gives km/h, truncated: 13.9 m/s
                // gives 50.04, shown as 50.
                speed = (int) (location.getSpeed() * 3.6);
                speedText.set(String.valueOf(speed));
            }
            updateSpeed(speed);

            speedListener.setSpeed(speed);
        }

        @Override
        public void onError(Throwable error) {
        }
    };

    private void updateSpeed(int speed) {
        // Alerts are dropped while tailing, when the screen-dim setting equals 1, or when the
        // route summary has no location. resetState still records the end of a warning if an alert
        // was active.
        if (mode == MODE_TAILING || settings.getScreenDim().get() == 1 || !hasLocation()) {
            resetState();
            return;
        }
        // Limit in km/h, rounded to a multiple of 5
        int limit = 0;
        Double totalDistance = dataSource.getTotalDistance().getValue();
        if (totalDistance != null) {
            // Example: a value of 16 gives 57.6, and 57.6 / 5 rounds to 12, so the limit is 60. A
            // null value leaves the limit at 0, which evaluateSpeed treats as no limit.
            limit = (int) (5L * Math.round((totalDistance.intValue() * 3.6) / 5));
        }
        limitText.set(String.valueOf(limit));

        evaluateSpeed(speed, limit);
    }

    private boolean hasLocation() {
        RouteStep routeSummary = dataSource.getRouteSummary();
        if (routeSummary == null)
            return false;
        return routeSummary.hasLocation();
    }

    private void changeState(int state) {
        // Skipping unchanged states keeps lastChangeTime at the moment of entry, which
        // isChangeExpired relies on.
        if (getState() == state)
            return;
        stateMachine.setValueUnchecked(state);
        lastChangeTime = TimeUtils.now();
    }

    /**
     * The warning band is the 10 km/h below the limit. Example with limit 60: 55 gives SAFE and 62
     * gives RISK. Staying at 62 for 5 more seconds gives DANGER. Dropping to 45 gives IDLE and
     * marks the warning time. Reaching 61 within 30 seconds of that goes straight to DANGER.
     */
    private void evaluateSpeed(int speed, int limit) {
        if (speed <= 0 || limit <= 0) {
            resetState();
            return;
        }

        int warningLimit = limit - 10;
        switch (getState()) {
            case IDLE:
            case SAFE:
                if (speed >= limit) {
                    // Going over the limit within 30 seconds of an earlier warning skips RISK and
                    // goes directly to DANGER.
                    if (isWarningExpired())
                        changeState(RISK);
                    else
                        changeState(DANGER);
                } else {
                    if (speed >= warningLimit) {
                        changeState(SAFE);
                    } else {
                        changeState(IDLE);
                    }
                }
                break;
            case RISK:
                if (speed >= limit) {
                    // Escalate only after 5 seconds over the limit since RISK was entered; until
                    // then the state stays RISK.
                    if (isChangeExpired())
                        changeState(DANGER);
                } else {
                    if (speed >= warningLimit) {
                        markWarningTime();
                        changeState(SAFE);
                    } else {
                        markWarningTime();
                        changeState(IDLE);
                    }
                }
                break;
            case DANGER:
                // DANGER is left only by dropping below the limit; speeds at or above it keep the
                // state with no timer.
                if (speed < limit) {
                    if (speed >= warningLimit) {
                        markWarningTime();
                        changeState(SAFE);
                    } else {
                        markWarningTime();
                        changeState(IDLE);
                    }
                }
        }
    }

    private void resetState() {
        if (getState() == IDLE)
            return;
        // Ending an active alert here also starts the cool-down, so a quick return over the limit
        // still goes straight to DANGER.
        if (isInRiskState())
            markWarningTime();
        changeState(IDLE);
    }

    private void markWarningTime() {
        lastWarningTime = TimeUtils.now();
    }

    private boolean isWarningExpired() {
        return TimeUtils.secondsSince(lastWarningTime) >= 30;
    }

    private boolean isChangeExpired() {
        return TimeUtils.secondsSince(lastChangeTime) >= 5;
    }

    public ObservableField<String> getSpeedText() {
        return speedText;
    }

    public ObservableField<String> getLimitText() {
        return limitText;
    }

    public synchronized void setMode(int mode) {
        this.mode = mode;
    }

    public ObservableInt getStateMachine() {
        return stateMachine;
    }

    public int getState() {
        return stateMachine.get();
    }

    private boolean isInRiskState() {
        return getState() == RISK || getState() == DANGER;
    }
}
