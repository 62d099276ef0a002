/*
 * Holds the state of the add-event control: observable flags for the layout, and the outcome of
 * submit clicks. The constructor subscribes to route state, the navigation manager's callback, the
 * GPS flag and the network flag, and onCleared removes all four. A submit click either finishes an
 * in-progress submit or checks location, then login, before notifying listeners. Three handlers on
 * the constructing thread's looper drive isSubmitting. After the navigation callback it turns true
 * at 500 ms and false at 10 s. Any finish path cancels the 10 s clear and clears it 500 ms later.
 * The constructing thread must have a Looper.
 */
package ir.galnemex.daal.screens.dashboard.layouts.add_event;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.os.Handler;
import android.os.Looper;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.event.EventTypeCache;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.AccidentalSpeedListener;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;

public class AddEventViewModel extends LifeCycleAwareViewModel<AddEventListener> {

    /**
     * Layout-facing flags: updateAddEnabled drives isLoading, route state drives isAddEnabled,
     * network and cached event types drive canSubmit, and the timers below drive isSubmitting.
     */
    public final ObservableBoolean
            isLoading = new ObservableBoolean(false),
            isRefreshing = new ObservableBoolean(false),
            isSubmitting = new ObservableBoolean(false),
            canSubmit = new ObservableBoolean(false),
            isAddEnabled = new ObservableBoolean(true);

