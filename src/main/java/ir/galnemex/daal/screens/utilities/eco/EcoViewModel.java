/*
 * Drives the eco screen from the route state. It subscribes to the state, duration, destination
 * and distance streams and turns them into observable fields for the progress bars, the arrival
 * time and a banner. The banner shows the next maneuver, an upcoming traffic event, or an
 * off-route warning. A traffic event owns the banner while isVisible is true; when it turns false,
 * a property callback redraws the maneuver. Resource-based text is only produced while an EcoView
 * is attached, which is why onViewAttached re-reads every current value.
 */
package ir.galnemex.daal.screens.utilities.eco;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.disposables.CompositeDisposable;
import ir.galratix.app.R;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.directions.RouteIconResolver;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.directions.StepTextResolver;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;

import java.util.List;

public class EcoViewModel extends LifeCycleAwareViewModel<EcoView> {
    /**
     * True while a traffic event occupies the banner. A 5 second timer clears it, and
     * onPropertyChangedCallback watches every change.
     */
    public final ObservableBoolean isVisible = new ObservableBoolean(false);

    public final ObservableBoolean isOffRoute = new ObservableBoolean(false);
    public ObservableInt timeRemaining;

    public final ObservableInt progressPercent = new ObservableInt(0);
    public final ObservableInt progressPercentSecondary = new ObservableInt(0);

    public final ObservableField<String> distanceText = new ObservableField<String>("");
    public final ObservableField<Drawable> iconDrawable = new ObservableField();
    public final ObservableField<String> titleText = new ObservableField<String>("");

    public final ObservableField<String> statusText = new ObservableField<String>("");
    public final ObservableField<String> subtitleText = new ObservableField<String>("");

    public final ObservableBoolean isAlertVisible = new ObservableBoolean(false);

    /**
     * Distance recorded when the state enters 3; it is the full length used for
     * progressPercentSecondary.
     */
    private int maxDistance;
    private NavigationEvent currentRoute = null;
    private TrafficEvent currentEvent = null;

    private List<TrafficEvent> routeEvents = null;
    private final Handler handler = new Handler(Looper.myLooper());
    /**
     * After its delay it notifies every attached view, which in EcoFragment ends with a return to
     * the dashboard.
     */
    private final Runnable hideAlertTask = () -> notifyViewsUpdate();
    private CountDownTimer countDownTimer = null;

    private RouteState locationSource;
    private CalendarProvider helper;
    private PowerSaveController settingsSource;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public EcoViewModel(RouteState locationSource, PowerSaveController settingsSource, CalendarProvider helper) {
        this.locationSource = locationSource;
        this.helper = helper;
        this.settingsSource = settingsSource;
        this.timeRemaining = settingsSource.getPowerSource();

        // Mode 1 is held for the view model's whole life and reset to 0 in onCleared.
        settingsSource.setPowerSaveMode(1);

        updateFromRouteState();
        subscribeToLiveData();
    }

