/*
 * Drives the navigation dashboard's command panel. It subscribes to RouteState streams for state,
 * destination and remaining distance, and turns them into observable fields for the layout and
 * into values pushed to a shared CommandStack, whose lowest queued value becomes
 * activeCommandType. Each feature uses its own value: 0 for a refreshed alternative route, 1 for a
 * restriction-based route offer, 2 for a traffic event alert and 3 for a parking offer. While the
 * state is not 0 and no alternative was declined, a shared interval re-requests the route through
 * the first attached view, and the step callback of that request can raise the alternative offer.
 * Offers expire after 8 or 30 seconds. Most methods read only the first attached view and fall
 * back or return early when none is attached. onCleared releases the listener, the subscriptions
 * and the timers.
 */
package ir.galnemex.daal.screens.dashboard.layouts.commands;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.retry.RetryCounter;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.AlternativeRouteListener;
import ir.galnemex.daal.components.directions.RouteIconResolver;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.directions.RouteStepListener;
import ir.galnemex.daal.components.directions.StepTextResolver;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.screens.dashboard.layouts.eta_update.EtaUpdateViewModel;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteLeg;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CommandsViewModel extends LifeCycleAwareViewModel<CommandsView> {
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view model; it
     * carries the 30-second offer timeout.
     */
    private final Handler uiHandler = new Handler();
    public ObservableBoolean panelOpen;
    public ObservableBoolean sheetVisible;
    public ObservableBoolean listVisible;
    public ObservableBoolean dropdownOpen;
    public ObservableField<String> alertText;
    public ObservableField<String> alertSubtitle;
    public ObservableBoolean alertDistanceVisible;
    public ObservableField<Drawable> alertIcon;
    public ObservableBoolean toastVisible;
    public ObservableField<String> toastText;

    public ObservableField<String> offerTimeText;
    public ObservableField<String> restrictionText;

    private NavigationManager navigationService;
    private RouteState navigationState;
    private AnalyticsTracker analytics;
    private LastLocation lastLocation;
    private PlacesStore resources;
    private RetryCounter routeRefresher;
    private ConfigurationManager remoteConfig;
    private NavigationEvent currentRoute = null;
    /**
     * routeMap and eventList are snapshots taken from navigationState on each destination update,
     * and are read later by showRouteList and showNextEvent.
     */
    private Map<GeoPoint, NavigationEvent> routeMap = null;
    private TrafficEvent activeEvent = null;
    private List<TrafficEvent> eventList = null;
    private Route alternativeRoute = null;
    private Route offeredRoute = null;
    /**
     * Holds the restriction kind of the pending offer: 1 or 2 while an offer is pending, -1 after
     * clearOffer, and 0 before any offer arrives. refreshViews re-renders the restriction text
     * only when the value is positive.
     */
    private int pendingOfferIndex;
    /**
     * Records whether the event alert should hold stack value 2; closeDropdown re-pushes 2 only
     * while this flag is set.
     */
    private boolean alertActive = false;
    /**
     * Set once a parking offer has been pushed, so later distance updates do not offer again until
     * a non-driving state resets the flag.
     */
    private volatile boolean offerHandled = false;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private CommandStack commandStack;
    public ObservableField<Integer> activeCommandType;
    private final AlternativeRouteListener offerListener =
            (route, eta, routeType) -> onRouteOffered(route, eta, routeType);

    /**
     * Posted with a 30-second delay by startOfferTimeout. It only removes value 1, leaving
     * offeredRoute and pendingOfferIndex in place.
     */
    private final Runnable resetRunnable = () -> clearOfferPriority();
    /**
     * Holds the 8-second timer started by startAlternativeTimeout.
     */
    private Disposable offerTimeoutSubscription;
    private Observable.OnPropertyChangedCallback replyStateListener;
    private volatile io.reactivex.Observable refreshObservable = null;
    private volatile Disposable refreshSubscription;
    private final Consumer<Object> refreshConsumer = (o) -> onRefreshTick(o);
    /**
     * Set by declineAlternative. It blocks startRefresh until updateFromState sees state 0 and
     * clears the flag.
     */
    private volatile boolean alternativeDeclined = false;
    public final ObservableField<String> offRouteTitle = new ObservableField<>("");
    public final ObservableField<String> offRouteBody = new ObservableField<>("");
    public final ObservableField<Drawable> offRouteIcon = new ObservableField<>();
    public final ObservableBoolean offRouteVisible = new ObservableBoolean(false);

    public final ObservableField<String> alternativeEta = new ObservableField<>("");
    public final ObservableField<String> alternativeRouteTitle = new ObservableField<>("");

    /**
     * Passed to showRoute on every refresh tick. Only onStepReached acts: it forwards the
     * directions response as a possible alternative route.
     */
    private final RouteStepListener routeListener = new RouteStepListener() {
        @Override
        public void onStepIndexChanged(int newIndex) {
        }

        @Override
        public void onStepReached(DirectionsResponse response) {
            CommandsViewModel.this.onAlternativeRouteOffered(response);
        }
    };

    public CommandsViewModel(final NavigationManager navigationService,
                             final RouteState navigationState,
                             final AnalyticsTracker analytics,
                             final LastLocation lastLocation,
                             final PlacesStore resources,
                             final CommandStack commandStack,
                             final RetryCounter routeRefresher,
                             final ConfigurationManager remoteConfig) {
        super();
        this.toastVisible = new ObservableBoolean(false);
        this.toastText = new ObservableField<>("");
        this.panelOpen = new ObservableBoolean(true);
        this.sheetVisible = new ObservableBoolean(false);
        this.listVisible = new ObservableBoolean(false);
        this.alertText = new ObservableField<>();
        this.alertSubtitle = new ObservableField<>();
        this.alertDistanceVisible = new ObservableBoolean(false);
        this.alertIcon = new ObservableField<>();
        this.offerTimeText = new ObservableField<>("");
        this.restrictionText = new ObservableField<>("");
        this.dropdownOpen = new ObservableBoolean(false);
        this.navigationService = navigationService;
        this.navigationState = navigationState;
        this.analytics = analytics;
        this.lastLocation = lastLocation;
        this.resources = resources;
        this.commandStack = commandStack;
        this.routeRefresher = routeRefresher;
        this.remoteConfig = remoteConfig;
        // The stack's own observable is exposed, so bound views follow every push and remove
        // without copying.
        this.activeCommandType = commandStack.getTop();
        // Runs after every field is assigned, because the listener and the subscription callbacks
        // read those fields.
        initBindings();
    }

    private void onRefreshTick(Object tick) {
        updateCommandRoute();
    }

    private void initBindings() {
        // onCleared sets the listener back to null, so navigationService does not keep calling
        // into a cleared view model.
        navigationService.setAlternativeListener(offerListener);
        subscriptions.add(navigationState.getState()
                .subscribe((state) -> onStateChanged(state)));
        subscriptions.add(navigationState.getDestination()
                .subscribe((dest) -> onRouteUpdated(dest)));
        subscriptions.add(navigationState.getDistanceMeters()
                .subscribe((distance) -> checkParkingOffer(distance)));
    }

    private void checkParkingOffer(Integer distance) {
        if (isNavigationStopped()) {
            return;
        }
        if (distance == null || lastLocation == null) {
            return;
        }
        if (offerHandled) {
            return;
        }
        // The speed is scaled by 3.6 and truncated; for example, 5.5 gives 19.8, which becomes 19
        // and passes the check below, while a missing speed counts as 0.
        int speed = lastLocation.getSpeed() == null
                ? 0
                : (int) (lastLocation.getSpeed() * 3.6);
        // Both bounds are inclusive: at 300 m and 20 the offer is made, and at 301 m no offer is
        // made.
        if (distance <= 300 && speed <= 20) {
            offerHandled = true;
            commandStack.push(3);
            logEvent("offer_parking_spot");
        }
    }

    public void denyParkingOffer() {
        logEvent("parking_spot_offer_denied");
        clearParkingPriority();
    }

    private void clearParkingPriority() {
        commandStack.remove(3);
    }

    /**
     * The priority is cleared before the guards, so the offer disappears even when no view or
     * location is available and nothing is saved.
     */
    public void acceptParkingOffer() {
        logEvent("parking_spot_offer_accepted");
        clearParkingPriority();
        if (getViews().isEmpty()) return;
        if (lastLocation == null) return;
        if (lastLocation.getLocation() == null) return;
        CommandsView view = getViews().get(0);
        // The spot is labeled with the first view's R.string.park text and an empty second
        // argument, at the last known location.
        resources.setPark(resources.createParkLabeled(
                view.getString(R.string.park), "",
                LocationConverter.toLatLng(lastLocation.getLocation())
        ));
        view.showMessage(R.string.parking_spot_successfully_saved);
    }

    @Override
    protected void onCleared() {
        navigationService.setAlternativeListener(null);
        subscriptions.clear();
        stopRefresh();
        cancelAlternativeTimeout();
        cancelOfferTimeout();
        super.onCleared();
    }

    private void onRouteUpdated(LatLng dest) {
        // The route and its data are re-read from navigationState whenever the destination stream
        // emits, then the panel is re-rendered for the current state.
        currentRoute = navigationState.getNavigationRoute().getValue();
        routeMap = navigationState.getAlternativeRoutes();
        eventList = navigationState.getSteps();
        updateFromState();
    }

    public void onViewAttached(CommandsView view) {
        super.addView(view);
        refreshViews();
        // Attaching a view also asks navigationService to look for alternative routes, which may
        // later reach offerListener.
        navigationService.tryAlternativeRoutes();
    }

    public void attachView(CommandsView view) {
        onViewAttached(view);
    }

    public void refreshViews() {
        for (CommandsView view : getViews()) {
            view.refresh();
        }
        // The callback is registered only on the first refresh. It rebuilds the route list
        // whenever listVisible or dropdownOpen changes, and includes the current route only in
        // state 5.
        if (replyStateListener == null) {
            replyStateListener = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable state, int index) {
                    showRouteList(navigationState.isInState(new int[]{5}));
                }
            };
            listVisible.addOnPropertyChangedCallback(replyStateListener);
            dropdownOpen.addOnPropertyChangedCallback(replyStateListener);
        }
        // This guard is needed because showRestriction throws for any value other than 1 or 2;
        // here it re-renders a pending offer for a newly attached view.
        if (pendingOfferIndex > 0) {
            showRestriction(pendingOfferIndex);
        }
        // The current distance value is re-checked, so a view attached after the last distance
        // emission can still get the parking offer.
        checkParkingOffer(navigationState.getDistanceMeters().getValue());
        updateFromState();
    }

    public void openPanel() {
        panelOpen.set(true);
    }

    public void closePanel() {
        panelOpen.set(false);
    }

    private void onStateChanged(Integer state) {
        updateFromState();
    }

    private void updateFromState() {
        // States outside 0 to 5 match no case. They only set offRouteVisible to false and start
        // the refresh.
        int state = navigationState.getState().getValue();
        boolean restoreOffRouteAlert = false;
        switch (state) {
            case 0:
            case 1:
            case 2:
            case 4:
                // In states 0, 1, 2 and 4 the parking flag is reset, values 3 and 2 are removed,
                // the list is hidden and activeEvent is cleared.
                offerHandled = false;
                clearParkingPriority();
                hideEventAlert();
                resetEventAlert();
                break;
            // State 3 fills the offRoute fields with the current step, lists routes without the
            // current one, shows the panel and picks the next event alert.
            case 3:
                showCurrentRouteInfo();
                showRouteList(false);
                showCommandsPanel();
                showNextEvent();
                break;
            // State 5 lists routes including the current one, drops the parking and event
            // priorities, and fills the off-route warning texts.
            case 5:
                showRouteList(true);
                showCommandsPanel();
                clearParkingPriority();
                hideEventAlert();
                showOffRouteAlert();
                restoreOffRouteAlert = true;
        }

        // The fields are visible only in state 5, even though state 3 also fills them.
        offRouteVisible.set(restoreOffRouteAlert);

        // State 0 stops the timer, clears the decline and resets the refresher; any other state
        // starts the refresh, which does nothing if it is already running or was declined.
        if (navigationState.isInState(new int[]{0})) {
            stopRefresh();
            alternativeDeclined = false;
            routeRefresher.reset();
        } else {
            startRefresh();
        }
    }

    private boolean isNavigationStopped() {
        return !navigationState.isInState(new int[]{3});
    }

    /**
     * The alert goes to the first event, in list order, whose max distance lies strictly between
     * -70 and 410; if no event qualifies, the alert is hidden.
     */
    private synchronized void showNextEvent() {
        if (eventList == null || eventList.size() == 0) {
            hideEventAlert();
            return;
        }
        for (TrafficEvent event : eventList) {
            if ("destination".equals(event.getUid())) continue;
            // For example, 409 qualifies, while -70 and 410 do not.
            if (event.getMaxDistance() > -70 && event.getMaxDistance() < 410) {
                showEventAlert(event);
                return;
            }
        }
        hideEventAlert();
    }

    private void showEventAlert(TrafficEvent event) {
        if (event == null) {
            return;
        }
        LogManager.logDebug("showEventAlert: " + event.getEventType()
                + " distance: " + event.getMaxDistance());
        if (getViews().size() == 0) {
            hideEventAlert();
            return;
        }
        CommandsView view = getViews().get(0);
        // For an event equal to the one already shown, only the text is updated; there is no
        // analytics event and no second push of 2.
        if (event.equals(activeEvent)) {
            alertText.set(view.describeEvent(event));
            return;
        }
        int stringResource = view.getStringResource(event.getEventType());
        // An event type the view cannot resolve to a string (0 or less) hides the alert instead of
        // showing an empty one.
        if (stringResource <= 0) {
            LogManager.logDebug("can not found the name");
            hideEventAlert();
            return;
        }
        analytics.logFirebaseEvent("route_event_show");
        activeEvent = event;
        String eventString = view.getString(stringResource);
        Drawable eventIcon = view.getDrawable(view.getResourceId(event.getEventType()));
        alertActive = true;
        // The alert and the open dropdown exclude each other: openDropdown removes value 2, and
        // here the dropdown is closed before 2 is pushed.
        dropdownOpen.set(false);
        alertText.set(view.describeEvent(event));
        alertSubtitle.set(eventString);
        alertIcon.set(eventIcon);
        // The distance row is shown only when event.isAccused() is true.
        alertDistanceVisible.set(event.isAccused());
        commandStack.push(2);
    }

    /**
     * activeEvent is kept here, so approveEvent and rejectEvent can still report the event after
     * hiding its alert.
     */
    public void hideEventAlert() {
        commandStack.remove(2);
        alertActive = false;
    }

    private void showOffRouteAlert() {
        if (getViews().isEmpty()) return;
        CommandsView view = getViews().get(0);
        offRouteTitle.set(view.getString(R.string.command_off_the_route_title));
        offRouteBody.set(view.getString(R.string.command_off_the_route_body));
        offRouteIcon.set(view.getDrawable(R.drawable.ic_danger));
    }

    /**
     * Reuses the offRoute fields to show the current step; it needs state 3, a view and a current
     * route.
     */
    private void showCurrentRouteInfo() {
        if (isNavigationStopped()) return;
        if (getViews().isEmpty()) {
            return;
        }
        if (currentRoute == null) {
            return;
        }
        CommandsView view = getViews().get(0);
        offRouteTitle.set(describeRoute(currentRoute));
        offRouteBody.set(StepTextResolver.getStepText(currentRoute));
        offRouteIcon.set(view.getDrawable(
                RouteIconResolver.getIcon(currentRoute.getType())
        ));
    }

    /**
     * Used by the adapter for row titles; it returns an empty string when no view is attached.
     */
    String describeRoute(NavigationEvent route) {
        if (getViews().isEmpty()) return "";
        CommandsView view = getViews().get(0);
        return view.describeRoute(route);
    }

    /**
     * The row's parity is passed as the view's primary flag; R.color.commandColor is the fallback
     * when no view is attached.
     */
    int getPanelColor(boolean isOdd) {
        if (getViews().isEmpty()) {
            return R.color.commandColor;
        }
        return getViews().get(0).getColor(isOdd);
    }

    /**
     * Runs only while the dropdown is open. Routes are taken in routeMap's iteration order,
     * skipping null values and, unless requested, the current route, and every view gets the same
     * list.
     */
    private void showRouteList(boolean showCurrentRoute) {
        if (!dropdownOpen.get()) return;
        if (getViews().isEmpty()) return;
        if (currentRoute == null) return;
        if (routeMap == null) return;
        List<Pair<GeoPoint, NavigationEvent>> routes = new ArrayList<>();
        for (Map.Entry<GeoPoint, NavigationEvent> entry : routeMap.entrySet()) {
            NavigationEvent route = entry.getValue();
            if (route == null) continue;
            if (route.equals(currentRoute) && !showCurrentRoute) {
                continue;
            }
            routes.add(new Pair<GeoPoint, NavigationEvent>(entry.getKey(), route));
        }
        for (CommandsView view : getViews()) {
            view.showCommands(routes);
        }
    }

    public void onCommandSelected(Pair<GeoPoint, NavigationEvent> commandItem) {
        // The dropdown is closed first, so the event alert regains value 2 if it is still active.
        closeDropdown();
        if (getViews().size() == 0) {
            return;
        }
        for (CommandsView view : getViews()) {
            // The event's bearing is passed as moveCamera's speed argument, or 0 when it is null.
            Double speed = commandItem.second.getBearing();
            view.moveCamera(LocationConverter.geoJsonToLatLngNonNull(commandItem.first), speed != null ? speed.floatValue() : 0);
        }
        analytics.logFirebaseEvent("select_command");
    }

    private void resetEventAlert() {
        listVisible.set(false);
        commandStack.remove(2);
        alertActive = false;
        activeEvent = null;
    }

    private void showCommandsPanel() {
        listVisible.set(true);
    }

    /**
     * Removing 2 before the conditional push keeps a single entry: push only skips a value already
     * at the top, so if 0 or 1 were on top, a second 2 would be queued.
     */
    private void closeDropdown() {
        dropdownOpen.set(false);
        commandStack.remove(2);
        if (alertActive) {
            commandStack.push(2);
        }
    }

    private void openDropdown() {
        dropdownOpen.set(true);
        commandStack.remove(2);
    }

    /**
     * The tap is ignored while the panel is closed. It opens the dropdown when the list is visible
     * and the dropdown is closed; otherwise it closes the dropdown and logs.
     */
    public void onSeeCommandList() {
        if (!panelOpen.get()) {
            return;
        }
        if (listVisible.get() && !dropdownOpen.get()) {
            openDropdown();
        } else {
            closeDropdown();
            analytics.logFirebaseEvent("see_command_list");
        }
    }

    /**
     * Returns true, consuming the back press, only when an open dropdown was closed.
     */
    public boolean onBackPressed() {
        if (dropdownOpen.get()) {
            closeDropdown();
            return true;
        }
        return false;
    }

    public void showSheet() {
        sheetVisible.set(true);
    }

    public void hideSheet() {
        sheetVisible.set(false);
    }

    public void showToast(String text) {
        toastVisible.set(true);
        toastText.set(text);
    }

    public void hideToast() {
        toastVisible.set(false);
    }

    /**
     * Hides the alert first, then sends positive feedback for activeEvent's uid through the first
     * view; activeEvent is not cleared.
     */
    public void approveEvent() {
        hideEventAlert();
        if (activeEvent == null) {
            return;
        }
        if (getViews().size() == 0) {
            return;
        }
        getViews().get(0).sendFeedback(new AutoFeedbackValidate(activeEvent.getUid(), true));
        analytics.logFirebaseEvent("route_event_approved");
    }

    public void rejectEvent() {
        hideEventAlert();
        if (activeEvent == null) {
            return;
        }
        if (getViews().size() == 0) {
            return;
        }
        getViews().get(0).sendFeedback(new AutoFeedbackValidate(activeEvent.getUid(), false));
        analytics.logFirebaseEvent("route_event_not_approved");
    }

    /**
     * Applies the offered route with its restriction index, then clears the offer.
     */
    public void applyOfferedRoute() {
        navigationService.restoreRoute(offeredRoute, pendingOfferIndex);
        clearOffer();
    }

    public void declineOfferedRoute() {
        navigationService.setRouteSelected(offeredRoute);
        clearOffer();
    }

    /**
     * Cancels the 30-second timer, removes value 1 and resets the offer to null and -1.
     */
    private void clearOffer() {
        cancelOfferTimeout();
        clearOfferPriority();
        offeredRoute = null;
        pendingOfferIndex = -1;
    }

    private void onRouteOffered(Route route, long eta, int restriction) {
        // A restriction of 0 or less means no offer, which also keeps showRestriction from
        // throwing.
        if (restriction <= 0) return;
        offeredRoute = route;
        pendingOfferIndex = restriction;
        // The eta is passed to TimeUtils.secondsToMinutes as a long number of seconds.
        offerTimeText.set(String.valueOf(TimeUtils.secondsToMinutes(eta)));
        showRestriction(restriction);
        commandStack.push(1);
        startOfferTimeout();
    }

    /**
     * Kind 1 reads the route attribute "even_odd" and kind 2 reads "traffic"; any other kind
     * throws IllegalStateException. A view is required even though the text comes from
     * navigationState.
     */
    private void showRestriction(int restriction) {
        if (getViews().isEmpty()) return;
        String recomendation;
        switch (restriction) {
            case 1:
                recomendation = navigationState.getRouteAttribute("even_odd");
                break;
            case 2:
                recomendation = navigationState.getRouteAttribute("traffic");
                break;
            default:
                throw new IllegalStateException("Offered route restriction can not be free or invalid");
        }
        restrictionText.set(recomendation);
    }

    private void startOfferTimeout() {
        // Cancelling first leaves at most one pending reset, so a new offer gets the full 30000
        // ms.
        cancelOfferTimeout();
        uiHandler.postDelayed(resetRunnable, 30000);
    }

    private void cancelOfferTimeout() {
        uiHandler.removeCallbacks(resetRunnable);
    }

    /**
     * Each refresh tick re-requests the route only when the panel is open, a view exists, the
     * state is 3 and the refresher allows another attempt.
     */
    private void updateCommandRoute() {
        if (!panelOpen.get()) return;
        if (getViews().isEmpty()) return;
        if (!navigationState.isInState(new int[]{3})) return;
        if (!routeRefresher.shouldAttempt()) return;

        Route route = navigationState.getRouteResult().getValue();
        if (route == null) return;
        // The request targets the route's end location and uses the current stop info and travel
        // mode; routeListener receives the result.
        getViews().get(0).showRoute(
                LocationConverter.geoJsonToLatLngNonNull(route.getEndLocation()),
                navigationState.getStopInfo().getValue(),
                ir.galnemex.daal.components.routing2.RouteState.modeName(navigationService.getRouteType()),
                routeListener
        );
    }

    /**
     * Accepted only in state 3 with at least one route; the first route becomes the offer.
     */
    private void onAlternativeRouteOffered(DirectionsResponse response) {
        if (!navigationState.isInState(new int[]{3})) {
            return;
        }
        if (response == null
                || response.getRoutes() == null
                || response.getRoutes().isEmpty()) {
            return;
        }
        analytics.logAmplitudeEvent("alternative_route_is_offered");
        alternativeRoute = response.getRoutes().get(0);
        alternativeRouteTitle.set(alternativeRoute.getSummary());
        RouteLeg firstLeg = alternativeRoute.getFirstLeg();
        if (firstLeg != null) {
            // The ETA shown is the current remaining duration minus the first leg's traffic
            // duration, truncated to int; for example, 1500 - 1200 gives 300 seconds, which are
            // passed to secondsToMinutes.
            alternativeEta.set(String.valueOf(TimeUtils.secondsToMinutes(
                    navigationState.getDurationSeconds().getValue()
                            - (int) firstLeg.getDurationInTraffic()
            )));
        }
        commandStack.push(0);
        startAlternativeTimeout();
    }

    /**
     * Created lazily with double-checked locking on the volatile field. The period is read from
     * the remote configuration only at creation, and share lets every subscriber use one interval,
     * delivered on the main thread.
     */
    private io.reactivex.Observable getRefreshObservable() {
        if (refreshObservable == null) {
            synchronized (EtaUpdateViewModel.class) {
                if (refreshObservable == null) {
                    refreshObservable = io.reactivex.Observable
                            .interval(remoteConfig.getConfiguration().getDirectionRefreshPeriod(), TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .share();
                }
            }
        }
        return refreshObservable;
    }

    private void clearAlternative() {
        cancelAlternativeTimeout();
        hideAlternativeState();
        alternativeRoute = null;
    }

    private void startAlternativeTimeout() {
        cancelAlternativeTimeout();
        // Starts a new 8-second timer on the main thread; when it fires, the offer is dropped
        // through onAlternativeTimeout.
        offerTimeoutSubscription = Completable
                .timer(8, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(() -> onAlternativeTimeout());
    }

    private void cancelAlternativeTimeout() {
        if (offerTimeoutSubscription != null && !offerTimeoutSubscription.isDisposed()) {
            offerTimeoutSubscription.dispose();
            offerTimeoutSubscription = null;
        }
    }

    /**
     * The null check prevents a second subscription to the interval; synchronized pairs this check
     * with stopRefresh.
     */
    private synchronized void startRefresh() {
        if (refreshSubscription == null && !alternativeDeclined) {
            refreshSubscription = getRefreshObservable().subscribe(refreshConsumer);
        }
    }

    private synchronized void stopRefresh() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
    }

    private void hideAlternativeState() {
        commandStack.remove(0);
    }

    /**
     * Resets the refresher, switches to the alternative with a null type, then removes value 0 and
     * the timer.
     */
    public void acceptAlternative() {
        routeRefresher.reset();
        navigationService.setRouteWithType(alternativeRoute, null);
        clearAlternative();
        analytics.logAmplitudeEvent("alternative_route_offer_accepted");
    }

    /**
     * Declining also stops the periodic refresh until the state returns to 0.
     */
    public void declineAlternative() {
        alternativeDeclined = true;
        stopRefresh();
        clearAlternative();
        analytics.logAmplitudeEvent("alternative_route_offer_denied");
    }

    private void onAlternativeTimeout() {
        // A timed-out offer calls raiseThreshold on the refresher, while accepting resets it; in
        // both cases the offer is then dropped.
        routeRefresher.raiseThreshold();
        clearAlternative();
    }

    private void logEvent(String eventName) {
        analytics.logAmplitudeEvent(eventName);
    }

    /**
     * Runs from clearOffer and from the 30-second handler timeout, and removes only value 1.
     */
    private synchronized void clearOfferPriority() {
        commandStack.remove(1);
    }
}