    /**
     * handler holds the 10-second clear, resetHandler the 500 ms set, and dismissHandler the 500
     * ms clear. removeCallbacks only removes callbacks posted through the same handler, so
     * cancelling one of these timers leaves the others pending.
     */
    private final Handler
            handler = new Handler(Looper.myLooper()),
            resetHandler = new Handler(Looper.myLooper()),
            dismissHandler = new Handler(Looper.myLooper());
    /**
     * Shared by the 10-second timeout and the 500 ms reset; whichever runs second just sets false
     * again.
     */
    private final Runnable resetRunnable = () -> clearSubmitting();
    private final Runnable enableRunnable = () -> enableSubmitting();
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final Observable.OnPropertyChangedCallback gpsListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateAddEnabled();
        }
    };

    /**
     * Registered on the navigation manager in bindListeners and replaced with null in
     * unbindListeners.
     */
    private final AccidentalSpeedListener refreshListener = () -> onNetworkRestored();

    private final Observable.OnPropertyChangedCallback permissionListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateSubmitEnabled();
        }
    };

    private NavigationManager navigationManager;
    private RouteState routeState;
    private LastLocation lastLocation;
    private UserStore session;
    private AnalyticsTracker analytics;
    private ObservableBoolean gpsEnabled;
    private ObservableBoolean networkState;

    public AddEventViewModel(NavigationManager navigationManager, RouteState routeState, LastLocation lastLocation, UserStore session, AnalyticsTracker analytics, ObservableBoolean gpsEnabled, ItemCountWatcher itemCountWatcher) {

        this.navigationManager = navigationManager;
        this.routeState = routeState;
        this.lastLocation = lastLocation;
        this.session = session;
        this.analytics = analytics;
        this.gpsEnabled = gpsEnabled;
        // Only the watcher's visibility observable is kept; permissionListener observes it to
        // recompute canSubmit.
        this.networkState = itemCountWatcher.getVisibility();

        bindListeners();

    }

    /**
     * Example: a callback at t=0 posts set-true at 500 ms and clear at 10 000 ms, so isSubmitting
     * is true from 0.5 s to 10 s unless a finish path clears it sooner. A second callback cancels
     * and restarts both timers rather than stacking them.
     */
    private void onNetworkRestored() {
        scheduleTimeout();
        scheduleEnable();
    }

    private void bindListeners() {

        // Each route-state emission recomputes isAddEnabled and isLoading; the disposable is kept
        // so onCleared can end the subscription.
        disposables.add(routeState.getState().subscribe(this::onVersionChanged));
        navigationManager.setAccidentalListener(refreshListener);
        gpsEnabled.addOnPropertyChangedCallback(gpsListener);
        networkState.addOnPropertyChangedCallback(permissionListener);

    }

    /**
     * EventTypeCache has no change callback here, so canSubmit is refreshed only on attach and on
     * network flag changes.
     */
    public void attach(AddEventListener listener) {
        super.addListener(listener);
        updateSubmitEnabled();
    }

    public void detach(AddEventListener listener) {
        super.removeListener(listener);
    }

    @Override
    protected void onCleared() {
        // Removes the four registrations from bindListeners so the shared observables and the
        // navigation manager stop calling into a cleared view model.
        unbindListeners();
        super.onCleared();
    }

    private void unbindListeners() {
        disposables.clear();
        navigationManager.setAccidentalListener(null);
        gpsEnabled.removeOnPropertyChangedCallback(gpsListener);
        networkState.removeOnPropertyChangedCallback(permissionListener);
    }

    /**
     * While submitting, a click only finishes the submit. Otherwise nothing happens unless adding
     * is enabled and event types are cached. Missing location is checked before login: with no
     * location and no user, only onLocationRequired fires.
     */
    public synchronized void onSubmitClicked() {

        if (isSubmitting.get()) {
            finishSubmit();
        } else if (isAddEnabled.get() && EventTypeCache.hasTypes()) {
            // Read only for the analytics label, so a state of 3 is logged as v3_3.
            Integer state = routeState.getState().getValue();

            if (lastLocation.getLocation() == null) {
                analytics.logFirebaseEventWithStrings("event_start_adding", new String[]{"state", "success"}, new String[]{"v3_" + state, "false"});
                notifyLocationRequired();
            } else if (!session.hasUser()) {
                // A login failure both reports an error string and asks for login, while a
                // location failure logs a false analytics event and shows no error.
                showError(R.string.event_need_to_login);
                notifyLoginRequired();
            } else {
                analytics.logFirebaseEventWithStrings("event_start_adding", new String[]{"state", "success"}, new String[]{"v3_" + state, "true"});
                notifySubmitted();
            }
        }

    }

    /**
     * Replaces the pending 10-second clear with a 500 ms one, so every finish path ends the
     * submitting state shortly afterwards.
     */
    private void finishSubmit() {
        cancelTimeout();
        scheduleReset();
    }

    private void clearSubmitting() {
        isSubmitting.set(false);
    }

    private void showError(int resourceId) {
        for (AddEventListener listener : getListeners()) {
            listener.onError(resourceId);
        }
    }

    private void notifySubmitted() {

        for (AddEventListener listener : getListeners()) {
            listener.onSubmitted();
        }

    }

    private void notifyLoginRequired() {

        for (AddEventListener listener : getListeners()) {
            listener.onLoginRequired();
        }

    }

    private void notifyLocationRequired() {

        for (AddEventListener listener : getListeners()) {
            listener.onLocationRequired();
        }

    }

    public void onDismissClicked() {
        finishSubmit();
    }

    /**
     * The emitted value is not used; the state is queried again from routeState.
     */
    private void onVersionChanged(Integer state) {
        // adding is disabled while the route is in state code 5
        isAddEnabled.set(!routeState.isInState(new int[]{5}));
        updateAddEnabled();
    }

    private void setLoading(boolean value) {
        isLoading.set(value);
    }

    public void showRefresh() {
        isRefreshing.set(true);
    }

    public void hideRefresh() {
        finishSubmit();
        isRefreshing.set(false);
    }

    private void updateAddEnabled() {
        // isLoading becomes true only when the route is not in state 0 and GPS is on; it is called
        // on route emissions and on GPS flag changes.
        setLoading(!routeState.isInState(new int[]{0}) && gpsEnabled.get());
    }

    /**
     * Finishes any in-progress submit before notifying listeners, then logs the same event to both
     * trackers.
     */
    public void onAutoReport() {

        finishSubmit();

        for (AddEventListener listener : getListeners()) {
            listener.onAutoReport();
        }

        analytics.logFirebaseEvent("auto_report_traffic_report");
        analytics.logAmplitudeEvent("auto_report_traffic_report");

    }

    public void onDismissed() {
        finishSubmit();
    }

    private void scheduleTimeout() {
        cancelTimeout();
        // 10 * 1000 is 10 000 ms; cancelling first makes repeated calls restart the timeout
        // instead of queueing two.
        handler.postDelayed(resetRunnable, 10 * 1000);
    }

    private void cancelTimeout() {
        handler.removeCallbacks(resetRunnable);
    }

    private void enableSubmitting() {
        isSubmitting.set(true);
    }

    private void cancelDelayedEnable() {
        resetHandler.removeCallbacks(enableRunnable);
    }

    private void scheduleEnable() {
        cancelDelayedEnable();
        resetHandler.postDelayed(enableRunnable, 500);
    }

    private void scheduleReset() {
        cancelReset();
        dismissHandler.postDelayed(resetRunnable, 500);
    }

    private void cancelReset() {
        dismissHandler.removeCallbacks(resetRunnable);
    }

    private void updateSubmitEnabled() {
        // Example: network true but no cached event types gives false.
        canSubmit.set(networkState.get() && EventTypeCache.hasTypes());
    }
}
