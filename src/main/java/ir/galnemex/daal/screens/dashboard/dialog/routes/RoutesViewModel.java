/*
 * Holds the route-selection state for the routes dialog, and this state outlives the dialog's
 * view. Binding a callback sets loading, refreshes the title and then either requests routes
 * through the callback or, once a request has been made, re-shows the routes already received.
 * Answers reach routeProgressListener, which stores the routes and pushes them to every callback,
 * or shows a not-found toast and closes. Card texts come from the first bound callback, so those
 * methods return empty strings while nothing is bound. Picking a route hands it to
 * NavigationManager with the current plan; changing the plan requests routes again.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import ir.galratix.app.R;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.retry.RetryCounter;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteLeg;

import java.util.ArrayList;
import java.util.List;

public class RoutesViewModel extends LifeCycleAwareViewModel<RoutesCallback> {

    /**
     * Starts true so the placeholder shows until the first answer arrives.
     */
    private final ObservableBoolean loading = new ObservableBoolean(true);
    public ObservableField<String> title = new ObservableField<>("");
    private NavigationManager navigationManager;
    private ActivityLocationSelector locationSelector;
    private List<Route> routes = new ArrayList<>();
    /**
     * Plan keys used here are "normal", "traffic" and "even_odd"; TrafficPlanDialog may also
     * return "unknown".
     */
    private String planType = "normal";
    private RouteState routeState;
    private RetryCounter retryCounter;
    /**
     * Set on the first request so that a later bind re-shows stored routes instead of requesting
     * again.
     */
    private boolean requested;

    public RoutesViewModel(NavigationManager navigationManager, ActivityLocationSelector locationSelector,
                           RouteState routeState, RetryCounter retryCounter) {
        this.navigationManager = navigationManager;
        this.locationSelector = locationSelector;
        this.routeState = routeState;
        this.retryCounter = retryCounter;
        this.requested = false;
    }

    private RouteProgressListener routeProgressListener = new RouteProgressListener() {
        @Override
        public void onRouteRecalculated(int index, List<LatLng> route, LatLng alternativeDestination, DirectionsResponse directions) {
            // A null response, a null route list or an empty one all count as no route found.
            if (directions == null || directions.getRoutes() == null || directions.getRoutes().size() == 0) {
                showNotFound();
            } else {
                routes.clear();
                routes.addAll(directions.getRoutes());
                showRoutes();
            }
        }

        @Override
        public void onDistanceUpdated(int position, int distance) {
            // Any distance update on this listener is treated as a failure.
            showNotFound();
        }
    };

    private void showRoutes() {
        // With no routes yet, for example while a request is still pending, nothing is pushed and
        // loading stays true.
        if (routes.isEmpty()) {
            return;
        }
        loading.set(false);
        for (RoutesCallback callback : getCallbacks()) {
            callback.showRoutes(routes);
        }
    }

    private void showNotFound() {
        loading.set(false);
        for (RoutesCallback callback : getCallbacks()) {
            callback.showToast(R.string.direction_not_found);
        }
        // After the toast, not-found also closes every bound screen.
        dismissCallbacks();
    }

    private void requestRoutes() {
        requested = true;
        for (RoutesCallback callback : getCallbacks()) {
            // Each bound callback starts its own request with the same listener, points and plan.
            callback.requestRoute(routeProgressListener, getPoints(), getPlanType());
        }
    }

    @Override
    public void bind(RoutesCallback callback) {
        super.bind(callback);
        loading.set(true);
        updateTitle();
        if (requested) {
            showRoutes();
            return;
        }
        requestRoutes();
    }

    @Override
    public void unbind(RoutesCallback callback) {
        super.unbind(callback);
    }

    /**
     * index is the card's position and must be valid in routes; the retry check runs before the
     * route is handed to NavigationManager.
     */
    public void onRouteClicked(int index) {
        Route route = routes.get(index);
        checkRetry(route);
        navigationManager.setRouteWithType(route, getPlanType());
        dismissCallbacks();
    }

    /**
     * The difference is taken as the chosen leg's duration minus the current duration from
     * routeState, both in seconds, then converted to minutes and compared with 1.
     */
    private void checkRetry(Route route) {
        // a chosen route at least a minute longer than the current duration forces the next attempt
        if (route != null && route.getFirstLeg() != null
                && TimeUtils.secondsToMinutes(route.getFirstLeg().getDuration() - routeState.getDurationSeconds().getValue()) >= 1L) {
            retryCounter.forceNextAttempt();
        }
    }

    private void dismissCallbacks() {
        for (RoutesCallback callback : getCallbacks()) {
            callback.close();
        }
    }

    public void dismiss() {
        dismissCallbacks();
    }

    private List<LatLng> getPoints() {
        // Passes 3 to getRecentLatLngs; the result is the point list sent with each route request.
        return locationSelector.getRecentLatLngs(3);
    }

    private String getPlanType() {
        return planType;
    }

    String getDuration(Route route) {
        return getRouteText(1, route);
    }

    String getDistance(Route route) {
        return getRouteText(0, route);
    }

    String getVia(Route route) {
        return getRouteText(2, route);
    }

    // command: 0 = distance, 1 = duration, 2 = via
    private String getRouteText(int command, Route route) {
        // Only the first bound callback formats texts, so with several bound, the first one's
        // resources decide the wording.
        if (getCallbacks().isEmpty()) {
            return "";
        }
        RoutesCallback callback = getCallbacks().get(0);
        switch (command) {
            case 0:
                return callback.getDistanceText(route);
            case 1:
                return callback.getDurationText(route);
            case 2:
                return callback.getViaText(route);
        }
        return "";
    }

    public void showPlanDialog() {
        for (RoutesCallback callback : getCallbacks()) {
            callback.showPlans(getPlanType());
        }
    }

    ObservableBoolean getLoading() {
        return loading;
    }

    void setPlanType(String planType) {
        this.planType = planType;
        // Loading is set before the request so the placeholder shows while the new routes load.
        loading.set(true);
        requestRoutes();
        updateTitle();
    }

    private void updateTitle() {
        if (getCallbacks().isEmpty()) {
            return;
        }
        RoutesCallback callback = getCallbacks().get(0);
        String titleText = callback.getString(R.string.restriction_routes_title_has_no_problem);
        // Any plan not matched below, including "normal" and "unknown", keeps the no-problem
        // title; "traffic" fills in that attribute's name from routeState.
        switch (planType) {
            case "even_odd":
                titleText = callback.getString(R.string.restriction_routes_title_traffic_and_even_odd_problem);
                break;
            case "traffic":
                titleText = callback.getString(R.string.restriction_routes_specific_title_problem, routeState.getRouteAttribute("traffic"));
                break;
        }
        title.set(titleText);
    }

    String getRestrictionText(Route route) {
        if (getCallbacks().isEmpty()) {
            return "";
        }
        RoutesCallback callback = getCallbacks().get(0);
        RouteLeg leg = route.getFirstLeg();
        String legRestriction = leg.getLegRestriction();
        // "traffic" gives the shared both-restrictions text, "even_odd" fills in the leg's own
        // name for that restriction, and all other values give an empty string.
        switch (route.getFirstLeg().getLegRestriction()) {
            case "traffic":
                return callback.getString(R.string.restriction_both_of_them, new String[0]);
            case "even_odd":
                return callback.getString(R.string.restriction_specific_plan_short, leg.getRestrictionNames().get(legRestriction));
            case "normal":
            case "unknown":
            default:
                return "";
        }
    }
}
