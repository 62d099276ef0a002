/*
 * Drives one turn-by-turn navigation session: it takes a route or a list of points, requests
 * routes through the error listener, hands accepted routes to the routing engine and reacts to the
 * engine's callbacks. Session progress lives in the shared navigationState object as an integer
 * state, and most decisions test that state: dropping callbacks, playing sounds, throwing in
 * doRouting. Every route request raises requestId, and response callbacks compare their id against
 * it, so only the latest request is acted on. The engine reports back through routingListener,
 * whose methods trigger reroutes, ETA updates, alert sounds and arrival. Views and listeners are
 * held through weak references, and each use checks for null.
 */
package ir.galnemex.daal.components.routing2;

import android.location.Location;

import ir.galratix.map.annotations.Marker;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.HistoryStore;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.daal.components.directions.AccidentalSpeedListener;
import ir.galnemex.daal.components.directions.AlternativeRouteListener;
import ir.galnemex.daal.components.directions.EtaUpdateListener;
import ir.galnemex.daal.components.directions.NavigationHost;
import ir.galnemex.daal.components.directions.NavigationState;
import ir.galnemex.daal.components.directions.NavigationView2;
import ir.galnemex.daal.components.directions.RouteInformListener;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.directions.RouteView;
import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.components.sound.SoundItem;
import ir.galnemex.daal.components.sound.SoundPlayer;
import ir.galnemex.daal.models.bookmarks.History;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteLeg;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker.MatchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class NavigationManager {
    /**
     * The route last accepted by assignRoute; it is replaced only by a different instance and set
     * to null when the session is cleared.
     */
    private Route currentRoute;
    /**
     * Shared session state: the integer state, the posted route result and the route engine with
     * its offers all live here.
     */
    private ir.galnemex.daal.components.directions.RouteState navigationState;
    private HistoryStore historyStore;
    /**
     * Held weakly so this manager does not keep a view or listener alive; every get() result is
     * checked for null before use.
     */
    private WeakReference<NavigationHost> navigationViewRef = new WeakReference<>(null);
    private WeakReference<AccidentalSpeedListener> accidentalListenerRef = new WeakReference<>(null);
    private WeakReference<AlternativeRouteListener> alternativeListenerRef = new WeakReference<>(null);
    private WeakReference<NavigationView2> routingErrorListenerRef = new WeakReference<>(null);
    private WeakReference<EtaUpdateListener> etaListenerRef = new WeakReference<>(null);
    private WeakReference<RouteInformListener> routeInformListenerRef = new WeakReference<>(null);
    private SoundAlerts notifier;
    private SoundPlayer voiceAnnouncer;
    private RoutingManager routingEngine;
    private LastLocation locationProvider;
    private LatLng lastLatLng;
    /**
     * Alerts already announced by checkSpeedAlerts; clearRouteCache empties the list, so each
     * alert is announced at most once per engine run.
     */
    private List<TrafficEvent> notifiedAlerts = new ArrayList<>();
    /**
     * Stays -1 until a session begins; startNavigation, startWithPoints and clearState set it to 0
     * and reroute() raises it, so a value above 0 means at least one reroute has happened.
     */
    private int rerouteCount = -1;
    /**
     * Raised by every route request and by clearState; callbacks that carry an older id are
     * ignored.
     */
    private int requestId = 0;
    private boolean hasStartedDriving = false;
    private ActivityLocationSelector locationHistory;
    private AnalyticsTracker analytics;
    /**
     * Keeps tryAlternativeRoutes from starting overlapping fetches. It is cleared when a fetch
     * answers, when no offer is left, or when a request cannot be sent.
     */
    private boolean isFetchingAlternative = false;
    /**
     * Origin points sent with each route request: either the three most recent recorded locations
     * or the caller's own list. A request needs at least one point.
     */
    private List<LatLng> routePoints;
    /**
     * The mode requested for the session; assignRoute overwrites it when a received route does not
     * fit it.
     */
    private int routeType = 0;
    /**
     * Callbacks from the routing engine, registered in doRouting; every one runs under the lock on
     * NavigationManager.class.
     */
    private RouteView routingListener = new RouteView() {
        // Lets the host view build the overlay for a route; without a view there is no overlay and
        // null is returned.
        @Override
        public RouteOverlay createRouteOverlay(Route route) {
            synchronized (NavigationManager.class) {
                NavigationHost view = navigationViewRef.get();
                if (view == null)
                    return null;
                return view.buildEngine(route);
            }
        }

        // On each ready progress update it copies the engine's current offer into the route state,
        // checks whether driving has started and looks for speed alerts to announce.
        @Override
        public void showRouteInfo(NavigationState state) {
            synchronized (NavigationManager.class) {
                if (navigationViewRef == null || state == null || !state.isReady())
                    return;

                syncRouteState();
                onRouteProgress(state);
                checkSpeedAlerts(state.getSteps());
            }
        }

        // A match result that arrives while out of route (state 5) puts the session back to
        // running.
        @Override
        public void showMatchResult(MatchResult state) {
            synchronized (NavigationManager.class) {
                if (navigationState.isInState(new int[]{5})) {
                    setNavigationState(3);
                }
            }
        }

        // Codes below 3 are ignored. From 3 on, the origin points are reloaded, but a reroute is
        // requested only at milestone codes, so a rising code asks for a route at 4, 8, 16, 32,
        // 64, 96 and so on rather than on every call.
        @Override
        public void showStatusCode(int code) {
            synchronized (NavigationManager.class) {
                if (isNavigationStopped() || code < 3)
                    return;
                loadRouteLocations();

                if (isMilestone(code)) {
                    requestRoute();
                }
            }
        }

        // Divides both ETAs by 60 and tells the ETA listener only when the whole change is at
        // least 5 and at least 10 percent of the new ETA; speech is asked for at 10 and 15
        // percent. For example, 3000 and 2340 give 50 and 39, a change of 11 or 22 percent, so the
        // listener is told to speak.
        @Override
        public void moveCameraTo(final double currentEta, final double previousEta) {
            synchronized (NavigationManager.class) {
                if (isNavigationStopped())
                    return;
                syncRouteState();
                final EtaUpdateListener listener = etaListenerRef.get();
                if (listener == null)
                    return;


                double etaMinutes = currentEta / 60D;
                double lastEtaMinutes = previousEta / 60D;
                double deltaEtaMinutes = Math.abs(etaMinutes - lastEtaMinutes);

                // The cast drops the fraction, so a change of 4.9 counts as 4 and is ignored.
                int deltaMinutes = (int) deltaEtaMinutes;
                int deltaPercent = (int) (deltaMinutes / etaMinutes * 100D);
                if (deltaMinutes < 5D || deltaPercent < 10) {
                    return;
                }
                boolean needSpeak = deltaMinutes >= 10 && deltaPercent >= 15;
                listener.onEtaUpdate(needSpeak);
            }
        }

        // Only the "destination" message is handled. The view is told of arrival for the current
        // route, and the ARRIVED sound is queued while the state is still running; only then is
        // the session finished, because finishing first would set state 0 and silence the sound.
        @Override
        public void showMessage(final String text) {
            synchronized (NavigationManager.class) {
                if ("destination".equals(text)) {
                    NavigationHost view = navigationViewRef.get();
                    if (view != null) {
                        view.onNotify(currentRoute.getUid());
                    }
                    reportAnalyticsEvent("ARRIVED");
                    finishRouting();
                }
            }
        }

        // Navigation events are passed to the sound notifier, which happens only while running.
        @Override
        public void showNavigationRoute(NavigationEvent event) {
            synchronized (NavigationManager.class) {
                if (isNavigationStopped())
                    return;

                notifyAlertEvent(event);
            }
        }

        @Override
        public void clearRoute() {
            synchronized (NavigationManager.class) {
                AccidentalSpeedListener listener = accidentalListenerRef.get();
                if (listener != null)
                    listener.onAccidentalSpeedDecreased();
            }
        }

        // When the engine starts, a session that has already rerouted goes straight to running
        // (3). A fresh one goes to state 4 and waits for resumeRoute to move it to 3 and play the
        // HEAD sound.
        @Override
        public void startNavigation() {
            synchronized (NavigationManager.class) {
                setNavigationState(rerouteCount > 0 ? 3 : 4);
                syncRouteState();
                NavigationHost view = navigationViewRef.get();
                if (view != null)
                    view.onRecalculate();
            }
        }

        // Engine stop is reported to the route inform listener with zoom enabled, whereas entering
        // the running state passes false.
        @Override
        public void stopNavigation() {
            synchronized (NavigationManager.class) {
                notifyRouteInform(true);
            }
        }
    };

    public NavigationManager(HistoryStore historyStore, SoundPlayer voiceAnnouncer, RoutingManager routingEngine, ActivityLocationSelector locationHistory, LastLocation locationProvider, AnalyticsTracker analytics, ir.galnemex.daal.components.directions.RouteState navigationState, SoundAlerts notifier) {
        this.historyStore = historyStore;
        this.voiceAnnouncer = voiceAnnouncer;
        this.routingEngine = routingEngine;
        this.locationHistory = locationHistory;
        this.locationProvider = locationProvider;
        this.analytics = analytics;
        this.navigationState = navigationState;
        this.notifier = notifier;
    }

    /**
     * Asks for a new route from the origin points with the engine's reroute restriction. The
     * response is dropped if the session has stopped or a newer request was made, and an empty
     * response marks the session out of route.
     */
    public synchronized void requestRoute() {
        requestRouteFromEngine(rerouteCount, navigationState.getRouteEngine().getRerouteRestriction(), new RouteProgressListener() {
            @Override
            public void onRouteRecalculated(int requestId, List<LatLng> viaPoints, LatLng source, DirectionsResponse response) {
                if (isNavigationStopped())
                    return;
                if (requestId != NavigationManager.this.requestId)
                    return;

                if (response == null || response.getRoutes() == null || response.getRoutes().size() == 0) {
                    onOutOfRoute();
                    return;
                }

                Route newRoute = response.getRoutes().get(0);
                logRouteResponse(requestId, newRoute);

                // When the new first leg matches the steps of the current one, the current route
                // is kept and only the subset event is logged; no reroute happens.
                if (currentRoute != null) {
                    RouteLeg oldLeg = currentRoute.getFirstLeg();
                    RouteLeg legResponse = newRoute.getFirstLeg();
                    if (oldLeg != null && legResponse != null) {
                        if (legResponse.matchesSteps(oldLeg)) {
                            analytics.logFirebaseEvent("subset_route");
                            analytics.logAmplitudeEvent("subset_route");
                            return;
                        }
                    }
                }

                // From here a real reroute is counted and announced before the new route is
                // checked.
                reroute();

                RouteState engine = navigationState.getRouteEngine();
                // If the route does not satisfy the source and destination restrictions and the
                // engine rejects it, the same listener is reused for a second request with the
                // correcting restriction. Offers are also marked available, which lets
                // tryAlternativeRoutes proceed.
                boolean matchesSrc = RouteState.isExceeding(newRoute, engine.getSourceRestriction(), engine.getDestinationRestriction());
                if (!matchesSrc && engine.isNotAcceptable(newRoute)) {
                    requestRouteFromEngine(rerouteCount, engine.getCorrectingRouteRestriction(), this);
                    navigationState.getRouteEngine().markOffersAvailable();
                    return;
                }

                routeType = engine.getRerouteRestriction();
                // A route that satisfies the restrictions replaces the engine's route; otherwise
                // the engine's existing route is updated in place.
                if (matchesSrc) {
                    applyRoute(newRoute);
                } else {
                    updateRoute(newRoute);
                }
            }

            @Override
            public void onDistanceUpdated(int requestId, int reasonCode) {
                if (isNavigationStopped() || requestId != NavigationManager.this.requestId)
                    return;
                // A distance update on the latest reroute request counts as out of route.
                onOutOfRoute();
            }
        });
    }

    // true for powers of two and multiples of 32
    private boolean isMilestone(int routeCount) {
        // The subtraction binds before &, so this is (n-1) & n, which is 0 only when n has a
        // single set bit. For example, 8 gives 7 & 8 = 0, while 96 gives 64 but still passes as a
        // multiple of 32.
        return (routeCount-1 & routeCount) == 0 || routeCount%32 == 0;
    }

    private void onOutOfRoute() {
        // The state check makes the analytics fire once per out-of-route episode, however many
        // failed responses arrive.
        if (!navigationState.isInState(new int[]{5})) {
            analytics.logAmplitudeEvent("out_of_route");
            analytics.logFirebaseEvent("out_of_route");
            setNavigationState(5);
        }
    }

    private void reroute() {
        // The engine is stopped and announced alerts are forgotten before the count rises and
        // state 2 is set. The REROUTE sound plays whatever the state.
        clearRouteCache();
        NavigationHost view = navigationViewRef.get();
        if (view != null)
            view.onSpeak(currentRoute.getUid());
        rerouteCount++;
        analytics.logAmplitudeEvent("re_routing");
        analytics.logFirebaseEvent("re_routing");
        setNavigationState(2);
        reportEventForced("REROUTE");
    }

    public synchronized Route getRoute() {
        return getActiveRoute();
    }

    private void logRouteResponse(int requestId, Route newRoute) {
        RouteLeg legResponse = newRoute.getFirstLeg();
        LogManager.logDebug("Fetch Route Response("+requestId+") -> Leg= "+legResponse.getLegRestriction() +
                " src= " + legResponse.getStartRestriction() +
                " dst= " + legResponse.getEndRestriction());
    }

    public synchronized void resumeRoute() {
        // Only state 4 moves on to 3. Setting 3 first is what lets the HEAD sound play, and it
        // plays only for a session that has not rerouted.
        if (getNavigationState() == 3)
            return;
        if (getNavigationState() != 4)
            return;
        setNavigationState(3);
        if (rerouteCount < 1) {
            reportAnalyticsEvent("HEAD");
        }
    }

    public void setRouteWithType(Route newRoute, String eventLabel) {
        // Without a label the current routeType is kept; otherwise the label is parsed into a
        // mode.
        startNavigation(newRoute, eventLabel == null ? getRouteType() : RouteState.parseMode(eventLabel));
    }

    /**
     * The state must leave 0 before applyRoute, because doRouting throws while stopped. resetAll
     * also advances requestId, so responses to earlier requests are dropped.
     */
    private synchronized void startNavigation(Route newRoute, int method) {
        // A running session is reset first, which also discards its pending responses. The new
        // route is then applied with a fresh engine, and since rerouteCount is 0, doRouting
        // records its destination in history.
        if (!isNavigationStopped())
            resetAll();
        rerouteCount = 0;
        loadRouteLocations();
        routeType = method;
        setNavigationState(1);
        lastLatLng = LocationConverter.geoJsonToLatLngNonNull(newRoute.getEndLocation());
        applyRoute(newRoute);
    }

    public synchronized void restoreRoute(Route route, int method) {
        // Unlike startNavigation, this keeps rerouteCount and requestId and removes the route's
        // mode from the offers. It also updates the engine's route instead of replacing it, unless
        // the route turns out not to fit the mode.
        if (!isNavigationStopped()) {
            clearRouteCache();
        }
        setRouteSelected(route);
        loadRouteLocations();
        lastLatLng = LocationConverter.geoJsonToLatLngNonNull(route.getEndLocation());
        routeType = method;
        setNavigationState(1);
        updateRoute(route);
    }

    public synchronized void startWithPoints(List<LatLng> points, LatLng source, String eventLabel) {
        if (!isNavigationStopped())
            resetAll();

        // The silence started here is ended by finishRouting.
        voiceAnnouncer.startSilence();
        rerouteCount = 0;
        routePoints = points;
        // Here the caller's source, not a route end, is what goes with the points in the request.
        lastLatLng = source;
        routeType = RouteState.parseMode(eventLabel);
        setNavigationState(1);
        // Passing 0 as the reason makes the analytics label "routing" once the route arrives.
        fetchRoute(rerouteCount);
    }

    public void setNavigationView(NavigationHost view) {
        navigationViewRef = new WeakReference<>(view);
    }

    public void setAccidentalListener(AccidentalSpeedListener listener) {
        accidentalListenerRef = new WeakReference<>(listener);
    }

    public void setAlternativeListener(AlternativeRouteListener listener) {
        alternativeListenerRef = new WeakReference<>(listener);
    }

    public void setRoutingErrorListener(NavigationView2 listener) {
        routingErrorListenerRef = new WeakReference<>(listener);
    }

    public void setEtaListener(EtaUpdateListener listener) {
        etaListenerRef = new WeakReference<>(listener);
    }

    public void setRouteInformListener(RouteInformListener listener) {
        routeInformListenerRef = new WeakReference<>(listener);
    }

    /*
     * NAVIGATING METHODS: stopNavigation, onConfigurationChanged
     * */
    public synchronized void onConfigurationChanged(String eventLabel) {
        // Ignored while stopped. Otherwise the session returns to state 1, the engine is stopped
        // and the route cleared, and the new mode is taken from the label. A route is then fetched
        // with reason -1, which is logged as routing rather than re_routing.
        LogManager.logDebug("New Configuration is Coming: " + eventLabel);
        if (isNavigationStopped())
            return;

        setNavigationState(1);
        clearRouteCache();
        updateRoute(null);
        routeType = RouteState.parseMode(eventLabel);
        rerouteCount = 0;
        loadRouteLocations();
        fetchRoute(-1);
    }

    /**
     * Stops voice playback and ends the session; pending responses are then dropped because
     * finishRouting advances requestId.
     */
    public synchronized void stopNavigation() {
        if (voiceAnnouncer != null)
            voiceAnnouncer.stop();
        finishRouting();
    }

    public void cancelRouting() {
        routingEngine.refreshRoute();
    }

    public Route getActiveRoute() {
        // Returns null once the session is stopped, even if a route object is still referenced.
        if (isNavigationStopped())
            return null;
        return currentRoute;
    }

    private void updateRoute(Route newRoute) {
        assignRoute(newRoute, false);
    }

    public void tryAlternativeRoutes() {
        // Only the first offer is looked at per call. A cached route with steps is offered at
        // once; otherwise it is fetched, and fetchAlternative removes failed or worse offers and
        // calls back here. The list is thus walked until an offer succeeds or it is empty.
        if (isFetchingAlternative)
            return;

        isFetchingAlternative = true;
        RouteState engine = navigationState.getRouteEngine();
        List<Integer> offers = engine.getOffers();
        // The flag is cleared on this early exit so a later call can start again.
        if (isNavigationStopped() || !engine.isOffersAvailable() || offers.isEmpty()) {
            isFetchingAlternative = false;
            return;
        }
        int offer = offers.get(0);
        Route offerRoute = engine.getOfferRoute(offer);
        if (offerRoute == null || offerRoute.getFirstLeg() == null || offerRoute.getFirstLeg().getSteps() == null || offerRoute.getFirstLeg().getSteps().isEmpty())
            fetchAlternative(offer);
        else {
            isFetchingAlternative = false;
            offerAlternative(offerRoute);
        }
    }

    public void setRouteSelected(Route route) {
        // Dropping the chosen route's mode from the offers keeps it from being proposed as an
        // alternative.
        removeAlternative(RouteState.parseMode(route.getFirstLeg().getLegRestriction()));
    }

    private void removeAlternative(int offer) {
        RouteState engine = navigationState.getRouteEngine();
        // The cast to Object makes List.remove delete the element equal to offer instead of the
        // element at that index.
        engine.getOffers().remove((Object)offer);
        engine.removeOffer(offer);
    }

    private void fetchAlternative(final int offer) {
        requestRouteFromEngine(rerouteCount, offer, new RouteProgressListener() {

            @Override
            public void onRouteRecalculated(int requestId, List<LatLng> viaPoints, LatLng source, DirectionsResponse response) {
                // Cleared before any early return, so even a stale answer unblocks the next
                // attempt.
                isFetchingAlternative = false;
                if (isNavigationStopped())
                    return;
                if (requestId != NavigationManager.this.requestId)
                    return;

                if (response == null || response.getRoutes() == null || response.getRoutes().isEmpty()) {
                    removeAlternative(offer);
                    tryAlternativeRoutes();
                    return;
                }

                Route routeResponse = response.getRoutes().get(0);
                logRouteResponse(requestId, routeResponse);
                if (isAlternativeBetter(routeResponse)) {
                    navigationState.getRouteEngine().putOfferRoute(offer, routeResponse);
                    offerAlternative(routeResponse);
                } else {
                    removeAlternative(offer);
                    tryAlternativeRoutes();
                }
            }

            @Override
            public void onDistanceUpdated(int requestId, int reasonCode) {
                isFetchingAlternative = false;
                if (isNavigationStopped())
                    return;
                if (requestId != NavigationManager.this.requestId)
                    return;
                removeAlternative(offer);
                tryAlternativeRoutes();
            }
        });
    }

    /**
     * An alternative counts as better only when its first leg has steps and its duration in
     * traffic is more than 240 below the current first leg's.
     */
    private boolean isAlternativeBetter(Route alternative) {
        if (alternative == null || alternative.getFirstLeg() == null ||
                alternative.getFirstLeg().getSteps() == null || alternative.getFirstLeg().getSteps().isEmpty())
            return false;
        return routeTimeDiff(currentRoute, alternative) > 240;
    }

    private void offerAlternative(Route alternativeRoute) {
        AlternativeRouteListener listener = alternativeListenerRef.get();
        if (listener != null) {
            // A positive difference is how far the alternative's duration in traffic falls below
            // the current route's.
            long etaDiff = routeTimeDiff(currentRoute, alternativeRoute);
            int offerCode = RouteState.parseMode(alternativeRoute.getFirstLeg().getLegRestriction());
            listener.offerAlternativeRoute(alternativeRoute, etaDiff, offerCode);
        }
    }

    private long routeTimeDiff(Route currentRoute, Route alternativeRoute) {
        return currentRoute.getFirstLeg().getDurationInTraffic() - alternativeRoute.getFirstLeg().getDurationInTraffic();
    }

    private void syncRouteState() {
        navigationState.updateFromRouteInfo(routingEngine.getCurrentOffer());
    }

    private void onRouteProgress(NavigationState progress) {
        // Latched once set: driving counts as started the first time a ready position lies more
        // than 50 from the first origin point. clearState resets it.
        if (hasStartedDriving || routePoints == null || routePoints.isEmpty() || progress == null || !progress.isReady())
            return;
        if (MapUtils.distanceRounded(routePoints.get(0), progress.getLocation()) > 50L) {
            analytics.logAmplitudeEvent("driving_has_started");
            hasStartedDriving = true;
        }
    }

    private int getNavigationState() {
        return navigationState.getState().getValue();
    }

    private synchronized void finishRouting() {
        // State 0 is set before the reset so callbacks arriving meanwhile see a stopped session;
        // resetAll also advances requestId.
        setNavigationState(0);
        resetAll();
        if (voiceAnnouncer != null) {
            voiceAnnouncer.stopSilence();
        }
    }

    private void doRouting() {
        if (isNavigationStopped()) {
            throw new IllegalStateException("Call NavigationManager.start() before " +
                    "NavigationManager.doRouting()");
        }

        // A route without steps cannot be followed, so the error listener is told and the session
        // ends instead of starting the engine.
        if (currentRoute == null || currentRoute.getFirstLeg() == null || currentRoute.getFirstLeg().getSteps() == null || currentRoute.getFirstLeg().getSteps().isEmpty()) {
            NavigationView2 listener = routingErrorListenerRef.get();
            if (listener != null)
                listener.onNavigationStarted();
            finishRouting();
            return;
        }

        routingEngine.start(currentRoute, routingListener);

        // Only the first route of a session is saved to history; rerouted routes are not. The
        // leg's end address serves as both title and address.
        if (rerouteCount == 0) {
            History history = new History
              (
                currentRoute.getFirstLeg().getEndAddress(), currentRoute.getFirstLeg().getEndAddress(),
                LocationConverter.geoJsonToLatLngNonNull(currentRoute.getEndLocation())
              );
            historyStore.addHistory(history);
            LogManager.logDebug("new History added");
        }
    }

    private void applyRoute(Route newRoute) {
        assignRoute(newRoute, true);
    }

    private void assignRoute(Route newRoute, boolean newEngine) {
        // The same instance means nothing to do, which also keeps doRouting from restarting the
        // engine for it.
        if (currentRoute == newRoute)
            return;
        currentRoute = newRoute;
        if (newRoute == null) {
            // Clearing resets the route state and returns without calling doRouting, which would
            // throw while stopped.
            navigationState.reset();
            return;
        }
        navigationState.postRouteResult(newRoute);
        // If the route does not fit the requested mode, the error listener is told the old and new
        // mode names, routeType switches to the route's own mode, and the engine is given the
        // route afresh.
        if (RouteState.hasInvalidRoute(newRoute, routeType)) {
            NavigationView2 listener = routingErrorListenerRef.get();
            int mode = RouteState.mapOfferCode(RouteState.parseMode(newRoute.getFirstLeg().getLegRestriction()));
            if (listener != null) {
                listener.onSpeak(RouteState.modeName(routeType), RouteState.modeName(mode));
            }
            routeType = mode;
            newEngine = true;
        }

        if (newEngine) {
            navigationState.getRouteEngine().setRoute(currentRoute, routeType);
        } else {
            navigationState.getRouteEngine().updateRoute(currentRoute, routeType);
        }
        doRouting();
    }

    private void loadRouteLocations() {
        // The origin points come from the three most recent recorded locations.
        routePoints = locationHistory.getRecentLatLngs(3);
    }

    private void fetchRoute(final int reason) {
        requestRouteFromEngine(reason, routeType, new RouteProgressListener() {

            @Override
            public void onRouteRecalculated(int requestId, List<LatLng> viaPoints, LatLng source, DirectionsResponse response) {
                if (isNavigationStopped())
                    return;
                if (requestId != NavigationManager.this.requestId)
                    return;
                NavigationView2 listener = routingErrorListenerRef.get();
                if (response == null || response.getRoutes() == null || response.getRoutes().isEmpty()) {
                    if (listener != null)
                        listener.onNavigationStarted();
                    finishRouting();
                    return;
                }

                Route routeResponse = response.getRoutes().get(0);
                logRouteResponse(requestId, routeResponse);
                applyRoute(routeResponse);
                // A reason above 0 is a reroute; 0 and -1 count as routing.
                String eventLabel = reason > 0 ? "re_routing" : "routing";
                analytics.logAmplitudeEvent(eventLabel);
                analytics.logFirebaseEvent(eventLabel);
            }

            @Override
            public void onDistanceUpdated(int requestId, int reasonCode) {
                onRouteError(requestId, reasonCode);
            }
        });
    }

    private void onRouteError(int requestId, int reasonCode) {
        // Stale errors and errors after stopping are ignored; otherwise the error listener gets
        // the reason code and the session ends.
        if (isNavigationStopped() || requestId != this.requestId)
            return;

        NavigationView2 listener = routingErrorListenerRef.get();
        if (listener != null)
            listener.onOffRoute(reasonCode);
        finishRouting();
    }

    /**
     * Sends the request through the error listener with a new id. Without that listener or without
     * origin points no request can be made, so -1 is reported as the off-route reason and
     * navigation is stopped.
     */
    private void requestRouteFromEngine(int rerouteCount, int requestedEngineMode, RouteProgressListener listener) {
        NavigationView2 listenerRef = routingErrorListenerRef.get();
        if (listenerRef != null && routePoints != null && !routePoints.isEmpty()) {
            requestId++;
            listenerRef.onRouteUpdated(requestId, routePoints, lastLatLng, rerouteCount, RouteState.modeName(requestedEngineMode), listener);
        } else {
            if (listenerRef != null) {
                listenerRef.onOffRoute(-1);
            }
            isFetchingAlternative = false;
            stopNavigation();
        }
    }

    public void setRouteAlerts(List<EdgeInfo> alerts) {
        // Null or empty alert lists are not forwarded to the engine.
        if (alerts != null && !alerts.isEmpty())
            routingEngine.forwardEvents(alerts);
    }

    private void resetAll() {
        clearRouteCache();
        clearState();
    }

    private void clearState() {
        // Clearing the route through updateRoute also resets the route state.
        rerouteCount = 0;
        requestId++;
        routePoints = null;
        lastLatLng = null;
        updateRoute(null);
        hasStartedDriving = false;
    }

    private void clearRouteCache() {
        if (routingEngine != null)
            routingEngine.stop();
        notifiedAlerts.clear();
    }

    private boolean isNavigationStopped() {
        return navigationState.isInState(new int[]{0});
    }

    private void checkSpeedAlerts(List<TrafficEvent> alerts) {
        if (alerts == null)
            return;

        Location location = locationProvider.getLocation();
        // Android Location speed is in metres per second, so the 13 threshold below is about 47
        // km/h.
        if (location == null || !location.hasSpeed())
            return;

        float currentSpeed = location.getSpeed(); // per second
        for (int i = 0; i < alerts.size(); i++) {
            TrafficEvent alert = alerts.get(i);
            // Destination events, events flagged by isAccused and events already announced are
            // skipped. A qualifying event is recorded before its sound is built, so it is never
            // queued twice during one engine run.
            if ("destination".equals(alert.getUid()) || alert.isAccused() || notifiedAlerts.contains(alert))
                continue;

            double minDistance = alert.getMaxDistance();
            // An event qualifies when getMaxDistance lies strictly between 30 and 400 and the
            // speed is above 13; at 12 nothing is announced.
            if (minDistance < 400D && minDistance > 30.D && currentSpeed > 13.F) {
                notifiedAlerts.add(alert);
                triggerAlert(alert);
            }
        }
    }

    private void triggerAlert(TrafficEvent alert) {
        if (isNavigationStopped())
            return;

        SoundItem sound = notifier.buildEventSound(alert);
        enqueueSound(sound);
    }

    // states: 0 stopped, 1 starting, 2 rerouting, 3 running, 4 running from the head, 5 out of route
    private void setNavigationState(int navigationState) {
        // Repeated values are ignored, so listeners hear only real transitions.
        if (navigationState == getNavigationState())
            return;
        this.navigationState.setState(navigationState);
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        // Only entering state 3 informs the route inform listener, with zoom disabled.
        if (!navigationState.isInState(new int[]{3})) {
            return;
        }
        notifyRouteInform(false);
    }

    private synchronized void notifyRouteInform(boolean zoomEnabled) {
        RouteInformListener listener = routeInformListenerRef.get();
        if (listener != null)
            listener.onRouteInform(zoomEnabled);
    }

    private void reportAnalyticsEvent(String eventLabel) {
        // Plays the named event only while running (state 3).
        if (isNotNavigating())
            return;
        notifier.playEvent(eventLabel);
    }

    private void reportEventForced(String eventLabel) {
        // Plays whatever the state, so REROUTE is heard even though state 2 has just been set.
        notifier.playEvent(eventLabel);
    }

    private void notifyAlertEvent(NavigationEvent event) {
        if (isNotNavigating())
            return;
        notifier.enqueueAll(event);
    }

    private void enqueueSound(SoundItem item) {
        if (isNotNavigating())
            return;
        notifier.enqueue(item);
    }

    private boolean isNotNavigating() {
        return !navigationState.isInState(new int[]{3});
    }

    public boolean onMarkerClicked(Marker marker) {
        return routingEngine.matchesMarker(marker);
    }

    public int getRouteType() {
        return routeType;
    }
}
