/*
 * Moves location samples and ETA step updates from any calling thread onto one background
 * HandlerThread, where a RouteTracker matches them to the route. Public methods only post messages
 * to a TrackerHandler, which calls back into startTracking, processLocation, updateEta and release
 * on the worker thread. Each accepted sample refreshes the shared NavigationState in a fixed order
 * and then notifies the TrackerListener from that same worker thread. stop clears the listener at
 * once and posts STOP, and the worker then releases the engine and the thread.
 */
package ir.galnemex.daal.components.directions;

import android.os.Handler;
import android.os.HandlerThread;

import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.StepNotFoundException;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.navigation.model.NavigationRoute;
import ir.galnemex.tracking.MovingObjectConfig;
import ir.galnemex.tracking.MovingObjectListener;
import ir.galnemex.tracking.RouteTracker;
import ir.galnemex.tracking.RouteTracker.MatchResult;

import java.util.ArrayList;
import java.util.List;

public class MovingTracker {

    private RouteTracker navigator;

    private Handler handler;

    private HandlerThread workerThread;

    private TrackerListener listener;

    private List<TrafficEvent> steps = new ArrayList<>();

    private Route request;

    private NavigationState state;

    private TrafficEvent destinationStep;

    /**
     * Last sample that passed isMovedEnough; null until the first sample, which is always
     * accepted.
     */
    private LatLng lastLocation = null;

    /**
     * Keeps onReady to a single call per tracker.
     */
    private boolean arrivalNotified = false;

    /**
     * Forwards engine callbacks to the listener; each checks for null because stop clears the
     * listener while STOP may still be waiting in the queue.
     */
    private MovingObjectListener trackerCallback = new MovingObjectListener() {
        @Override
        public void onSegmentChanged(int mode) {
            LogManager.logDebug("moving Tracker reported offTheRoute");
            if (listener != null) {
                listener.onOffTheRoute(mode);
            }
        }

        @Override
        public void onNavigationEvent(NavigationEvent event) {
            if (listener != null) {
                listener.onNavigationEvent(event);
            }
        }

        @Override
        public void onPosition(double lat, double lng) {
            if (listener != null) {
                listener.onLocationSnapped(lat, lng);
            }
        }

        @Override
        public void onMatch(MatchResult result) {
            if (listener != null) {
                listener.onSnapResult(result);
            }
        }
    };

    /**
     * Radius compared with the destination's getMaxDistance; updateAccuracy keeps it between 10
     * and 50, and it starts at 50 to match the accuracy of the synthetic first sample.
     */
    private int accuracyThreshold = 50;

    public MovingTracker(Route request, TrackerListener listener) {
        // getLooper waits until the started thread has a looper, so start must come before the
        // handler is built.
        workerThread = new HandlerThread("NavigationBackgroundThread");
        workerThread.setPriority(Thread.MAX_PRIORITY);
        workerThread.start();
        handler = new TrackerHandler(workerThread.getLooper(), this);
        state = new NavigationState();
        this.listener = listener;
        this.request = request;
        // The destination is appended after the route events, so the engine gets it as the last
        // step; state keeps only the raw event list, without it.
        destinationStep = new TrafficEvent("destination", request.getEndLocation());
        if (request.getEvents() != null) {
            steps.addAll(request.getEvents());
        }
        state.setSteps(request.getEvents());
        steps.add(destinationStep);

        // START is queued before any public method can post, so the single looper thread handles
        // it ahead of location and ETA messages.
        handler.sendMessage(handler.obtainMessage(TrackerHandler.START));
    }

    /**
     * Runs on the worker thread when START is handled. Builds the engine over the steps including
     * the destination, seeds heading from the first segment length (0 without a navigation), and
     * feeds the route's start point as a non-GPS sample with accuracy 50; being the first sample,
     * it always passes isMovedEnough.
     */
    void startTracking() {
        MovingObjectConfig config = new MovingObjectConfig();
        config.apply();
        navigator = new RouteTracker(request, trackerCallback, steps, config, false);
        state.setHeading(navigator.getNavigation() != null ?
                (float) navigator.getNavigation().getFirstSegmentLength() : 0);

        processLocation(new LocationUpdate(LocationConverter.geoJsonToLatLngNonNull(request.getStartLocation())
                , false, 50f));
    }

    /**
     * Stops the tracker and releases it's memory.
     */
    public synchronized void stop() {
        //make sure that Handler object is created
        LogManager.logDebug("MovingTracker stop called");
        if (handler == null) {
            return;
        }

        // Cleared right away so no callbacks reach the caller after stop, even while STOP is still
        // queued.
        listener = null;
        handler.sendMessage(handler.obtainMessage(TrackerHandler.STOP));
    }

    /**
     * Asynchronously requests the tracker to update the new steps (path and events) to be considered during it's calculations
     *
     * @param newSteps The new steps of the path
     */
    public synchronized void requestEtaUpdate(List<EdgeInfo> newSteps) {
        if (handler == null) {
            return;
        }
        // Only the newest step list matters, so an older request still waiting in the queue is
        // dropped.
        handler.removeMessages(TrackerHandler.ETA_UPDATE);
        handler.sendMessage(handler.obtainMessage(TrackerHandler.ETA_UPDATE, newSteps));
    }

    /**
     * Worker-thread side of requestEtaUpdate; a StepNotFoundException from the engine is reported
     * to the listener as arrival.
     */
    void updateEta(List<EdgeInfo> newSteps) {
        if (navigator == null)
            return;

        try {
            navigator.advanceSteps(newSteps);
        } catch (StepNotFoundException e) {
            LogManager.logWarningWithError("StepNotFoundException occurred in updating ETA", e);
            if (listener != null) {
                listener.onArrived();
            }
        }

    }

