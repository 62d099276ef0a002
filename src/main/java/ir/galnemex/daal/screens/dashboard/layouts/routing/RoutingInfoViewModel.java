/*
 * Drives the routing bottom sheet of the dashboard through data-binding observables, reacting to a
 * RouteState source whose integer state (0 to 4) decides which panels, countdown and restriction
 * choices are shown. The constructor subscribes to the source's duration, distance, route and
 * state streams and to a shared navigation flag. Each emission rewrites the bound fields, and
 * offset changes are pushed to the attached RoutingView instances as expand or collapse calls.
 * Text and colour lookups go through the first attached view, so attachView replays the latest
 * values once a view exists. Two java.util.Timer fields delay sheet visibility and the stopped
 * view, and a CountDownTimer fills progress from 0 to 100 over six seconds.
 */
package ir.galnemex.daal.screens.dashboard.layouts.routing;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.databinding.ObservableInt;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.CompositeDisposable;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.state.BooleanStateHolder;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.helper.DistanceFormatter;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.geo.Route;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

public class RoutingInfoViewModel extends LifeCycleAwareViewModel<RoutingInfoViewModel.RoutingView> {

    public ObservableBoolean restrictionOverlayVisible = new ObservableBoolean(true);
    public ObservableInt progress = new ObservableInt(0);
    public ObservableBoolean navigationHidden = new ObservableBoolean(false);
    public ObservableBoolean drivingRestrictionEnabled = new ObservableBoolean(true);
    public ObservableFloat bottomSheetOffset = new ObservableFloat(0.0f);
    public ObservableBoolean routingViewVisible = new ObservableBoolean(true);
    public ObservableBoolean navigatingDetailsVisible = new ObservableBoolean(false);
    /**
     * Taken from the settings store in the constructor; toggleSound reads it both for the logged
     * value and for the label it shows.
     */
    public ObservableInt soundState;
    /**
     * Mirrors the source's current state and is written only by updateRestrictionState.
     */
    public final ObservableInt restrictionState = new ObservableInt(0);

    public ObservableField<String> durationText = new ObservableField<>("");
    public ObservableField<String> arrivalText = new ObservableField<>("");
    public ObservableField<String> distanceText = new ObservableField<>("");
    public ObservableField<String> destinationText = new ObservableField<>("");
    public ObservableField<String> viaText = new ObservableField<>("");
    public ObservableField<String> titleText = new ObservableField<>("");

    public ObservableBoolean restrictionVisible = new ObservableBoolean(true);
    /**
     * Starts as a resource id, but updateRestrictionTitle later stores the colour value resolved
     * by the first view, or 0 when no view is attached.
     */
    public ObservableField<Integer> restrictionColor = new ObservableField<>(R.color.restriction_red);
    public ObservableBoolean restrictionInfoVisible = new ObservableBoolean(true);
    public ObservableBoolean restrictionPlanVisible = new ObservableBoolean(true);
    public ObservableBoolean restrictionBothVisible = new ObservableBoolean(true);
    public ObservableField<String> restrictionNoPlanText = new ObservableField<>("");
    public ObservableField<String> restrictionSpecificPlanText = new ObservableField<>("");
    public ObservableField<String> restrictionBothPlanText = new ObservableField<>("");
    public ObservableBoolean countdownActive = new ObservableBoolean(false);
    /**
     * Set through setChoice to 0, 1 or 2 by updateRestrictionVisibility; -1 appears only briefly
     * to force a change notification.
     */
    public ObservableField<Integer> restrictionChoice = new ObservableField<>(0);

    private NavigationManager restrictionSelector;
    private SettingsStore settings;
    private ConfigurationManager drivingConfig;
    private CalendarProvider localeProvider;
    private AnalyticsTracker analytics;
    private BooleanStateHolder navigationState;
    private RouteState restrictions;

