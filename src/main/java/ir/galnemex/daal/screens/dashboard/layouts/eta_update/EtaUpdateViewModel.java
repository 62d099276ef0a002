/*
 * Periodically refreshes ETA data while the route state is anything but 0. Each tick of a shared
 * main-thread interval asks the first attached view to start a route request. Loaded edges become
 * route alerts on the NavigationManager, and a 404 error instead pushes the first leg's step names
 * to every view with a silent callback. The NavigationManager also calls back here to show an ETA
 * toast, which appears only while refreshing is on.
 */
package ir.galnemex.daal.screens.dashboard.layouts.eta_update;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.EtaUpdateListener;
import ir.galnemex.daal.components.directions.RouteInformListener;
import ir.galnemex.daal.components.directions.RouteRequestCallback;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.sound.SoundAlerts;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.geo.Route;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class EtaUpdateViewModel extends LifeCycleAwareViewModel<EtaUpdateView> {

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Built lazily once by getRefreshObservable and reused for every later subscription made by
     * this instance.
     */
    private volatile Observable etaRefreshObservable = null;
    private NavigationManager etaRepository;
    private RouteState dashboardController;
    private SoundAlerts toastManager;
    private ConfigurationManager remoteConfig;
    private AnalyticsTracker analyticsTracker;
    /**
     * Non-null only while a tick subscription exists; startRefreshing subscribes only when this is
     * null, so repeated starts never add a second timer.
     */
    private volatile io.reactivex.disposables.Disposable refreshSubscription;
    private final EtaUpdateListener toastObserver = this::showEtaToast;
    private final RouteInformListener etaUpdateObserver = this::pushEtaUpdate;
    /**
     * Used for periodic requests: loaded edges become route alerts, an error code of 404 falls
     * back to pushing step names, and every other code is ignored.
     */
    private final RouteRequestCallback etaListener = new RouteRequestCallback() {
        @Override
        public void onRoutesLoaded(List<EdgeInfo> list) {
            notifyEtaList(list);
        }

        @Override
        public void onError(int i) {
            if (i != 404) {
                return;
            }
            pushEtaUpdate(true);
        }
    };
    /**
     * Passed to views by pushEtaUpdate(true); it forwards loaded edges like etaListener but
     * ignores every error, so a failing silent update cannot trigger another push.
     */
    private final RouteRequestCallback silentEtaListener = new RouteRequestCallback() {
        @Override
        public void onRoutesLoaded(List<EdgeInfo> list) {
            notifyEtaList(list);
        }

        @Override
        public void onError(int i) {
        }
    };
    private boolean isVisible = true;
    /**
     * True between startRefreshing and stopRefreshing; showEtaToast shows nothing while it is
     * false.
     */
    private volatile boolean isRefreshing = false;
    private final Consumer refreshObserver = this::onRefreshTick;

    public EtaUpdateViewModel(NavigationManager routeRequests,
                              RouteState dashboardController,
                              SoundAlerts toastManager,
                              ConfigurationManager remoteConfig,
                              AnalyticsTracker analyticsTracker) {
        etaRepository = routeRequests;
        this.dashboardController = dashboardController;
        this.toastManager = toastManager;
        this.remoteConfig = remoteConfig;
        this.analyticsTracker = analyticsTracker;
        subscribeToPermissions();
    }

    /**
     * Runs when the NavigationManager reports an ETA update; the message goes to every view, but
     * the sound and the with-sound event name apply only when withSound is true, and the chosen
     * name is logged to both analytics backends.
     */
    private void showEtaToast(boolean withSound) {
        if (!isRefreshing) {
            return;
        }
        List<EtaUpdateView> views = getViews();
        for (EtaUpdateView view : views) {
            view.showMessage(R.string.eta_update_toast_text);
        }
        String event;
        if (withSound) {
            toastManager.playEvent("ETA_UPDATE");
            event = "show_eta_update_toast_message_with_sound";
        } else {
            event = "show_eta_update_toast_message";
        }
        analyticsTracker.logAmplitudeEvent(event);
        analyticsTracker.logFirebaseEvent(event);
    }

    private void notifyEtaList(List<EdgeInfo> list) {
        etaRepository.setRouteAlerts(list);
    }

    /**
     * Reads the current route; when the route or its first leg is missing nothing happens. The
     * silent flag chooses silentEtaListener, otherwise a null callback is passed to updateEta.
     */
    private synchronized void pushEtaUpdate(boolean silent) {
        Route route = dashboardController
                .getRouteResult().getValue();
        if (route != null && route.getFirstLeg() != null) {
            List<EtaUpdateView> views = getViews();
            for (EtaUpdateView view : views) {
                view.updateEta(silent ? silentEtaListener : null, route.getFirstLeg().getStepNames());
            }
        }
    }

    private void onRefreshTick(Object tick) {
        requestEtaUpdate();
    }

    /**
     * Only the first attached view starts the request, so with several views the request runs once
     * per tick rather than once per view; with none attached the tick is dropped.
     */
    private void requestEtaUpdate() {
        if (!isVisible || getViews().isEmpty()) {
            return;
        }
        EtaUpdateView view = getViews().get(0);
        view.showEtaListener(etaListener);
    }

    @Override
    public void addView(EtaUpdateView view) {
        super.addView(view);
    }


    @Override
    public void removeView(EtaUpdateView view) {
        super.removeView(view);
    }


    /**
     * Disposes the state subscription and the timer before the base class tears down, so later
     * ticks and state changes are no longer delivered.
     */
    @Override
    protected void onCleared() {
        releaseResources();
        super.onCleared();
    }

    /**
     * Called once from the constructor: subscribes to route state and registers this instance's
     * toast and route-inform listeners with the NavigationManager.
     */
    private void subscribeToPermissions() {
        disposables.add(
                dashboardController.getState().subscribe(this::onPermissionChanged));
        etaRepository.setEtaListener(toastObserver);
        etaRepository.setRouteInformListener(etaUpdateObserver);
    }

    private void releaseResources() {
        disposables.clear();
        stopRefreshing();
    }

    /**
     * The emitted value is ignored and the current state is checked again: state 0 stops the
     * timer, any other state starts it.
     */
    private void onPermissionChanged(Integer state) {
        boolean shouldRefresh = !dashboardController.isInState(new int[]{0});
        if (!shouldRefresh) {
            stopRefreshing();
        } else {
            startRefreshing();
        }
    }

    /**
     * A second call while subscribed neither adds another timer nor changes any state.
     */
    private synchronized void startRefreshing() {
        if (refreshSubscription == null) {
            refreshSubscription = getRefreshObservable().subscribe(refreshObserver);
        }
        if (!isRefreshing) {
            isRefreshing = true;
        }
    }

    /**
     * Disposes the timer only if it is live and clears the field so the next startRefreshing
     * subscribes again.
     */
    private synchronized void stopRefreshing() {
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
            refreshSubscription = null;
        }
        if (isRefreshing) {
            isRefreshing = false;
        }
    }

    /**
     * Uses double-checked creation, and the period is read from configuration only once, so later
     * configuration changes do not alter an existing timer. Example: a period of 30 gives a first
     * tick 30 seconds after subscribing and another every 30 seconds, each delivered on the main
     * thread.
     */
    private Observable getRefreshObservable() {
        if (etaRefreshObservable == null) {
            synchronized (EtaUpdateViewModel.class) {
                if (etaRefreshObservable == null) {
                    int secondsDelay = remoteConfig.getConfiguration().getEtaRefreshPeriod();
                    etaRefreshObservable =
                            Observable.interval(secondsDelay, TimeUnit.SECONDS)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                    .share();
                }
            }
        }
        return etaRefreshObservable;
    }

    public void enableEtaUpdates(){
      isVisible = true;
    }

    public void disableEtaUpdates(){
        isVisible = false;
    }
}
