/*
 * Runs turn-by-turn navigation for one route at a time. start registers a location listener, sets
 * the shared status to 1 and creates a MovingTracker on the route. The tracker's callbacks are
 * posted to the main thread and reach a RouteView only while status is still 1. Each location fix
 * feeds the tracker under the instance lock and then a slow-traffic check, which asks the view to
 * clear its route at most once per step. stop removes the overlay, resets status to 0, stops the
 * tracker and unregisters the listener; start and stop take the same lock as the location
 * callback.
 */
package ir.galnemex.daal.components.routing2;

import android.databinding.ObservableInt;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import ir.galratix.map.annotations.Marker;
import ir.galnemex.daal.components.directions.MovingTracker;
import ir.galnemex.daal.components.directions.NavigationState;
import ir.galnemex.daal.components.directions.RouteView;
import ir.galnemex.daal.components.directions.SynchronizedInt;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.location.LocationConsumer;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker;

import java.util.ArrayList;
import java.util.List;

public class RoutingManager {

    private ActivityLocationSelector locationProvider;
    /**
     * Shared status: 0 while idle, 1 while navigating; the constructor, start and stop write it.
     */
    private SynchronizedInt status;

    private RouteOverlay layer;
    private RouteView view;
    private ObservableInt dataBinding;
    /**
     * Fully qualified because this package has its own RouteState; onLocation only asks it whether
     * state 5 holds.
     */
    private ir.galnemex.daal.components.directions.RouteState state;

    private MovingTracker engine;
    private Route route;
    /**
     * Speed-bearing fixes for the watched step, oldest first, capped at 200 by onLocation.
     */
    private List<Location> recentLocations = new ArrayList<>();
    /**
     * The step being watched, paired with whether the slow-traffic action already fired for it.
     */
    private Pair<RouteStep, Boolean> stopCandidate = null;
    /**
     * Main-thread handler, assigned in start before the tracker is built, so tracker callbacks
     * always have a handler to post to.
     */
    private Handler handler;

    private LocationConsumer locationListener = new LocationConsumer() {
        @Override
        public void onLocation(Location location) {
            // Locks on the instance, the same lock stop() holds, then enters the instance-synchronized
            // onLocation. The engine is only fed while status is 1. The second argument is false
            // only for network-provider fixes.
            synchronized (RoutingManager.this) {
                if (engine != null && !isNotNavigating(RoutingManager.this.status)) {
                    engine.onLocationUpdate(new LatLng(location.getLatitude(), location.getLongitude()), !location.getProvider().equals(LocationManager.NETWORK_PROVIDER), location.getAccuracy());
                    RoutingManager.this.onLocation(location);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    /**
     * Each callback moves to the main thread, and its dispatcher rechecks view and status when it
     * runs, because stop may have cleared them after the post.
     */
    private MovingTracker.TrackerListener engineListener = new MovingTracker.TrackerListener() {
        @Override
        public void onSnapResult(RouteTracker.MatchResult result) {
            handler.post(() -> dispatchSnapResult(result));
        }

        private void dispatchSnapResult(RouteTracker.MatchResult result) {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.showMatchResult(result);
            }
        }

        @Override
        public void onOffTheRoute(int code) {
            handler.post(() -> dispatchOffRoute(code));
        }

        private void dispatchOffRoute(int code) {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.showStatusCode(code);
            }
        }

        @Override
        public void onSpeak(String sentence) {
            handler.post(() -> dispatchSpeak(sentence));
        }

        private void dispatchSpeak(String sentence) {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.showMessage(sentence);
            }
        }

        @Override
        public void onArrived() {
            handler.post(() -> dispatchArrived());
        }

        private void dispatchArrived() {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.stopNavigation();
            }
        }

        @Override
        public void onReady() {
            handler.post(() -> dispatchReady());
        }

        private void dispatchReady() {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.startNavigation();
            }
        }

        @Override
        public void onLocationSnapped(double latitude, double longitude) {
            handler.post(() -> dispatchLocationSnapped(latitude, longitude));
        }