    /**
     * Kept in a field so onCleared can unregister this same instance. Any flip of the navigation
     * flag cancels the countdown, then expands the sheet (offset 1) when the flag is enabled and
     * collapses it (offset 0) otherwise.
     */
    private final Observable.OnPropertyChangedCallback navigationCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            resetCountdown();
            setSheetOffset(navigationState.isEnabled() ? 1.0f : 0.0f);
        }
    };

    /**
     * Last route delivered by the route stream; cleared in states 0, 1 and 2, and reused by
     * attachView and openOtherRoutes.
     */
    private Route selectedRoute;
    private CountDownTimer countdownTimer;
    /**
     * Starts true, but startCountdown's guard also requires an existing timer, so the first call
     * still creates one; finishCountdown sets it to false.
     */
    private boolean countdownRunning = true;
    /**
     * Reset to false at the start of every state update and set to true only for states 3 and 4,
     * after startCountdown has already run.
     */
    private boolean navigating = false;
    private Timer visibilityTimer;
    private Timer stateChangeTimer;

    /**
     * Holds the four stream subscriptions until onCleared clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RoutingInfoViewModel(
            NavigationManager restrictionSelector,
            SettingsStore settings,
            ConfigurationManager drivingConfig,
            AnalyticsTracker analytics,
            CalendarProvider localeProvider,
            BooleanStateHolder navigationState,
            RouteState restrictions) {
        this.restrictionSelector = restrictionSelector;
        this.settings = settings;
        this.drivingConfig = drivingConfig;
        this.analytics = analytics;
        this.localeProvider = localeProvider;
        this.navigationState = navigationState;
        this.restrictions = restrictions;
        // Keeps the settings observable itself rather than a copy of its current value.
        soundState = settings.getSoundSetting();

        // Every offset write, including those from setSheetOffset and initBottomSheetOffset,
        // passes through this callback to expand or collapse the views.
        bottomSheetOffset.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                syncBottomSheetState();
            }
        });
        navigationState.getObservable().addOnPropertyChangedCallback(navigationCallback);
        // Because subscribing happens here, emissions can arrive before any view is attached; the
        // view-dependent parts are then skipped or filled with empty strings, and attachView
        // replays them later.
        subscribeRestrictionUpdates();
    }

    private void subscribeRestrictionUpdates() {
        disposables.add(restrictions.getDurationSeconds().subscribe(this::updateDuration));
        disposables.add(restrictions.getDistanceMeters().subscribe(this::updateDistance));
        disposables.add(restrictions.getRouteResult().subscribe(this::updateRoute));
        disposables.add(restrictions.getState().subscribe(this::updateRestrictionState));
    }

    @Override
    protected void onCleared() {
        // Disposes the subscriptions and removes the navigation callback, so later emissions and
        // flag changes no longer reach this instance.
        disposables.clear();
        navigationState.getObservable().removeOnPropertyChangedCallback(navigationCallback);
        super.onCleared();
    }

    /**
     * Only the exact values 1 and 0 act. A fractional offset, or the -1 written by
     * initBottomSheetOffset, leaves the views untouched.
     */
    private void syncBottomSheetState() {
        if (bottomSheetOffset.get() == 1.0f) {
            for (RoutingView view : getViews()) {
                view.expandSheet();
            }
        } else if (bottomSheetOffset.get() == 0.0f) {
            for (RoutingView view : getViews()) {
                view.collapseSheet();
            }
        }
    }

    public void showRestrictionOverlay() {
        restrictionOverlayVisible.set(true);
    }

    public void hideRestrictionOverlay() {
        restrictionOverlayVisible.set(false);
    }

    /**
     * The view is added first because the state and text updates resolve strings and colours
     * through the first view, and would otherwise yield empty text and colour 0. updateRoute
     * receives the cached route, which updateRestrictionState has just nulled in states 0, 1 and
     * 2, so destination and via text are refreshed only in the other states.
     */
    public void attachView(RoutingView view) {
        super.addView(view);
        updateRestrictionState(restrictions.getState().getValue());
        refreshView();
        updateDuration(restrictions.getDurationSeconds().getValue());
        updateDistance(restrictions.getDistanceMeters().getValue());
        updateRoute(selectedRoute);
    }

    /**
     * Shows the sheet only when the offset is exactly 1, then re-sends the matching expand or
     * collapse.
     */
    private void refreshView() {
        setBottomSheetVisible(isRouteOverviewOpen());
        syncBottomSheetState();
    }

    public void detachView(RoutingView view) {
        // Runs before removeView so that a view leaving in state 4 with the sheet fully open still
        // receives the hide and collapse calls.
        if (restrictions.isInState(4) && bottomSheetOffset.get() == 1.0f) {
            setBottomSheetVisible(false);
            setSheetOffset(0.0f);
        }
        super.removeView(view);
        // Timers stop only when the last view leaves; the countdown timer is not touched here.
        if (getViews().size() == 0) {
            cancelTimers();
        }
    }

    /**
     * The fields are nulled after cancelling because a cancelled Timer cannot schedule again; both
     * schedule methods create a new Timer anyway.
     */
    private void cancelTimers() {
        cancelTimer(stateChangeTimer);
        stateChangeTimer = null;
        cancelTimer(visibilityTimer);
        visibilityTimer = null;
    }

    private void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Rebuilds every state-dependent field: panel visibility, countdown, sheet visibility,
     * restriction rows, title and colour. Synchronized, like onRestrictionClicked.
     */
    private synchronized void updateRestrictionState(Integer state) {
        // the current state is always read from the source, not from the emitted value
        int currentState = restrictions.getState().getValue();
        restrictionState.set(currentState);
        drivingRestrictionEnabled.set(drivingConfig.getConfiguration().getDrivingRestrictionEnabled());

        // A pending stopped-view task is cancelled first, so a delayed switch to the stopped view
        // cannot land after a newer state.
        cancelStateTimer();
        boolean showCountdown = false;
        boolean restrictionVisible = true;

        // Cleared before the switch so that startCountdown, whose guard returns early while this
        // flag is true, can run for states 3 and 4.
        navigating = false;
        switch (currentState) {
            // States 3 and 4 show the navigating details and start, or restart, the six-second
            // countdown.
            case 3:
            case 4:
                showNavigatingView();
                startCountdown();
                navigating = true;
                setNavigationHidden(true);
                break;
            // State 1 shows the sheet at once and again 100 ms later through
            // scheduleVisibilityShow. Cancelling the countdown leaves its progress at 100.
            case 1:
                selectedRoute = null;
                cancelCountdown();
                showCountdown = true;
                setBottomSheetVisible(true);
                showRoutingView();
                scheduleVisibilityShow();
                setNavigationHidden(true);
                break;
            // State 2 matches state 1 except that it leaves sheet visibility alone and hides the
            // restriction block.
            case 2:
                selectedRoute = null;
                showRoutingView();
                setNavigationHidden(true);
                cancelCountdown();
                showCountdown = true;
                restrictionVisible = false;
                break;
            // State 0 hides the sheet now and the routing panels 300 ms later. It is the only
            // state that shows the navigation control.
            case 0:
                selectedRoute = null;
                setBottomSheetVisible(false);
                scheduleStoppedView();
                setNavigationHidden(false);
                restrictionVisible = false;
                break;
            default:
                restrictionVisible = false;
        }

        // Example: state 1 leaves countdownActive and restrictionVisible both true, while state 0
        // leaves both false.
        countdownActive.set(showCountdown);
        this.restrictionVisible.set(restrictionVisible);
        initBottomSheetOffset();

        updateRestrictionPlans();
    }

    private void updateRestrictionPlans() {

        // Fully qualified because this RouteState type differs from the imported one; it supplies
        // the plan options and the restriction levels.
        ir.galnemex.daal.components.routing2.RouteState routeState = restrictions.getRouteEngine();
        List<Integer> plans = routeState.getOptions();
        updateRestrictionVisibility(routeState, plans);
        updateRestrictionTitle(routeState, plans);
    }

    private void updateRestrictionVisibility(ir.galnemex.daal.components.routing2.RouteState routeState, List<Integer> plans) {


        // Plan counts other than 0, 2 and 3 change nothing, so the previous visibility and texts
        // stay in place.
        switch (plans.size()) {
            case 0: {
                restrictionInfoVisible.set(false);
                restrictionPlanVisible.set(false);
                restrictionBothVisible.set(false);
                break;
            }
            // Example: options [0, 1] contain 1, so the specific text uses the "even_odd"
            // attribute, while options [0, 2] use "traffic". The choice becomes 0 only when the
            // requested restriction is 0.
            case 2: {
                restrictionInfoVisible.set(true);
                restrictionNoPlanText.set(getString(R.string.restriction_no_plan));
                restrictionPlanVisible.set(true);

                String type = plans.contains(1) ?
                        restrictions.getRouteAttribute("even_odd") :
                        restrictions.getRouteAttribute("traffic");


                restrictionSpecificPlanText.set(getFormattedString(R.string.restriction_specific_plan, type));
                restrictionBothVisible.set(false);

                setChoice(restrictionChoice, routeState.getRequestedRestriction() == 0 ? 0 : 1);

                break;
            }
            // With three plans all three rows show, and updateChoiceFor translates the requested
            // restriction into a row index.
            case 3: {
                restrictionInfoVisible.set(true);
                restrictionNoPlanText.set(getString(R.string.restriction_no_plans));
                restrictionPlanVisible.set(true);

                restrictionSpecificPlanText.set(getFormattedString(R.string.restriction_specific_plan, restrictions.getRouteAttribute("traffic")));

                String even_odd = restrictions.getRouteAttribute("even_odd");

                restrictionBothVisible.set(true);
                restrictionBothPlanText.set(getFormattedStringPair(R.string.restriction_both_plan, even_odd, restrictions.getRouteAttribute("traffic")));

                updateChoiceFor(routeState.getRequestedRestriction());
                break;
            }

        }
    }

    /**
     * Also used for restrictionColor, so setting the same colour again still notifies the
     * bindings.
     */
    private void setChoice(ObservableField<Integer> restrictionChoice2, int i) {
        Integer choice = restrictionChoice2.get();
        if (choice != null && choice == i) {
            // change value to trigger UI update
            restrictionChoice2.set(-1);
        }
        restrictionChoice2.set(i);
    }

    /**
     * Requested -1 or 0 selects row 0, 1 selects row 2, and 2 selects row 1; other values keep the
     * previous choice. With three plans, onRestrictionClicked sends "traffic" for row 1 and
     * "even_odd" for row 2.
     */
    private void updateChoiceFor(int restrictionType) {
        switch (restrictionType) {
            case -1:
            case 0:
                setChoice(restrictionChoice, 0);
                break;
            case 1:
                setChoice(restrictionChoice, 2);
                break;
            case 2:
                setChoice(restrictionChoice, 1);
                break;
        }
    }

    private void updateRestrictionTitle(ir.galnemex.daal.components.routing2.RouteState routeState, List<Integer> plans) {
        // Green is chosen only when the route, source and destination all report 0.
        boolean isClean = routeState.getRouteRestriction() == 0
                && routeState.getSourceRestriction() == 0
                && routeState.getDestinationRestriction() == 0;

        if (isClean) {
            titleText.set(getString(R.string.restriction_title_route_has_no_problem));
            setChoice(restrictionColor, getColor(R.color.restriction_green));
        } else {
            int requestedRestriction = routeState.getRequestedRestriction();
            // Example: with options [0, 2], requested 2 gives indexOf 1, so the yellow source or
            // destination title follows; requested 0 gives index 0 and the red route title. With
            // no options at all, any route that is not clean takes the yellow path.
            boolean isOnTheRequestedPlan = plans.isEmpty()
                    || (plans.size() == 3 && requestedRestriction == 1)
                    || (plans.size() == 2 && plans.indexOf(requestedRestriction) == 1)
                    ;
            if (isOnTheRequestedPlan) {
                updateProblemTitle(routeState);
            } else {
                titleText.set(getFormattedString(R.string.restriction_title_route_has_problem, restrictionLabel(routeState.getRouteRestriction())));
                setChoice(restrictionColor, getColor(R.color.restriction_red));
            }
        }
    }

    /**
     * Example: source 1 and destination 2 picks the destination title labelled with "traffic".
     * Equal levels also pick the destination.
     */
    private void updateProblemTitle(ir.galnemex.daal.components.routing2.RouteState routeState) {
        int sourceRestriction = routeState.getSourceRestriction();
        int destinationRestriction = routeState.getDestinationRestriction();

        if (sourceRestriction > destinationRestriction) {
            titleText.set(getFormattedString(R.string.restriction_title_source_has_problem, restrictionLabel(sourceRestriction)));
        } else {
            titleText.set(getFormattedString(R.string.restriction_title_destination_has_problem, restrictionLabel(destinationRestriction)));
        }
        setChoice(restrictionColor, getColor(R.color.restriction_yellow));
    }

    /**
     * Only 1 maps to the "even_odd" attribute; every other value, including 0 and 2, gets
     * "traffic".
     */
    private String restrictionLabel(int restriction) {
        return restriction == 1
                ? restrictions.getRouteAttribute("even_odd")
                : restrictions.getRouteAttribute("traffic");
    }

    /**
     * Only a negative offset triggers a reset. It is normalised to -1, which the offset callback
     * ignores, and the first view resets its sheet.
     */
    private void initBottomSheetOffset() {
        if (getViews().size() == 0) {
            return;
        }
        if (bottomSheetOffset.get() < 0) {
            bottomSheetOffset.set(-1);
            getViews().get(0).resetSheet();
        }
    }

    /**
     * Cancels without nulling the field; a later schedule replaces it.
     */
    private void cancelStateTimer() {
        if (stateChangeTimer == null) {
            return;
        }
        stateChangeTimer.cancel();
    }

    /**
     * The task runs 300 ms later on the timer's own thread. Cancelling first keeps at most one
     * stopped-view task pending in this field.
     */
    private void scheduleStoppedView() {
        cancelStateTimer();
        stateChangeTimer = new Timer("BottomSheetStateChangeTimer" + "-stopped");
        stateChangeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showStoppedView();
            }
        }, 300);
    }

    /**
     * The three panel setups differ only in two flags: stopped hides both, navigating shows both,
     * and routing shows the routing view alone.
     */
    private void showStoppedView() {
        LogManager.logDebug("setupStoppedView");
        routingViewVisible.set(false);
        navigatingDetailsVisible.set(false);
    }

    private void showNavigatingView() {
        LogManager.logDebug("setupNavigatingView");
        routingViewVisible.set(true);
        navigatingDetailsVisible.set(true);
    }

    private void showRoutingView() {
        LogManager.logDebug("setupRoutingView");
        routingViewVisible.set(true);
        navigatingDetailsVisible.set(false);
    }

    private void startCountdown() {
        // && binds before ||, so the call returns while navigating or while an existing timer is
        // running. A finished timer that was kept is restarted from the full six seconds.
        if (countdownTimer != null && countdownRunning || navigating) {
            return;
        }
        if (countdownTimer != null) {
            countdownTimer.start();
            countdownRunning = true;
        } else {
            // Runs 6000 ms in total and ticks every 20 ms.
            countdownTimer = new CountDownTimer(6000, 20) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer arithmetic on the elapsed time: with 1500 ms left, (6000 - 1500) *
                    // 100 / 6000 = 75.
                    progress.set((int) (6000 - millisUntilFinished) * 100 / 6000);
                }

                @Override
                public void onFinish() {
                    // At the end progress reads 100, the timer object is kept for a restart, and
                    // the sheet is hidden.
                    finishCountdown();
                    setBottomSheetVisible(false);
                }
            }.start();
            countdownRunning = true;
        }
    }

    private void finishCountdown() {
        progress.set(100);
        countdownRunning = false;
    }

    public void toggleSound() {
        // Both events carry the value from before the toggle.
        analytics.logFirebaseEventWithString("change_sound_on_home", "setting_value", String.valueOf(soundState.get()));
        analytics.logAmplitudeEventWithString("change_sound_on_home", "setting_value", String.valueOf(soundState.get()));
        // 0 becomes 1, and any other value becomes 0.
        int newValue = soundState.get() == 0 ? 1 : 0;
        settings.setSoundSetting(newValue);
        if (getViews().size() == 0) {
            return;
        }
        int resId;
        // The label follows soundState as read after setSoundSetting: 0 selects sound_on and
        // anything else selects sound_off.
        if (soundState.get() == 0) {
            resId = R.string.sound_on;
        } else {
            resId = R.string.sound_off;
        }
        for (RoutingView view : getViews()) {
            view.setSoundLabel(resId);
        }
    }


    public void openMenu() {
        analytics.logFirebaseEvent("open_menu");
        if (getViews().size() == 0) {
            return;
        }
        for (RoutingView view : getViews()) {
            view.showMenu();
        }
    }

    public void openOtherRoutes() {
        // Ignored in state 0, before any route has arrived, or when there is no view to move.
        if (isNavigating() || selectedRoute == null || getViews().size() == 0) {
            return;
        }
        analytics.logFirebaseEvent("home_other_routes");
        analytics.logAmplitudeEvent("home_other_routes");
        for (RoutingView view : getViews()) {
            // Each view centres on the end location of the cached route. The countdown is then
            // cancelled, which leaves progress at 100.
            view.moveCameraTo(LocationConverter.geoJsonToLatLngNonNull(selectedRoute.getEndLocation()));
        }
        cancelCountdown();
    }

    public void stopNavigation() {
        analytics.logFirebaseEvent("stop_navigation");
        analytics.logAmplitudeEvent("stop_navigation");
        // Both events are logged on every call, and the hide goes to each attached view.
        if (!isNavigating() || getViews().size() != 0) {
            for (RoutingView view : getViews()) {
                view.hideRoutePreview();
            }
        }
    }

    public void letUsGo() {
        analytics.logFirebaseEvent("home_let_us_go");
        analytics.logAmplitudeEvent("home_let_us_go");
        // Hides the sheet and cancels any pending delayed show, without changing the offset.
        setBottomSheetVisible(false);
    }

    private void notifyDetailsHidden() {
        for (RoutingView view : getViews()) {
            view.hideDetails();
        }
    }


    /**
     * Index 0 always sends "normal" and index 2 always sends "even_odd". Index 1 sends "traffic"
     * when there are three plans or the options lack 1, and "even_odd" otherwise. Any other index
     * sends "unknown".
     */
    public synchronized void onRestrictionClicked(int restrictionPlanIndex) {
        String restrictionPlan;
        switch (restrictionPlanIndex) {
            case 0:
                restrictionPlan = "normal";
                analytics.logAmplitudeEvent("click_on_restriction_free");
                break;
            case 1:
                // Example: index 1 with options [0, 1] sends "even_odd", while options [0, 2] send
                // "traffic".
                List<Integer> plans = restrictions.getRouteEngine().getOptions();
                if (plans.size() == 3) {
                    restrictionPlan = "traffic";
                    analytics.logAmplitudeEvent("click_on_restriction_traffic");
                } else {
                    if (!plans.contains(1)) {
                        restrictionPlan = "traffic";
                        analytics.logAmplitudeEvent("click_on_restriction_traffic");
                    } else {
                        restrictionPlan = "even_odd";
                        analytics.logAmplitudeEvent("click_on_restriction_even_odd");
                    }
                }
                break;
            case 2:
                restrictionPlan = "even_odd";
                analytics.logAmplitudeEvent("click_on_restriction_even_odd_and_traffic");
                break;
            default:
                restrictionPlan = "unknown";
        }
        restrictionSelector.onConfigurationChanged(restrictionPlan);
    }

    /**
     * Blocked in state 0. The event is logged only when opening, and the toggle flips the offset
     * between 0 and 1.
     */
    public void onRouteOverviewClicked() {
        if (isNavigating()) {
            return;
        }
        if (!isRouteOverviewOpen()) {
            analytics.logFirebaseEvent("open_route_overview");
        }
        toggleRouteOverview();
    }


    /**
     * These lookups fall back to 0 or "" when no view is attached, which is why attachView replays
     * the state and text updates.
     */
    private int getColor(int id) {
        if (getViews().size() == 0) {
            return 0;
        }
        return getViews().get(0).getColorValue(id);
    }

    private String getString(int id) {
        if (getViews().size() == 0) {
            return "";
        }
        return getViews().get(0).getString(id);
    }

    public String getFormattedString(int id, String value) {
        if (getViews().size() == 0) {
            return "";
        }
        return getViews().get(0).getFormattedString(id, value);
    }

    private String getFormattedStringPair(int id, String value1, String value2) {
        if (getViews().size() == 0) {
            return "";
        }
        return getViews().get(0).getFormattedString(id, value1, value2);
    }

    /**
     * Public entry used by the navigation callback; it does the same as cancelCountdown.
     */
    public void resetCountdown() {
        cancelCountdown();
    }

    private void toggleRouteOverview() {
        // Any offset other than exactly 1 counts as closed, so a partly dragged sheet toggles to
        // fully open.
        setSheetOffset(isRouteOverviewOpen() ? 0.0f : 1.0f);
    }

    /**
     * Cancels a pending delayed show first, so an explicit hide is not undone 100 ms later.
     */
    private void setBottomSheetVisible(boolean visible) {
        if (visibilityTimer != null) {
            visibilityTimer.cancel();
        }
        for (RoutingView view : getViews()) {
            view.setSheetVisible(visible);
        }
    }


    /**
     * The sheet is shown 100 ms later, posted from the timer's background thread to the main thread.
     */
    private void scheduleVisibilityShow() {
        if (visibilityTimer != null) {
            visibilityTimer.cancel();
        }
        visibilityTimer = new Timer("BottomSheetVisibilityTimer");
        visibilityTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(() -> setBottomSheetVisible(true));
            }
        }, 100);
    }

    /**
     * Returns false when the sheet is already fully open or the state is 0. Otherwise only the
     * sheet visibility changes, not the offset.
     */
    public boolean tryShowRouteOverview() {
        if (isRouteOverviewOpen() || isNavigating()) {
            return false;
        }
        setBottomSheetVisible(true);
        return true;
    }

    /**
     * Collapses only a sheet that is fully open.
     */
    public void onMapTouched() {
        if (!isRouteOverviewOpen()) {
            return;
        }
        analytics.logFirebaseEvent("close_route_overview_by_touch_map");
        analytics.logAmplitudeEvent("close_route_overview_by_touch_map");
        setSheetOffset(0.0f);
    }

    /**
     * Progress is set to 100 and the timer is dropped, so the next startCountdown creates a fresh
     * one.
     */
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            finishCountdown();
            countdownTimer = null;
        }
    }

    /**
     * True only for route state 0, which several actions use as a guard.
     */
    private boolean isNavigating() {
        return restrictions.isInState(0);
    }

    /**
     * Setting 0 collapses the views through the offset callback and, outside state 0, also hides
     * their details.
     */
    public void setSheetOffset(float offset) {
        this.bottomSheetOffset.set(offset);
        if (!isNavigating() && offset == 0) {
            notifyDetailsHidden();
        }
    }

    private void setNavigationHidden(boolean hidden) {
        navigationHidden.set(hidden);
    }

    private boolean isRouteOverviewOpen() {
        return bottomSheetOffset.get() == 1.0f;
    }

    /**
     * The route is cached even without a view, but the texts are set only when one exists. A null
     * route leaves the previous destination and via texts unchanged.
     */
    private void updateRoute(Route route) {
        selectedRoute = route;
        if (!getViews().isEmpty() && selectedRoute != null) {
            String destination = selectedRoute.getFirstLeg().getEndAddress();
            // An empty end address gives an empty line instead of a formatted template.
            destinationText.set(StringUtils.isEmpty(destination) ? "" : getViews().get(0).getFormattedString(R.string.destination, destination));
            String via = selectedRoute.getSummary();
            viaText.set(!StringUtils.isEmpty(via) ? getViews().get(0).getFormattedString(R.string.via, via) : "");
        }
    }

    /**
     * Skipped with no view, a null value, or when isInState(4, 3) is false. Example: 12345 m is
     * passed as 12.345 with 1 as the second argument, and the result is formatted into the km
     * string.
     */
    private void updateDistance(Integer distanceMeters) {
        if (getViews().isEmpty()
                || distanceMeters == null
                || isTrafficUnavailable()) {
            return;
        }
        String distance = DistanceFormatter.format(distanceMeters / 1000.0, 1);
        distanceText.set(getViews().get(0).getFormattedString(R.string.km, distance));
    }

    private boolean isTrafficUnavailable() {
        return !restrictions.isInState(4, 3);
    }

    /**
     * durationText needs no view and is set first, while arrivalText needs the first view's
     * formatter. Both are skipped for a null value or when isInState(4, 3) is false.
     */
    private void updateDuration(Integer durationSeconds) {
        if (durationSeconds == null || isTrafficUnavailable()) {
            return;
        }
        String time = TimeUtils.formatTime(durationSeconds, localeProvider.now());
        durationText.set(time);
        if (getViews().isEmpty()) {
            return;
        }
        arrivalText.set(getViews().get(0).formatDuration(durationSeconds));
    }

    /**
     * getString, getFormattedString, getColorValue and formatDuration are called only on the first
     * attached view; the other methods go to every attached view.
     */
    public interface RoutingView {
        String formatDuration(int duration);

        void setSheetVisible(boolean visible);

        void hideRoutePreview();

        void hideDetails();

        void showMenu();

        void setSoundLabel(int msg);

        void moveCameraTo(LatLng latLng);

        String getString(int id);

        /**
         * Called with one value for single-placeholder strings and with two for the both-plans
         * text.
         */
        String getFormattedString(int id, String... values);

        void expandSheet();

        void collapseSheet();

        void resetSheet();

        int getColorValue(int id);
    }
}