    /**
     * Runs on the worker thread from STOP. Drops pending messages and quits the looper; with
     * handler null, stop, requestEtaUpdate and onLocationUpdate return early from then on.
     */
    synchronized void release() {
        if (navigator != null) {
            navigator.release();
            navigator = null;
        }

        handler.removeMessages(TrackerHandler.START);
        handler.removeMessages(TrackerHandler.LOCATION_UPDATE);
        handler.removeMessages(TrackerHandler.ETA_UPDATE);
        handler.removeMessages(TrackerHandler.STOP);

        workerThread.quit();
        workerThread = null;
        handler = null;
    }

    public NavigationState getState() {
        return state;
    }

    /**
     * Updates the heading, the snap result and the snapped location.
     */
    private void updateSnapVariables() {
        LogManager.logDebug("MovingTracker updateSnapVariables called");
        if (navigator == null)
            return;

        // Heading is only overwritten when the engine has one, so the previous value survives a
        // null.
        Double heading = navigator.getHeading();
        if (heading != null) {
            state.setHeading(heading.floatValue());
        }

        // Retrieve the result which was calculated by the navigation engine
        MatchResult result = navigator.getLastResult();

        if (result != null) {
            state.setSnapResult(result);

            GeoPoint snappedPoint = result.getPosition();
            // The snapped point becomes the state location; updateRouteInfo and onReady both wait
            // for it.
            if (snappedPoint != null)
                state.setLocation(LocationConverter.geoJsonToLatLngNonNull(snappedPoint));
        }
    }

    /**
     * Updates the route information (steps map, current step, remaining time, and remaining distance) based on the current location.
     */
    private void updateRouteInfo() {
        // Needs a snapped location, so it must run after updateSnapVariables.
        if (navigator == null || navigator.getNavigation() == null || state.getLocation() == null)
            return;

        NavigationRoute route = navigator.getNavigation().getState();
        state.setRoute(route);
    }

    /**
     * Checks if the user is approaching the destination so that it can notify the listener.
     */
    private void checkApproachingDestination() {
        if (steps == null || navigator == null)
            return;

        navigator.getRoadSegments();

        // Checked on every processed sample, so onSpeak repeats for each sample while the
        // condition holds.
        if (destinationStep.getMaxDistance() <= accuracyThreshold) {
            if (listener != null) {
                listener.onSpeak(destinationStep.getUid());
            }

        }
    }

    /**
     * Controls Accuracy Threshold according to location
     *
     * @param accuracy reported accuracy
     */
    private void updateAccuracy(float accuracy) {

        LogManager.logDebug("Reported Accuracy is: " + accuracy);
        // Rounded, then clamped to 10..50: 3.4 gives 10, 27.6 gives 28, 120 gives 50.
        accuracyThreshold = Math.round(accuracy);
        if (accuracyThreshold < 10) {
            accuracyThreshold = 10;
        } else if (accuracyThreshold > 50) {
            accuracyThreshold = 50;
        }
    }

    public synchronized void onLocationUpdate(LatLng location, boolean isGps, float accuracy) {
        if (handler == null) {
            return;
        }
        // Coalesces samples: a newer one replaces any older one still queued, so the worker only
        // handles the latest.
        handler.removeMessages(TrackerHandler.LOCATION_UPDATE);
        handler.sendMessage(handler.obtainMessage(TrackerHandler.LOCATION_UPDATE, new LocationUpdate(location, isGps, accuracy)));
    }

    /**
     * Samples that moved too little are dropped whole, accuracy included. The threshold is updated
     * before notifyStateChanged compares it in checkApproachingDestination.
     */
    void processLocation(LocationUpdate update) {
        LatLng location = update.getLocation();
        if (!isMovedEnough(location))
            return;

        updateAccuracy(update.getAccuracy());
        navigator.onSample(TimeUtils.now(), LocationConverter.toGeoJson(location), update.isGps());
        notifyStateChanged();
    }

    /**
     * Refreshes state in dependency order (snap, then route, then arrival check) before handing it
     * to the listener; onReady follows the first state that has a navigation and a snapped
     * location.
     */
    private void notifyStateChanged() {
        updateSnapVariables();
        updateRouteInfo();
        checkApproachingDestination();

        if (listener != null) {
            listener.onStateChanged(state);
        }

        if (navigator != null && navigator.getNavigation() != null && state.getLocation() != null && !arrivalNotified) {
            arrivalNotified = true;
            if (listener != null) {
                listener.onReady();
            }
        }
    }

    /**
     * Compares against the last accepted point, not the last sample: a point 3 away is rejected
     * and the anchor stays, so a second step of 3 in the same direction, 6 from the anchor, is
     * accepted.
     */
    private boolean isMovedEnough(LatLng location) {
        if (lastLocation == null) {
            lastLocation = location;
            return true;
        }
        double minDistance = 5.0;

        double dist = MapUtils.distance(lastLocation, location);
        LogManager.logDebug("isMovedEnough result is: " + dist + " and mLastMinDistance is: 5");
        if (dist > minDistance) {
            lastLocation = location;
            return true;
        }

        return false;
    }

    /**
     * onStateChanged, onReady, onSpeak and onArrived are called from the worker thread; the other
     * methods are forwarded from the engine's callback.
     */
    public interface TrackerListener {
        void onNavigationEvent(NavigationEvent event);

        void onOffTheRoute(int i);

        void onSpeak(String text);

        void onArrived();

        void onStateChanged(NavigationState state);

        void onReady();

        void onLocationSnapped(double lat, double lng);

        void onSnapResult(MatchResult result);
    }
}
