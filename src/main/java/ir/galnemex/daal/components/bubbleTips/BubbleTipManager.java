/*
 * Places street-name bubble tips on the map for the route steps ahead of the current position.
 * attach subscribes to the presenter's state. While that state is 3, 4 or 5, the manager also
 * subscribes to the route and to stop-info matches; any other state removes every tip and drops
 * those two subscriptions. A route change rebuilds tipsByItem starting one step after the matched
 * segment. Each later segment change removes tips behind that point, creates missing tips ahead,
 * and shows a separate selectedTip for a non-main-way step at the new index. detach undoes attach.
 */
package ir.galnemex.daal.components.bubbleTips;

import ir.galratix.app.R;
import ir.galratix.map.annotations.BubbleTip;
import ir.galnemex.commons.geo.GeoUtils;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.tracking.RouteTracker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BubbleTipManager {

    /**
     * Keys are main-way steps at or after the current index. A value stays null when createTip
     * could not build a tip, and such a key still counts as present in updateTipsAround.
     */
    private final Map<RouteStep, BubbleTip> tipsByItem = new HashMap<>();
    /**
     * Holds the route and stop-info subscriptions, which exist only while shouldShowTips is true.
     * The state subscription lives in disposable from attach until detach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private RouteState presenter;
    private io.reactivex.disposables.Disposable disposable;
    private BubbleTip selectedTip = null;
    private MapController mapView;
    private boolean attached = false;

    public BubbleTipManager(RouteState presenter) {
        this.presenter = presenter;
    }

    private boolean shouldShowTips() {
        // Each handler checks this before creating tips.
        return presenter.isInState(3, 4, 5);
    }

    private void refreshTips() {

        if (!shouldShowTips()) {
            return;
        }

        // Replacing the value of an existing key is not a structural change to a HashMap, so
        // putting while iterating the entry set keeps the iteration valid.
        for (Map.Entry<RouteStep, BubbleTip> entry : tipsByItem.entrySet()) {
            RouteStep key = entry.getKey();
            BubbleTip tip = createTip(key);
            tipsByItem.put(key, tip);
        }
    }

    private void showTipForIndex(int index) {
        hideSelectedTip();

        Route route = presenter.getRouteResult().getValue();

        if (route != null && route.getFirstLeg() != null) {
            List<RouteStep> steps = route.getFirstLeg().getSteps();
            // The index is one past the matched segment, so after the last segment it equals the
            // step count and nothing is shown.
            if (index >= steps.size()) {
                return;
            }

            RouteStep step = steps.get(index);
            // Only non-main-way steps get a selectedTip, since main-way steps are tracked in
            // tipsByItem.
            if (!step.isMainWay()) {
                selectedTip = createTip(step);
            }

        }
    }

    public void attach(MapController mapView) {
        // A second attach, or a null map, is ignored, so the state stream is subscribed only once.
        if (attached || mapView == null) {
            return;
        }

        attached = true;
        this.mapView = mapView;
        this.disposable = presenter.getState().subscribe(this::onStateChanged);
    }

    public void detach() {
        if (!attached) {
            return;
        }

        attached = false;

        mapView = null;

        // mapView is already null here, so any createTip call from now on returns null instead of
        // adding to the map.
        hideTips();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private BubbleTip createTip(RouteStep step) {
        if (mapView == null || step == null) {
            return null;
        }

        String name = step.getStreetName();
        if (name == null || name.isEmpty()) {
            return null;
        }

        double distance = step.getDistance();
        List<GeoPoint> listOfPoints = step.getPoints();
        // This fraction is passed to pointAlongPath together with the step length. Steps longer
        // than 90 get 30/distance, so 300 gives 0.1 and 150 gives 0.2. Steps of 90 or less use 0.2
        // directly.
        double distanceFromEndOfStep = 90 < distance ? 30 / distance : 0.2;
        GeoPoint location = GeoUtils.pointAlongPath(listOfPoints,
                distance,
                distanceFromEndOfStep);

        // The returned tip is stored by the caller so it can be removed from the map later.
        return mapView.addBubbleTip(
                LocationConverter.geoJsonToLatLngNonNull(location),
                name,
                13,
                R.color.route_color,
                R.color.route_dark_color,
                false);
    }

    private void hideAllTips() {
        for (Map.Entry<RouteStep, BubbleTip> entry : tipsByItem.entrySet()) {
            BubbleTip bubbleTip = entry.getValue();
            if (bubbleTip != null) {
                bubbleTip.remove();
            }
        }
    }

    private void hideSelectedTip() {
        if (selectedTip == null) {
            return;
        }

        selectedTip.remove();
        selectedTip = null;
    }

    private void subscribe() {
        // onStateChanged runs on every state emission while the state stays in range, so this
        // guard stops duplicate route and stop subscriptions. After unsubscribe clears the set,
        // the guard passes again.
        if (disposables.size() >= 1) {
            return;
        }

        disposables.add(
                presenter.getRouteResult().subscribe(this::onRouteChanged)
        );

        disposables.add(
                presenter.getStopInfo()
                .asObservable()
                .distinctUntilChanged(RouteTracker.MatchResult::getSegmentIndex)
                .map(RouteTracker.MatchResult::getSegmentIndex)
                .subscribe(this::onPageSelected)
        );
    }

    private void unsubscribe() {
        disposables.clear();
    }

    private void onRouteChanged(Route route) {
        if (route == null || route.getFirstLeg() == null) {
            return;
        }

        hideAllTips();
        // The map is emptied after its tips are removed, so steps from the previous route do not
        // linger as keys.
        tipsByItem.clear();

        int index = 0;

        RouteTracker.MatchResult selectedMatchResult = presenter.getStopInfo().getValue();
        if (selectedMatchResult != null) {
            // Candidates start after the matched segment: segment index 2 makes step 3 the first.
            // With no match, every step from 0 is considered.
            index = selectedMatchResult.getSegmentIndex() + 1;
        }

        List<RouteStep> items = route.getFirstLeg().getSteps();
        int size = items.size();

        if (index >= size) {
            return;
        }

        for (; index < size; index++) {
            RouteStep item = items.get(index);
            if (item.isMainWay()) {
                // A null value marks the step as wanted. refreshTips then creates its tip, or
                // leaves it null when tips should not show.
                tipsByItem.put(item, null);
            }
        }
        refreshTips();
    }

    private void onPageSelected(int index) {

        if (!shouldShowTips()) {
            hideSelectedTip();
            return;
        }

        // Uses the same one-step offset as onRouteChanged, so segment 4 selects step 5.
        index++;

        updateTipsAround(index);

        showTipForIndex(index);

    }

    private void updateTipsAround(final int currentStepIndex) {

        Route route = presenter.getRouteResult().getValue();

        if (!shouldShowTips() || route == null || route.getFirstLeg() == null) {
            return;
        }

        List<RouteStep> steps = route.getFirstLeg().getSteps();

        if (currentStepIndex >= steps.size()) {
            return;
        }

        // subList excludes its end, so only steps before currentStepIndex are treated as passed.
        // Their tips are removed and their keys dropped, leaving only upcoming steps in the map.
        List<RouteStep> currentStepAndPrevious = steps.subList(0, currentStepIndex);

        for (RouteStep item : currentStepAndPrevious) {
            if (!item.isMainWay()) {
                continue;
            }

            BubbleTip tip = tipsByItem.get(item);

            if (tip != null) {
                tip.remove();
            }

            tipsByItem.remove(item);
        }

        List<RouteStep> remainingSteps = steps.subList(currentStepIndex, steps.size());

        for (RouteStep item : remainingSteps) {
            // Keys already present are skipped, including those holding a null tip. This avoids
            // duplicating existing tips, and a tip that failed earlier is not retried here.
            if (!item.isMainWay() || tipsByItem.containsKey(item)) {
                continue;
            }

            BubbleTip tip = createTip(item);
            tipsByItem.put(item, tip);
        }
    }

    private void onStateChanged(Integer state) {

        if (shouldShowTips()) {
            subscribe();
        } else {
            hideTips();
        }
    }

    private void hideTips() {
        hideSelectedTip();
        hideAllTips();
        unsubscribe();
    }
}