        private void dispatchLocationSnapped(double latitude, double longitude) {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.moveCameraTo(latitude, longitude);
            }
        }

        @Override
        public void onStateChanged(NavigationState state) {
            handler.post(() -> dispatchStateChanged(state));
        }

        private void dispatchStateChanged(NavigationState state) {
            if (view != null && !isNotNavigating(RoutingManager.this.status)) {
                view.showRouteInfo(state);
            }
        }

        @Override
        public void onNavigationEvent(NavigationEvent event) {
            handler.post(() -> dispatchNavigationEvent(event));
        }

        private void dispatchNavigationEvent(NavigationEvent event) {
            // Unlike the other dispatchers, this one checks the engine rather than the status.
            if (view != null && engine != null) {
                view.showNavigationRoute(event);
            }
        }
    };

    /**
     * Overwrites the shared status with 0, so a new manager starts idle.
     */
    public RoutingManager(ActivityLocationSelector locationProvider, SynchronizedInt status, ObservableInt dataBinding, ir.galnemex.daal.components.directions.RouteState state) {
        this.locationProvider = locationProvider;
        this.status = status;
        this.dataBinding = dataBinding;
        this.state = state;
        this.status.setValue(0);
    }

    // status 1 means navigation is running
    private static boolean isNotNavigating(SynchronizedInt status) {
        // A missing status counts as not navigating.
        return status == null || status.getValue() != 1;
    }

    /**
     * Status 0 becomes 1; at status 1 the previous overlay, samples and tracker are discarded
     * first. Any other value is left as is, so refreshLayer draws no overlay and most dispatchers
     * drop the new tracker's callbacks.
     */
    public synchronized void start(Route navigationRoute, RouteView view) {
        LogManager.logDebug("Start Navigation");

        handler = new Handler(Looper.getMainLooper());

        startTracking();

        // state transitions
        switch (status.getValue()) {
            case 0:
                status.setValue(1);
                break;
            case 1:
                clearRoute();
                clearState();
                break;
        }

        startEngine(navigationRoute, view);
    }

    /**
     * view and route must be set before refreshLayer builds the overlay from them, and the tracker
     * is created last so its callbacks find the new view.
     */
    private void startEngine(Route navigationRoute, RouteView view) {
        this.view = view;
        this.route = navigationRoute;

        refreshLayer();

        engine = new MovingTracker(navigationRoute, engineListener);
    }

    /**
     * Removes the current overlay and draws a new one only while status is 1.
     */
    public void refreshLayer() {
        if (layer != null) {
            layer.remove();
        }

        if (!isNotNavigating(status))
            layer = view.createRouteOverlay(route);
    }

    /**
     * Does nothing before any route was given; stop does not clear route, so afterwards this only
     * removes an overlay if one is still held.
     */
    public void refreshRoute() {
        if  (route == null)
            return;

        refreshLayer();
    }


    /**
     * Null until a tracker exists and again after stop.
     */
    public NavigationState getCurrentOffer() {
        if (engine == null)
            return null;
        return engine.getState();
    }

    /**
     * The overlay is removed while layer still references it, then status drops to 0 so
     * already-posted dispatchers do nothing, then the tracker is stopped and the listener removed.
     * Holding the instance lock keeps a location fix from being handled midway.
     */
    public synchronized void stop() {
        clearRoute();
        status.setValue(0);
        clearState();
        stopTracking();
    }

    private void clearState() {
        view = null;
        layer = null;
        if (engine != null) {
            engine.stop();
            engine = null;
        }
    }

    /**
     * Passes edge data to the tracker for an ETA update, only while a tracker exists and status is
     * 1.
     */
    void forwardEvents(List<EdgeInfo> infos) {
        if (engine != null && !isNotNavigating(status))
            engine.requestEtaUpdate(infos);
    }

    /**
     * Leaves layer pointing at the removed overlay; clearState sets it to null.
     */
    private void clearRoute() {
        if (layer != null) {
            layer.remove();
        }
        recentLocations.clear();
        stopCandidate = null;
    }

    private void startTracking() {
        LogManager.logDebug("RoutingManager.startLocationListening");
        locationProvider.addListener(locationListener);
    }

    private void stopTracking() {
        LogManager.logDebug("RoutingManager.stopLocationListening");
        locationProvider.removeListener(locationListener);
    }

    // Watches recent speeds for travel much slower than expected on the current step
    private synchronized void onLocation(Location location) {
        // The only caller holds the lock and has checked that the engine is non-null, so
        // getCurrentOffer reaches the tracker here.
        RouteStep maneuver = getCurrentOffer().getManeuver();
        // Drops the history and the watched step when state 5 holds, the binding is 1, or the step
        // has no positive traffic duration or is not on a main way.
        if (state.isInState(new int[]{5})
        || dataBinding.get() == 1
        || maneuver == null
        || maneuver.getDurationInTraffic() <= 0
        || !maneuver.isMainWay()) {
            recentLocations.clear();
            stopCandidate = null;
            return;
        }
        // Fixes without speed are skipped but do not reset the history.
        if (!location.hasSpeed()) {
            return;
        }
        // A new step restarts sampling; once the action has fired for a step, later fixes on it
        // are ignored until the step changes.
        if (stopCandidate != null) {
            if (!stopCandidate.first.equals(maneuver)) {
                recentLocations.clear();
                stopCandidate = new Pair<>(maneuver, false);
            } else if (stopCandidate.second) {
                return;
            }
        } else {
            stopCandidate = new Pair<>(maneuver, false);
        }
        // Keeps at most 200 samples by dropping the oldest.
        if (recentLocations.size() == 200)
            recentLocations.remove(0);
        recentLocations.add(location);

        // At least 10 samples are needed before judging.
        if (recentLocations.size() < 10)
            return;

        long earliest = -1;
        long elapsed = 0;
        float totalSpeed = 0;
        int aboveTwo = 0;

        // Walks newest to oldest; the time gaps sum to the newest time minus the oldest time, and
        // speeds above 2 are counted.
        for (int i = recentLocations.size() - 1; i >= 0; i--) {
            Location recentLocation = recentLocations.get(i);
            if (earliest > 0)
                elapsed += earliest - recentLocation.getTime();
            earliest = recentLocation.getTime();
            float speed = recentLocation.getSpeed();
            if (speed > 2) {
                aboveTwo++;
            }
            totalSpeed += speed;
        }
        float avgSpeed = totalSpeed > 0 ? totalSpeed / recentLocations.size() : 0F;

        // The expected speed is the step's distance over its traffic duration, and the trigger is
        // an average below 70% of it. Example: 1000 over 100 gives 10 and a threshold of 7, so
        // samples spanning 150 seconds, averaging 5 with three above 2, set the flag and clear the
        // view's route.
        float trafficAvgSpeed = (float) maneuver.getDistance() / maneuver.getDurationInTraffic();
        float trafficThreshold = trafficAvgSpeed * 0.7F;

        // Location times are in milliseconds, so this requires a span of more than two minutes.
        if (elapsed > 2 * 60 * 1_000
                && aboveTwo > 2
                && avgSpeed < trafficThreshold) {
            stopCandidate = new Pair<>(stopCandidate.first, true);
            if (view != null) {
                view.clearRoute();
            }
        }
    }

    /**
     * False when no overlay is held.
     */
    boolean matchesMarker(Marker marker) {
        if (layer == null)
            return false;
        return layer.hasMarker(marker);
    }

}