    /**
     * Keeps a single timer. An existing one is cancelled and restarted, so each new event alert
     * gets a full 5 seconds before isVisible is cleared.
     */
    private void startAlertTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            countDownTimer = new CountDownTimer(5000, 5000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    isVisible.set(false);
                }

            }.start();
        }
    }

    private void stopAlertTimer() {
        if (countDownTimer == null) {
            return;
        }
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Runs only in state 3 with a known distance. That distance becomes both maxDistance and the
     * current value, so secondary progress starts at 0.
     */
    private void updateFromRouteState() {
        Integer distanceMeters = locationSource.getDistanceMeters().getValue();
        if (distanceMeters != null && locationSource.isInState(3)) {
            maxDistance = distanceMeters;
            updateProgress(distanceMeters);
        }
    }

    private void cancelHideAlert() {
        handler.removeCallbacks(hideAlertTask);
    }

    private void scheduleHideAlert() {
        // Removing first keeps at most one pending hide task, so each call moves the hide to 3
        // seconds after that call.
        cancelHideAlert();
        handler.postDelayed(hideAlertTask, 3000);
    }

    @Override
    public void onViewAttached(EcoView view) {
        super.onViewAttached(view);
        // Fields that need a view may have been skipped while none was attached, so every current
        // value is read again.
        refreshFromLocation();
    }

    private void refreshFromLocation() {
        updateTimeRemaining(locationSource.getDurationSeconds().getValue());
        onDestinationChanged(locationSource.getDestination().getValue());
        onRouteStateChanged(null);
    }

    @Override
    public void onViewDetached(EcoView view) {
        super.onViewDetached(view);
    }

    @Override
    protected void onCleared() {
        unsubscribeFromLiveData();
        stopAlertTimer();
        cancelHideAlert();
        settingsSource.setPowerSaveMode(0);
        super.onCleared();
    }

    private void updateProgress(Integer meters) {
        if (meters == null) {
            return;
        }
        // Share of maxDistance already covered. With maxDistance 2000 and 500 left, (2000 - 500) /
        // 2000 * 100 gives 75. A result outside 0 to 100, for example when meters exceeds
        // maxDistance, is ignored.
        int progressSecondary = (int) (((double) (maxDistance - meters) / (double) maxDistance) * 100);
        if (isValidPercent(progressSecondary)) {
            progressPercentSecondary.set(progressSecondary);
        }
    }

    private void updateTimeRemaining(Integer seconds) {
        if (seconds == null) {
            return;
        }
        // The arrival text needs no view. The remaining-duration text is set only when a view is
        // attached.
        String arrivalTime = TimeUtils.formatTime(seconds, helper.now());
        statusText.set(arrivalTime);

        if (getViews().isEmpty()) {
            return;
        }
        subtitleText.set(getViews().get(0).getStringResource(seconds));
    }

    private void onDestinationChanged(LatLng value) {
        // Nothing refreshes in states 0 and 5. The passed destination is unused; only the route
        // state's steps and route are read.
        if (locationSource.isInState(0, 5)) {
            return;
        }
        routeEvents = locationSource.getSteps();
        updateCurrentRoute();

        updateDistanceProgress();
        checkRouteEvents();
    }

    private synchronized void checkRouteEvents() {
        if (routeEvents == null || routeEvents.size() == 0) {
            return;
        }

        // Iterate through order steps and stop when find first step
        for (TrafficEvent event : routeEvents) {
            if ("destination".equals(event.getUid())) {
                continue;
            }
            // An event qualifies when its maxDistance is strictly between 30 and 410 and the
            // current route distance is at least 600. An event of 250 with a route distance of 800
            // shows the alert. With 500, every event fails and the loop falls through to hiding
            // the banner.
            if (event.getMaxDistance() > 30 && event.getMaxDistance() < 410) {
                Double currentDistance = currentRoute != null ? currentRoute.getDistance() : null;
                if (currentRoute != null && currentDistance != null && currentDistance >= 600.0) {
                    showEventAlert(event);
                    return;
                }
            }
        }

        isVisible.set(false);
    }


    private void showEventAlert(TrafficEvent step) {
        if (step == null) {
            return;
        }
        LogManager.logDebug("showEventAlert: " + step.getEventType() + " distance: " + step.getMaxDistance());
        if (getViews().size() == 0) {
            isVisible.set(false);
            return;
        }

        EcoView view = getViews().get(0);

        // Same event: only refresh the remaining distance
        if (step.equals(currentEvent)) {
            // For the same event only the distance is refreshed, and the timer is not restarted.
            // Once the timer has hidden the banner, that event stays hidden until another event
            // replaces currentEvent.
            if (isVisible.get())
                distanceText.set(view.getFormattedString(R.string.meter_remains, roundDistance(step)));
            return;
        }

        // Full update for new events
        String eventType = step.getEventType();
        // The returned value is used as the title's string resource id. Zero or less means the
        // event type is unknown, so the banner is hidden.
        int stringResId = view.getIconResource(eventType);

        if (stringResId <= 0) {
            LogManager.logDebug("can not found the name");
            isVisible.set(false);
            return;
        }
        currentEvent = step;
        String title = view.getString(stringResId);

        int icon = view.getIdentifier(step.getEventType());
        Drawable image = view.getDrawable(icon);

        isVisible.set(true);
        startAlertTimer();
        distanceText.set(view.getFormattedString(R.string.meter_remains, roundDistance(step)));
        titleText.set(title);
        iconDrawable.set(image);
    }


    private int roundDistance(TrafficEvent step) {
        // Rounds to whole meters and clamps negatives to 0: 249.6 gives 250, and -3.2 gives 0.
        long roundDistance = Math.round(step.getMaxDistance());
        if (roundDistance < 0) {
            roundDistance = 0;
        }
        return (int) roundDistance;
    }


    private synchronized void updateCurrentRoute() {
        currentRoute = locationSource.getNavigationRoute().getValue();
        updateRouteInfo();
    }

    private synchronized void updateRouteInfo() {
        // While an event alert is visible the maneuver is not drawn, so the alert's text is kept.
        // It is redrawn when isVisible turns false.
        if (isVisible.get() || getViews().isEmpty() || currentRoute == null) {
            return;
        }

        EcoView view = getViews().get(0);

        titleText.set(StepTextResolver.getStepText(currentRoute));
        iconDrawable.set(view.getDrawable(RouteIconResolver.getIcon(currentRoute.getType())));

        distanceText.set(view.getRouteDistanceText(currentRoute));
    }

    private void updateDistanceProgress() {
        synchronized (EcoViewModel.this) {
            RouteStep routeSummary = locationSource.getRouteSummary();
            if (currentRoute == null || routeSummary == null || currentRoute.getDistance() == null) {
                return;
            }

            int currentRouteDistanceMeters = currentRoute.getDistance().intValue();
            // Applies only within 600 of the current step, with a base equal to the route summary
            // distance capped at 600. With a summary of 1500 and 450 left, 100 - (600 - 450) / 600
            // * 100 gives 75.
            if (currentRouteDistanceMeters <= 600) {
                int routeDistanceMeters = Math.min((int) routeSummary.getDistance(), 600);
                // Set before the percentage is checked, so it stays true even when the progress is
                // rejected. For example, a summary of 300 with 450 left gives 150, which is
                // rejected.
                isOffRoute.set(true);
                int progress = 100 - (int) ((double) (routeDistanceMeters - currentRouteDistanceMeters) / (double) routeDistanceMeters * 100);
                if (isValidPercent(progress)) {
                    progressPercent.set(progress);
                }
            } else {
                isOffRoute.set(false);
            }
        }
    }

    private void subscribeToLiveData() {
        // Each stream feeds the same handler that refreshFromLocation calls. Every subscription
        // goes into disposables so onCleared can end them together.
        disposables.add(locationSource.getState().subscribe(val -> {
            onRouteStateChanged(val);
        }));

        disposables.add(locationSource.getDurationSeconds().subscribe(val -> {
            updateTimeRemaining(val);
        }));

        disposables.add(locationSource.getDestination().subscribe(val -> {
            onDestinationChanged(val);
        }));

        disposables.add(locationSource.getDistanceMeters().subscribe(val -> {
            updateProgress(val);
        }));


        isVisible.addOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    private void unsubscribeFromLiveData() {
        disposables.clear();
        isVisible.removeOnPropertyChangedCallback(onPropertyChangedCallback);
    }

    private final Observable.OnPropertyChangedCallback onPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // When the event alert is hidden outside states 0 and 5, the maneuver is fetched and
            // redrawn. In state 5 the off-route text stays in place.
            if (!isVisible.get() && !locationSource.isInState(0, 5)) {
                updateCurrentRoute();
            }
        }
    };

    private void onRouteStateChanged(Integer val) {
        boolean alertVisible = false;

        // The state comes from the stream's current value, not the argument. State 0 schedules the
        // 3 second hide task, state 3 resets the distance base, and state 5 shows the off-route
        // warning and hides the event alert. Other states only clear isAlertVisible.
        switch (locationSource.getState().getValue()) {
            case 0:
                scheduleHideAlert();
                break;
            case 3:
                updateFromRouteState();
                break;
            case 5:
                showOffRouteAlert();
                alertVisible = true;
                isVisible.set(false);
                isOffRoute.set(false);
                break;
        }

        isAlertVisible.set(alertVisible);
    }

    private void showOffRouteAlert() {
        if (getViews().isEmpty()) {
            return;
        }

        EcoView view = getViews().get(0);

        distanceText.set(view.getString(R.string.command_off_the_route_title));
        titleText.set(view.getString(R.string.command_off_the_route_body));
        iconDrawable.set(view.getDrawable(R.drawable.ic_danger));
    }

    private void notifyViewsUpdate() {
        for (EcoView view : getViews()) {
            view.onNavigationChanged();
        }
    }

    public void refreshViews() {
        notifyViewsUpdate();
    }

    private boolean isValidPercent(int value) {
        return value >= 0 && value <= 100;
    }


}
