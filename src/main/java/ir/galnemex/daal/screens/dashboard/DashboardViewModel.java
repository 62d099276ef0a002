/*
 * Drives the dashboard map screen by tying many injected managers to a single MapController and to
 * whichever DashboardView instances are attached. The constructor registers callbacks on
 * observable flags, settings, the charge state machine and the RxJava streams of routeState;
 * onCleared removes the same callback instances again. The map stays null until setupViewModel and
 * returns to null after releaseMap, so nearly every map step checks for null first and quietly
 * does nothing without it. attach and detach run once per view and add or remove listeners,
 * markers and overlays in matching pairs. Many view calls go only to the first attached view,
 * while broadcasts loop over every attached view.
 */
package ir.galnemex.daal.screens.dashboard;

import android.databinding.Observable;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableFloat;
import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.reactivex.disposables.CompositeDisposable;
import ir.galratix.app.R;
import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.PointOfInterest;
import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.battery.ChargeStateMachine;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.location.LocationConsumer;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.components.map.listeners.CameraChangeListener;
import ir.galnemex.daal.components.map.listeners.OnMapLoadedListener;
import ir.galnemex.daal.components.map.listeners.OnMapLongClickListener;
import ir.galnemex.daal.components.map.overlay.PicassoMarkerTarget;
import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.daal.components.offline.OfflineRegionManager;
import ir.galnemex.daal.components.restriction.DrivingRestrictionPresenter;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.DirectionsRequests;
import ir.galnemex.daal.components.directions.NavigationHost;
import ir.galnemex.daal.components.directions.NavigationView2;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.startup.StartUpActionsManager;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.configuration.CursorManager;
import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.components.bubbleTips.BubbleTipManager;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.models.Location;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.viewModel.LifeCycleAwareViewModel;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Route;
import ir.galnemex.geo.RouteStep;
import ir.galnemex.geo.TrafficEvent;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

/**
 * The view model of the dashboard screen.
 **/
public class DashboardViewModel extends LifeCycleAwareViewModel<DashboardView> {

	/**
	 * Injected connectivity flag. connectivityListener reacts when it changes, retryRouting reads
	 * it, and the search-on-map observer combines it with the user setting.
	 */
	public ObservableBoolean connected;

    private ActivityLocationSelector locationProvider;

    /**
     * Starts out true. updateCompassRotation sets it true only when the map tilt is exactly zero,
     * and onCompassButtonClick uses it to pick between recentring and resetting.
     */
    public final ObservableBoolean compassVisible = new ObservableBoolean(true);
    /**
     * While true, the active route is fitted on screen and the offline region UI is shown.
     * handleBackPress, checkRouteRecalculate and zoomIfPending all check it first.
     */
    public final ObservableBoolean offlineRegionPending = new ObservableBoolean(false);
    /**
     * Gates camera moves, map click listeners and the ads overlay. Turning it off cancels ads,
     * pathfinder requests and the current selection.
     */
    public final ObservableBoolean routePreviewMode = new ObservableBoolean(true);
    /**
     * Mirrors isInNavigationMode for data binding. updateNavigationFlag refreshes it after every
     * routeState change and on attach.
     */
    public final ObservableBoolean navigationMode = new ObservableBoolean(false);
    /**
     * Negated map tilt, written by updateCompassRotation.
     */
    public final ObservableFloat compassRotation = new ObservableFloat(0.0F);

    private RouteState routeState;

    private EventMarkers pathfinder;

    private OfflineRegionManager offlineRegionManager;

    /**
     * A different type from the offlineRegionManager field with the same simple name.
     * releaseResources only asks it to fetch.
     */
    private ir.galnemex.daal.components.configuration.OfflineRegionManager regionManager;

    private ConfigurationManager configurationManager;

    private VoiceManager voiceManager;

    private CursorManager cursorManager;

    public ObservableBoolean mapLocked;

    private NavigationManager routeManager;

    private RoutingApi routingApi;

    private LastLocation lastLocation;

    private AnalyticsTracker analytics;

    private PowerSaveController powerSaveController;

    private PoiManager poiManager;

    private PlacesStore placesStore;

    private DrivingRestrictionPresenter locationOverlay;

    /**
     * This indicates whether the map is following current location or arbitrary locations.
     **/
    public ObservableBoolean followingLocation;

    private BubbleTipManager bubbleTipManager;

    private AdsManager adsManager;

    private NavigationCameraController navigationCamera;

    private ChargeStateMachine chargeStateMachine;

	private SettingsStore settings;

    /**
     * Home, work and park labels come from placesStore. Any change to them rebuilds the label
     * markers through labelBinder.
     */
    private ObservableField<Labeled> homeLabel;

    private ObservableField<Labeled> workLabel;

    private ObservableField<Labeled> parkLabel;

    /**
     * Lets "map_moved_with_touch" be logged at most once during the lifetime of this view model.
     */
    private boolean movedByTouch = false;

    /**
     * The location the user picked. detach removes its marker but keeps this value, so
     * refreshSelectedLocation can place the pin again after the next attach or setupViewModel.
     */
    private LatLng selectedLocation;

    private Marker workMarker;

    /**
     * Pin drawn for selectedLocation. It is removed through clearSelectedMarker so that the map
     * drops it too.
     */
    private Marker selectedMarker;

    private Marker homeMarker;
    /**
     * Parking marker built by setParkMarker. It is compared by identity in markerClickListener and
     * by equals in infoWindowListener.
     */
    private Marker parkMarker;

    /**
     * Null until setupViewModel binds a controller, and set back to null by releaseMap.
     */
    private MapController map;

    /**
     * Set when requestRouteFetch could not run because the pathfinder or the steps were missing.
     * The next destination emission, through onLocationUpdated, tries again.
     */
    private boolean routeDirty = false;
    /**
     * True between enterRouteSelection and exitRouteSelection. It blocks updateCameraForMode and
     * stops the back button from recentring.
     */
    private boolean routeSelectionActive = false;
    /**
     * True from late in attach until detach. fitRouteBounds and the routePreviewMode callback do
     * nothing while it is false.
     */
    private boolean viewAttached = false;

    /**
     * Disposables.
     **/
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set when an offline region expires. attach checks it so that a view attached later still
     * gets the offline callbacks.
     */
    private boolean offlineInteractionPending = false;

    /**
     * Chooses between the first offline toast and the repeat toast. It is reset when connectivity
     * returns.
     */
    private boolean offlineToastShown = false;

    private ItemCountWatcher itemCountWatcher;

    private StartUpActionsManager startUpActionsManager;

    /**
     * On expiry, arms the offline-region prompt on every attached view.
     */
    private final OfflineRegionManager.OfflineRegionExpiredListener onOfflineRegionExpired = () -> setupOfflineRegion();

    /**
     * Registered as a camera-idle listener by attachCompassTarget, so the compass is updated after
     * each camera move settles.
     */
    private final CameraChangeListener compassListener = () -> resetCompassRotation();

    /**
     * These callbacks are kept in fields so that onCleared can remove exactly the instances it
     * registered.
     */
    private Observable.OnPropertyChangedCallback followListener;
    private Observable.OnPropertyChangedCallback labelBinder;
    private Observable.OnPropertyChangedCallback styleObserver;
    private Observable.OnPropertyChangedCallback displayObserver;
    private Observable.OnPropertyChangedCallback searchOnMapObserver;
    private Observable.OnPropertyChangedCallback sleepPreventer;
    private Observable.OnPropertyChangedCallback northLockListener;

    /**
     * Runs when the screen-dim flag of the power saver changes. It reapplies the camera mode and,
     * during navigation, moves the camera to the current position again.
     */
    private final Observable.OnPropertyChangedCallback onPowerChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (map != null) {
                navigationCamera.updateMode(map);
            }
            if (isInNavigationMode()) {
                updateCameraAndLocation();
            }
        }
    };

    /**
     * On reconnect, lets the next offline toast be the first-time message again and tells each
     * view it is online. Every change, online or offline, also refreshes the north-lock/search
     * state.
     */
    private final Observable.OnPropertyChangedCallback connectivityListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (connected.get()) {
                offlineToastShown = false;
                for (DashboardView v : getViews()) {
                    v.onBecameOnline();
                }
            }
            syncSearchOnMapState();
        }
    };

    /////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////  View model logic    /////////////////////////////////////////////
    /////////////////////////////////////////////////////////////////////////////////////////

    public DashboardViewModel(NavigationManager navigationManager,
                              ActivityLocationSelector locationProvider,
                              EventMarkers pathfinder,
							  SettingsStore settings,
                              PlacesStore placesStore,
                              PoiManager poiManager,
                              ir.galnemex.daal.components.configuration.OfflineRegionManager regionManager,
                              VoiceManager voiceManager,
                              AdsManager adsManager,
                              NavigationCameraController navigationCamera,
                              DrivingRestrictionPresenter locationOverlay,
                              RouteState routeState,
                              ConfigurationManager configurationManager,
                              RoutingApi routingApi,
                              LastLocation lastLocation,
                              AnalyticsTracker analytics,
                              ObservableBoolean connected,
                              StartUpActionsManager startUpActionsManager,
                              PowerSaveController powerSaveController,
                              ChargeStateMachine chargeStateMachine,
                              ObservableBoolean mapLocked,
                              ItemCountWatcher itemCountWatcher,
                              OfflineRegionManager offlineRegionManager,
                              CursorManager cursorManager,
                              BubbleTipManager bubbleTipManager) {
        this.locationProvider = locationProvider;
        this.routeManager = navigationManager;
        this.pathfinder = pathfinder;
		this.settings = settings;
        this.poiManager = poiManager;
        this.regionManager = regionManager;
        this.voiceManager = voiceManager;
        this.adsManager = adsManager;
        this.navigationCamera = navigationCamera;
        this.locationOverlay = locationOverlay;
        this.routeState = routeState;
        this.configurationManager = configurationManager;
        this.routingApi = routingApi;
        this.lastLocation = lastLocation;
        this.analytics = analytics;
		this.connected = connected;
        this.startUpActionsManager = startUpActionsManager;
        this.powerSaveController = powerSaveController;
        this.chargeStateMachine = chargeStateMachine;
        this.mapLocked = mapLocked;
        this.itemCountWatcher = itemCountWatcher;

        this.placesStore = placesStore;

        // followingLocation is the very observable exposed by itemCountWatcher. Every
        // itemCountWatcher.setVisible call therefore switches following on or off and fires
        // followListener when the value changes.
        followingLocation = itemCountWatcher.getVisibility();

        this.offlineRegionManager = offlineRegionManager;
        this.cursorManager = cursorManager;
        this.bubbleTipManager = bubbleTipManager;

        // power manager
        powerSaveController.getScreenDim().addOnPropertyChangedCallback(onPowerChanged);

        // labels
        homeLabel = placesStore.getHomeLabel();
        workLabel = placesStore.getWorkLabel();
        parkLabel = placesStore.getParkLabel();

        //offline region manager
        offlineRegionManager.setExpiredListener(onOfflineRegionExpired);

        // charge state machine
        chargeStateMachine.setListener(chargingListener);

        //navigation manager
        routeManager.setNavigationView(routeMapCallback);
        routeManager.setRoutingErrorListener(navigationLogger);

        // Android ObservableBoolean notifies only on real value changes, so this listener does not
        // fire on repeated sets of the same value.
        connected.addOnPropertyChangedCallback(connectivityListener);

        // When following starts, the offline-region preview is closed. The camera mode and
        // position are refreshed for either value.
        followingLocation.addOnPropertyChangedCallback(followListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (followingLocation.get()) {
                    offlineRegionPending.set(false);
                }
                updateCameraMode();
                updateCameraAndLocation();
            }
        });

        // label watchers
        labelBinder = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateMarkersFromLabels();
            }
        };
        // The same callback instance watches all three labels, so a change to any of them rebuilds
        // every label marker.
        homeLabel.addOnPropertyChangedCallback(labelBinder);
        workLabel.addOnPropertyChangedCallback(labelBinder);
        parkLabel.addOnPropertyChangedCallback(labelBinder);

        // live settings
        setupLiveSettings();

        // Ignored until a view is attached. Entering preview restarts the ads overlay, rebinds the
        // pathfinder, moves the camera and fits a pending route. Leaving preview stops those
        // requests and drops the selection. The camera zoom is updated in both cases.
        routePreviewMode.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (!viewAttached) {
                    return;
                }
                if (routePreviewMode.get()) {
                    updateRouteOverlay();
                    for (DashboardView v : getViews()) {
                        initView(v);
                    }
                    updateCameraAndLocation();
                    zoomIfPending();
                } else {
                    cancelRouteCalculation();
                    cancelPathRequest();

                    selectedLocation = null;
                    clearSelectedMarker();

                    // The park info window is hidden only if a park marker exists, and in that
                    // case park-preview centring is turned off too.
                    if (parkMarker != null) {
                        parkMarker.hideInfoWindow();
                        routePreviewActive = false;
                    }
                }
                updateCameraMode();
            }
        });

        // Turning on hides follow mode, fits the active route and passes its summary to the views
        // as the region name. Turning off hides the region UI.
        offlineRegionPending.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (offlineRegionPending.get()) {
                    itemCountWatcher.setVisible(false);
                    zoomToRoutePreview();

                    String name = routeManager.getActiveRoute().getSummary();
                    for (DashboardView v : getViews()) {
                        v.onOfflineRegionSelected(name);
                    }
                } else {
                    for (DashboardView v : getViews()) {
                        v.hideOfflineRegion();
                    }
                }
            }
        });

        // Bind view model streams
        bindViewModelStreams();
    }

    /**
     * Called from the camera-idle listener. itemCountWatcher.onPause runs before the compass is
     * read from the map tilt.
     */
    private void resetCompassRotation() {
        itemCountWatcher.onPause();
        updateCompassRotation();
    }

    /**
     * Used when charging starts. It restarts the ads overlay and binds the pathfinder to each
     * view; both steps check that charging is active.
     */
    private void refreshOnMapMode() {
        updateRouteOverlay();
        for (DashboardView v : getViews()) {
            initView(v);
        }
    }

    /**
     * Used when charging stops. It stops both the ads manager and the pathfinder.
     */
    private void clearRoutingAndSearch() {
        cancelRouteCalculation();
        cancelPathRequest();
    }

    /**
     * Hands each current view the callbacks for interacting with the offline region or dismissing
     * it. Both callbacks clear the pending flag.
     */
    private void setupOfflineRegion() {
        offlineInteractionPending = true;
        for (DashboardView v : getViews()) {
            v.setOfflineCallbacks(
                    this::onOfflineRegionInteraction,
                    this::onOfflineRegionDismiss
            );
        }
    }

    /**
     * Returns true to report the event as handled. Unlike a plain dismiss, it also tells each view
     * to close the offline-region UI.
     */
    private boolean onOfflineRegionInteraction() {
        clearOfflineInteraction();
        for (DashboardView v : getViews()) {
            v.onOfflineRegionDismissed();
        }
        return true;
    }

    private boolean onOfflineRegionDismiss() {
        clearOfflineInteraction();
        return true;
    }

    /**
     * Clears both the in-memory pending flag and the stored settings flag, so the prompt is not
     * armed again.
     */
    private void clearOfflineInteraction() {
        offlineInteractionPending = false;
        settings.setFlag("DAAL.OFFLINE_REGION.NOTIFY_HAD_INTERACTION", false);
    }

    /**
     * Reacts to each emission of routeState.getState. Null is ignored. The numeric states are
     * acted on as shown: 0 recentres, resets and stops routing, disables ads and shows search
     * again. 1 and 2 only reset route state. 5 recentres. Other values skip the switch.
     */
    private void handleNavigationState(Integer state) {
        if (state == null) {
            return;
        }
        switch (state) {
            case 0:
                updateCameraAndLocation();
                resetRouteState();
                stopRouting();
                adsManager.disable();
                // The search, hidden while a route was fitted, comes back with the plain dashboard.
                notifyViewsSearch(true);
                break;
            case 1:
            case 2:
                resetRouteState();
                break;
            case 5:
                updateCameraAndLocation();
                break;
        }

        // Every state other than 0 counts as navigation here, so ads are enabled after the switch
        // even for states 1, 2 and 5.
        if (isInNavigationMode()) {
            adsManager.enable();
        }

        updatePreventSleep();
        updateNavigationFlag();
        syncSearchOnMapState();
    }

    /**
     * navigationMode.set only notifies observers when the value actually changes.
     */
    private void updateNavigationFlag() {
        navigationMode.set(isInNavigationMode());
    }

    /**
     * A tapped POI is handled just like a long press at its position, plus an analytics event.
     */
    private void handlePoiClick(PointOfInterest poi) {
        setSelectedLocation(LocationConverter.mapLatLngToLatLng(poi.getPosition()));
        logEvent("poi_on_map_click");
    }

    /**
     * True while the park marker is the focus. setParkMarker uses it to centre on a rebuilt park
     * marker, and new selections or map taps clear it.
     */
    private volatile boolean routePreviewActive = false;

    /**
     * Clears any selected pin before showing the park info window, then moves the camera there
     * flat, with tilt 0, unless the marker has no position.
     */
    private void moveToParkMarker() {
        if (parkMarker == null) {
            return;
        }

        routePreviewActive = true;
        selectedLocation = null;
        clearSelectedMarker();

        parkMarker.showInfoWindow();

        ir.galratix.map.geometry.LatLng target = parkMarker.getPosition();
        if (target == null) {
            return;
        }
        moveCameraToLocation(LocationConverter.mapLatLngToLatLng(target), 0.0F);
    }

    /**
     * Offline, only a toast is shown. Online, the current selection, if any, is routed again
     * through cancelLocation.
     */
    public void retryRouting() {
		if (!connected.get()) {
            showOfflineToast();
            return;
        }

        if (selectedLocation != null) {
            cancelLocation(selectedLocation);
        }
    }

    /**
     * The first offline attempt after startup or reconnect shows offline_route_toast_message.
     * Later attempts show turn_on_internet_toast_message until connectivity flips back on.
     */
    private void showOfflineToast() {
        int toast;
        if (offlineToastShown) {
            toast = R.string.turn_on_internet_toast_message;
        } else {
            toast = R.string.offline_route_toast_message;
            offlineToastShown = true;
        }
        for (DashboardView v : getViews()) {
            v.showToast(toast);
        }
    }

    /**
     * The rotation is the negated tilt, and the compass shows only when signum(tilt) is zero.
     * Example: tilt 30 gives rotation -30 and hides the compass, while tilt 0 gives rotation 0 and
     * shows it.
     */
    private void updateCompassRotation() {
        if (map == null) {
            return;
        }

        float tilt = map.getTilt();
        compassRotation.set(-tilt);
        compassVisible.set(Math.signum(tilt) == 0.0F);
    }

    /**
     * Resets the zoom level to 0 and then handles the click like a touch pan, which leaves follow
     * mode while preview is on.
     */
    private void onCompassClick() {
        if (map == null) {
            return;
        }

        map.setZoomLevel(0.0F);
        logEvent("compass_click");
        onMapMovedByTouch();
    }

    /**
     * In navigation, or when the compass is visible, the button recentres on the user. Otherwise
     * it runs the compass reset.
     */
    public synchronized void onCompassButtonClick() {
        if (compassVisible.get() || isInNavigationMode()) {
            goToCurrentLocation();
        } else {
            onCompassClick();
        }
    }

    /**
     * Smaller padding ratio and max zoom than enterRouteSelection, which passes 0.0 and 0.6.
     */
    public void zoomToRoutePreview() {
        fitRouteBounds(0.15F, 0.25F);
    }

    /**
     * Does nothing until a view is attached, a map is bound and an active route exists. Follow
     * mode is turned off first, so the fitted view is not pulled back to the user.
     */
    private void fitRouteBounds(float paddingRatio, float maxZoom) {
        if (!viewAttached) {
            return;
        }

        if (map == null) {
            return;
        }

        Route route = routeManager.getActiveRoute();
        if (route == null) {
            return;
        }

        itemCountWatcher.setVisible(false);

        // Collects every point of every step of the first leg only. Each GeoPoint goes to the map
        // LatLng constructor with longitude first, then latitude.
        List<ir.galratix.map.geometry.LatLng> points = new ArrayList<>();
        for (RouteStep step : route.getFirstLeg().getSteps()) {
            for (GeoPoint point : step.getPoints()) {
                points.add(new ir.galratix.map.geometry.LatLng(point.getLongitude(), point.getLatitude()));
            }
        }
        // The search UI is hidden once the route has been drawn; handleNavigationState in state 0
        // shows it again.
        map.drawPath(points, paddingRatio, maxZoom);
        notifyViewsSearch(false);
    }

    /**
     * The map zooms in only when preview mode and follow mode are both on; any other combination
     * zooms out.
     */
    private void updateCameraMode() {
        if (map == null) {
            return;
        }

        if (!routePreviewMode.get() || !followingLocation.get()) {
            map.zoomOut();
        } else {
            map.zoomIn();
        }
    }

    /**
     * The ads overlay starts only in preview mode, with a bound map and an ads manager, and only
     * while chargeStateMachine reports charging.
     */
    private void updateRouteOverlay() {
        if (!routePreviewMode.get()) {
            return;
        }

        if (map == null || adsManager == null) {
            return;
        }

        if (!chargeStateMachine.isCharging()) {
            return;
        }

        adsManager.start(map, mListener);
    }

    /**
     * Only stops the ads manager. The pathfinder is stopped separately by cancelPathRequest.
     */
    private void cancelRouteCalculation() {
        if (adsManager != null) {
            adsManager.stop();
        }
    }

    private void cancelPathRequest() {
        if (pathfinder != null) {
            pathfinder.stop();
        }
    }

    /**
     * Map listeners are attached after the flag is set, because attachMapListeners returns early
     * when preview mode is off.
     */
    void enableRoutePreview() {
        routePreviewMode.set(true);
        attachMapListeners();
    }

    /**
     * Map listeners are removed no matter what the flag is.
     */
    void disableRoutePreview() {
        routePreviewMode.set(false);
        detachMapListeners();
    }

    /**
     * Each observer is stored in a field so that onCleared can unregister it.
     */
    private void setupLiveSettings() {
        // North locking
        observeNorthLockSetting();

        // sleep prevention
        observePreventSleepSetting();

        // search on map
        observeSearchOnMap();

        // display setting
        observeRoutingState();

        // map style
        observeLocationUpdates();
    }

    /**
     * Registered on the map style setting. A style change reapplies the navigation camera mode.
     */
    private void observeLocationUpdates() {
        styleObserver = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateMapOverlays();
            }
        };
        settings.getMapStyleSetting().addOnPropertyChangedCallback(styleObserver);
    }

    /**
     * Registered on the display setting, which isFollowingLocation reads. A change reapplies the
     * zoom for the current speed.
     */
    private void observeRoutingState() {
        displayObserver = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateCameraForMode();
            }
        };
        settings.getDisplaySetting().addOnPropertyChangedCallback(displayObserver);
    }

    /**
     * Search mode is pushed to the views only when the setting is on and the device is connected;
     * the north-lock state uses the setting alone.
     */
    private void observeSearchOnMap() {
        searchOnMapObserver = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                boolean lockState = settings.isSearchOnMap() && connected.get();
                syncSearchOnMapState();
                notifyViewsSearch(lockState);
                LogManager.logDebug("Live: SearchOnMapSetting: " + settings.isSearchOnMap());
            }
        };

        settings.getSearchOnMapSetting().addOnPropertyChangedCallback(searchOnMapObserver);
    }

    private void observePreventSleepSetting() {
        sleepPreventer = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updatePreventSleep();
                LogManager.logDebug("Live: syncPreventSleepFlag: " + settings.isPreventAutoLock());
            }
        };
        settings.getPreventAutoLockSetting().addOnPropertyChangedCallback(sleepPreventer);
    }

    private void observeNorthLockSetting() {
        northLockListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateNorthLock();
                LogManager.logDebug("Live: NorthLockSetting: " + settings.isLockNorthUp());
            }
        };
        settings.getLockNorthUpSetting().addOnPropertyChangedCallback(northLockListener);
    }

    /**
     * The north lock is set only outside navigation with search-on-map enabled. Example:
     * navigating with the setting on gives false.
     */
    private void syncSearchOnMapState() {
        notifyViewsNorthLock(!isInNavigationMode() && settings.isSearchOnMap());
    }

    /**
     * Feeds the route distance computed from each navigation event to the navigation camera.
     */
    private void handleNavigationEvent(NavigationEvent event) {
        navigationCamera.setDistance(DirectionsRequests.getRouteDistance(event));
    }

    /**
     * Runs once the map is bound. Listeners, camera, label markers, ads, location overlay and
     * bubble tips come first, then any routing is cancelled, then the camera mode is applied.
     */
    private void startOrchestration() {
        LogManager.logDebug("startOrchestration Called");
        attachMapListeners();
        updateCameraAndLocation();
        updateCameraMode();
        updateMarkersFromLabels();
        updateRouteOverlay();
        startLocationUpdates();
        attachTrackingOverlay();
        routeManager.cancelRouting();
        updateMapOverlays();
    }

    /**
     * The location and the park-preview reset are stored before validation. A call made without a
     * map or view, or with coordinates outside latitude ±90 or longitude ±180, still remembers the
     * location but draws nothing. Example: latitude 91 is stored but not shown.
     */
    void setSelectedLocation(LatLng newSelectedLocation) {
        selectedLocation = newSelectedLocation;
        routePreviewActive = false;

        if (map == null || getViews().isEmpty() || selectedLocation.getLatitude() > 90 ||
                selectedLocation.getLatitude() < -90 || selectedLocation.getLongitude() < -180 ||
                selectedLocation.getLongitude() > 180) {
            return;
        }

        // A new selection closes any offline-region preview and clears each view's search before
        // the old pin is swapped out.
        offlineRegionPending.set(false);

        for (DashboardView v : getViews()) {
            v.clearSearch();
        }

        if (selectedMarker != null) {
            clearSelectedMarker();
        }

        // When marker creation gives null, the camera stays where it is.
        selectedMarker = createWantToGoMarker(newSelectedLocation);
        if (selectedMarker == null) {
            return;
        }

        moveCameraToLocation(newSelectedLocation, 0.0F);
    }

    /**
     * Rejects a null location or coordinates out of range, replaces the park marker, and
     * re-centres on it only if it was the focus before.
     */
    private void setParkMarker(LatLng newParkLocation) {
        if (map == null || newParkLocation == null) {
            return;
        }

        if (newParkLocation.getLatitude() > 90 || newParkLocation.getLatitude() < -90 ||
                newParkLocation.getLongitude() < -180 || newParkLocation.getLongitude() > 180) {
            return;
        }

        parkMarker = createParkMarker(newParkLocation);

        if (routePreviewActive) {
            moveToParkMarker();
        }
    }

    /**
     * The marker's view comes from the first attached view, so at least one view is needed.
     */
    private Marker createWantToGoMarker(LatLng latLng) {
        if (getViews().isEmpty()) {
            LogManager.logWarning("Can not provide the WantToGoMarker");
            return null;
        }

        return map.addMarkerWithIconViewAt(
                latLng,
                R.drawable.preview_pin,
                getViews().get(0).getMarkerView()
        );
    }

    /**
     * The info label shows the remove-park-spot text, which infoWindowListener handles when
     * tapped.
     */
    private Marker createParkMarker(LatLng latLng) {
        if (getViews().isEmpty()) {
            LogManager.logWarning("Can not provide the ParkMarker");
            return null;
        }

        return map.addMarkerWithIconView(
                latLng, R.drawable.ic_parking_marker_pin,
                getViews().get(0).getLabelView(R.string.remove_park_spot)
        );
    }

    /**
     * Starts a route from locationProvider.getRecentLatLngs(3) to the target in "normal" mode. The
     * selection pin is cleared only when the target equals the current selection.
     */
    void cancelLocation(LatLng latLng) {
        for (DashboardView v : getViews()) {
            v.clearSearch();
        }

        routeManager.startWithPoints(locationProvider.getRecentLatLngs(3), latLng, "normal");
        if (latLng.equals(selectedLocation)) {
            selectedLocation = null;
            clearSelectedMarker();
        }

        offlineRegionPending.set(false);
    }

    /**
     * Nothing happens in state 0. Otherwise the first view is told the active route's uid was
     * ESCAPED before navigation stops.
     */
    void onRouteEscaped() {
        if (routeState.isInState(0)) {
            return;
        }

        Route route = routeManager.getActiveRoute();
        if (getViews().size() > 0 && route != null) {
            getViews().get(0).updateRouteStatus(route.getUid(), "ESCAPED");
        }

        routeManager.stopNavigation();
    }

    /**
     * Setting the watcher visible turns follow mode back on through the shared observable, and
     * then traffic events are sent to the pathfinder.
     */
    synchronized void stopRouting() {
        routeManager.resumeRoute();
        itemCountWatcher.setVisible(true);
        fetchRoute();
    }

    /**
     * While the offline-region preview is open, the route is not stopped.
     */
    void checkRouteRecalculate() {
        if (offlineRegionPending.get()) {
            return;
        }
        stopNavigation();
    }

    public void stopNavigation() {
        stopRouting();
    }

    /**
     * Nothing is done without a map or a current position. The camera gets the preview+follow
     * flag, the raw state, the active route, the position, the bearing and the display-driven
     * follow flag.
     */
    private synchronized void updateCameraAndLocation() {
        LogManager.logDebug("updateCameraAndCurrentLocation Called");
        if (map == null) {
            return;
        }

        LatLng latLng = getCurrentLatLng();
        if (latLng == null) {
            return;
        }
        navigationCamera.onStepChanged(
                map,
                routePreviewMode.get() && followingLocation.get(),
                routeState.getState().getValue(),
                routeManager.getActiveRoute(),
                latLng,
                getCameraBearing(),
                isFollowingLocation()
        );
    }

    /**
     * Synchronized entry point for outside callers; the private helper is also called directly
     * from inside this class.
     */
    synchronized void moveCamera(LatLng latLng, float tilt) {
        moveCameraToLocation(latLng, tilt);
    }

    /**
     * Follow mode is switched off before the checks, so even a call that moves nothing, because
     * there is no map or preview is off, stops following.
     */
    private void moveCameraToLocation(LatLng latLng, float tilt) {
        itemCountWatcher.setVisible(false);
        if (map == null || !routePreviewMode.get()) {
            return;
        }

        navigationCamera.moveToLocation(map, latLng, isFollowingLocation(), tilt);
    }

    /**
     * Skipped without a map, outside preview, and while a route alternative is being chosen.
     */
    private void updateCameraForMode() {
        if (map == null || !routePreviewMode.get() || routeSelectionActive) {
            return;
        }

        navigationCamera.applyZoomForSpeed(isFollowingLocation(), map);
    }

    /**
     * States 0 and 5 always give bearing 0. Other states use the latest routeState progress value,
     * and 0 if it is null.
     */
    private float getCameraBearing() {
        float bearing = 0.0f;
        if (!routeState.isInState(0, 5)) {
            Float newBearing = routeState.getProgress().getValue();
            if (newBearing != null) {
                bearing = newBearing;
            }
        }
        return bearing;
    }

    /**
     * In states 0 and 5 this is the last stored device location. In other states it is the latest
     * destination value, which can be null.
     */
    private LatLng getCurrentLatLng() {
        if (routeState.isInState(0, 5)) {
            return LocationConverter.toLatLng(lastLocation.getLocation());
        }
        return routeState.getDestination().getValue();
    }

    /**
     * Display 2 always follows. Display 0 follows only outside states 0 and 5. Any other value
     * never follows. Example: display 0 in state 5 gives false.
     */
    private boolean isFollowingLocation() {
        int displayValue = settings.getDisplayValue();
        return displayValue == 0 && !routeState.isInState(0, 5) || displayValue == 2;
    }

    /**
     * All label markers are rebuilt from scratch. Home and work are drawn without checks, while
     * park goes through setParkMarker and its coordinate checks.
     */
    private void updateMarkersFromLabels() {
        if (map == null) {
            return;
        }

        // Remove previous markers
        clearLabelMarkers();

        // Home marker
        Labeled home = homeLabel.get();
        if (home != null) {
            homeMarker = map.addMarkerWithIcon(home.getLocation(), R.drawable.home_icon_banner);
        }

        // Work marker
        Labeled work = workLabel.get();
        if (work != null) {
            workMarker = map.addMarkerWithIcon(work.getLocation(), R.drawable.rw_banner_workplace_illu);
        }

        // Park spot marker
        Labeled park = parkLabel.get();
        if (park != null) {
            if (parkMarker != null) {
                clearParkMarker();
            }
            setParkMarker(park.getLocation());
        }
    }

    /**
     * Each marker field is cleared after it is removed, so a second call does nothing.
     */
    private void clearLabelMarkers() {
        if (homeMarker != null) {
            homeMarker.remove();
            homeMarker = null;
        }
        if (workMarker != null) {
            workMarker.remove();
            workMarker = null;
        }
        if (parkMarker != null) {
            clearParkMarker();
        }
    }

    /**
     * Any state other than 0 counts as navigation. The result is logged on every call.
     */
    private boolean isInNavigationMode() {
        boolean isInNavMode = !routeState.isInState(0);
        LogManager.logDebug("isInNavigationMode: " + isInNavMode);
        return isInNavMode;
    }

    /**
     * Disposes the routeState subscriptions and unregisters every callback added in the
     * constructor, using the stored instances, before the base class clears.
     */
    @Override
    protected void onCleared() {
        disposables.clear();
        offlineRegionManager.setExpiredListener(null);
        connected.removeOnPropertyChangedCallback(connectivityListener);
        powerSaveController.getScreenDim().removeOnPropertyChangedCallback(onPowerChanged);
        followingLocation.removeOnPropertyChangedCallback(followListener);
        homeLabel.removeOnPropertyChangedCallback(labelBinder);
        workLabel.removeOnPropertyChangedCallback(labelBinder);
        parkLabel.removeOnPropertyChangedCallback(labelBinder);
        settings.getMapStyleSetting().removeOnPropertyChangedCallback(styleObserver);
        settings.getDisplaySetting().removeOnPropertyChangedCallback(displayObserver);
        settings.getSearchOnMapSetting().removeOnPropertyChangedCallback(searchOnMapObserver);
        settings.getPreventAutoLockSetting().removeOnPropertyChangedCallback(sleepPreventer);
        settings.getLockNorthUpSetting().removeOnPropertyChangedCallback(northLockListener);
        chargeStateMachine.clearListener();
        super.onCleared();
    }

    /**
     * Only tells the ads manager that its takeover was closed.
     */
    void onRouteDismissed() {
        if (adsManager != null) {
            adsManager.onTakeoverClosed();
        }
    }

    /**
     * The reference is dropped even when no map is bound to remove the marker from.
     */
    private void clearSelectedMarker() {
        if (selectedMarker != null) {
            if (map != null) {
                map.removeMarker(selectedMarker);
            }
            selectedMarker = null;
        }
    }

    private void clearParkMarker() {
        if (parkMarker != null) {
            if (map != null) {
                map.removeMarker(parkMarker);
            }
            parkMarker = null;
        }
    }

    /**
     * The panel listener lives only on the first view. detachRouteListener mirrors this and
     * assumes the same first view.
     */
    private void attachRouteListener() {
        if (getViews().isEmpty()) {
            return;
        }
        getViews().get(0).addPanelListener(panelListener);
    }

    private void detachRouteListener() {
        if (getViews().isEmpty()) {
            return;
        }

        getViews().get(0).removePanelListener(panelListener);
    }

    /**
     * Bound to destination emissions. It retries a fetch deferred by requestRouteFetch and moves
     * the camera during preview.
     */
    private void onLocationUpdated(LatLng currentLatLng) {
        if (routeDirty) {
            requestRouteFetch();
        }
        if (routePreviewMode.get()) {
            updateCameraAndLocation();
        }
    }

    /**
     * Bridge the ads manager uses to reach the UI. Takeovers and icons go to every view, fetches
     * go through the first view and return null when none is attached.
     */
    private AdsManager.AdService mListener = new AdsManager.AdService() {
        @Override
        public void showTakeover(Takeover takeover) {
            for (DashboardView v : getViews()) {
                v.showTakeover(takeover);
            }
        }

        @Override
        public Call fetchPins(Location location, List<String> codes, String tag, AdsManager.AdCallback callback) {
            if (getViews().size() == 0) {
                return null;
            }

            return getViews().get(0).fetchPins(location, codes, tag, callback);
        }

        @Override
        public void setMarkerIcon(PicassoMarkerTarget target, String focus) {

            for (DashboardView v : getViews()) {
                v.setMarkerIcon(target, focus);
            }
        }

        @Override
        public Call fetchTakeover(Location route, String tag, AdsManager.AdCallback callback) {
            if (getViews().size() == 0) {
                return null;
            }
            return getViews().get(0).fetchTakeover(route, tag, callback);
        }

        // A camera request from ads is handled as a new user selection.
        @Override
        public void moveCamera(LatLng location) {
            setSelectedLocation(location);
        }
    };

    /**
     * Only the collapsed state resets panelExpanded; it is set true in onMoreItemsClick.
     */
    private final SlidingUpPanelLayout.PanelSlideListener panelListener = new SlidingUpPanelLayout.PanelSlideListener() {
        @Override
        public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState prevState, SlidingUpPanelLayout.PanelState newState) {
            if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                panelExpanded = false;
            }
        }

        @Override
        public void onPanelSlide(View view, float slideOffset) {

        }
    };

    /**
     * Refreshes the POI, voice, region and cursor data, then asks for a route again only in state
     * 5.
     */
    void releaseResources() {
        poiManager.fetch();
        voiceManager.refresh();
        regionManager.fetch();
        cursorManager.fetch();

        requestNavigationRefresh();
    }

    private void requestNavigationRefresh() {
        if (routeState.isInState(5)) {
            routeManager.requestRoute();
        }
    }

    /**
     * Without a pathfinder nothing is reset. Otherwise event markers, zoom, camera distance and
     * the offline-region preview are cleared.
     */
    private void resetRouteState() {
        if (pathfinder == null) {
            return;
        }
        pathfinder.clearMarkers();
        updateCameraForMode();
        navigationCamera.setDistance(0.0);
        offlineRegionPending.set(false);
    }

    private void fetchRoute() {
        requestRouteFetch();
    }

    /**
     * If the pathfinder or the steps are missing, routeDirty defers the work; the next destination
     * emission retries it.
     */
    private void requestRouteFetch() {
        List<TrafficEvent> steps = routeState.getSteps();
        if (pathfinder == null || steps == null) {
            routeDirty = true;
            return;
        }
        routeDirty = false;
        pathfinder.addEvents(steps);
    }

    /**
     * Keeps the screen awake only while navigating with the prevent-auto-lock setting on.
     */
    private void updatePreventSleep() {
        setPreventSleepFlag(isInNavigationMode() && settings.isPreventAutoLock());
    }

    /**
     * Passed on to every view as its navigation-mode flag. detach sends false directly.
     */
    private void setPreventSleepFlag(boolean preventSleep) {
        for (DashboardView v : getViews()) {
            v.setNavigationMode(preventSleep);
        }
    }

    /**
     * A central point for binding view model streams with the view model.
     **/
    private void bindViewModelStreams() {
        // Every subscription is kept in disposables, which onCleared clears. No error handler is
        // given to these subscribe calls.
        disposables.add(routeState.getNavigationRoute()
                .subscribe(this::handleNavigationEvent));

        disposables.add(routeState.getDestination()
                .subscribe(this::onLocationUpdated));

        disposables.add(routeState.getState()
                .subscribe(this::handleNavigationState));
    }

    /**
     * Checked in order: close the offline preview and stop routing; state 4 selects mode 1; if not
     * following and not choosing a route, recentre; navigation selects mode 1; otherwise mode 0.
     * The press is always reported as handled.
     */
    public boolean handleBackPress() {
        if (offlineRegionPending.get()) {
            offlineRegionPending.set(false);
            stopRouting();
        } else if (routeState.isInState(4)) {
            notifyViewsMode(1);
        } else if (!followingLocation.get() && !routeSelectionActive) {
            goToCurrentLocation();
        } else if (isInNavigationMode()) {
            notifyViewsMode(1);
        } else {
            notifyViewsMode(0);
        }
        return true;
    }

    /**
     * Collapses the more-items panel if it is open and consumes the back press only then.
     */
    public boolean onSlidingPanelBack() {
        if (panelExpanded) {
            dismissMoreItems();
            return true;
        }
        return false;
    }

    private void notifyViewsMode(int mode) {
        for (DashboardView v : getViews()) {
            v.onModeChanged(mode);
        }
    }

    /**
     * Binds the given map controller to this view model.
     *
     * @param mapController
     **/
    void setupViewModel(MapController mapController) {
        LogManager.logDebug("setupViewModel Called");
        map = mapController;

        // The map is assigned first because every following step returns early without it. Views
        // attached before the map arrived are initialised here.
        attachInfoWindowListener();
        for (DashboardView view : getViews()) {
            initView(view);
        }

        updateNorthLock();
        attachCompassTarget();
        startOrchestration();
        refreshSelectedLocation();
    }

    /**
     * Only the park marker's info window is handled. Tapping it removes the marker and the stored
     * park label; other markers return false.
     */
    private final DaalMap.OnInfoWindowClickListener infoWindowListener = new DaalMap.OnInfoWindowClickListener() {
        @Override
        @SuppressWarnings("ConstantConditions")
        public boolean onInfoWindowClick(Marker marker) {
            if (!marker.equals(parkMarker)) {
                return false;
            }

            clearParkMarker();
            placesStore.removeLabeled(placesStore.getPark());

            return true;
        }
    };

    private void attachInfoWindowListener() {
        if (map == null) {
            return;
        }

        map.setOnInfoWindowClickListener(infoWindowListener);
    }

    private void detachInfoWindowListener() {
        if (map == null) {
            return;
        }

        map.removeOnInfoWindowClickListener(infoWindowListener);
    }

    /**
     * Binds the pathfinder only in preview mode, with a map, and while charging, which matches the
     * conditions in updateRouteOverlay.
     */
    private void initView(DashboardView view) {
        if (routePreviewMode.get() && map != null && pathfinder != null && chargeStateMachine.isCharging()) {
            view.bindPathfinder(pathfinder, map);
        }
    }

    /**
     * Registers location updates and map listeners, then runs the map steps only if a map is
     * bound. Markers, overlays and the selection are restored after that.
     */
    @Override
    public void attach(DashboardView view) {
        super.attach(view);
        locationProvider.addListener(locationCallback);

        attachMapListeners();

        if (map != null) {
            updateNorthLock();
            attachCompassTarget();
			initView(view);
            attachInfoWindowListener();
        }

        routeManager.cancelRouting();

        // Update prevent sleep
        updatePreventSleep();

        // Show label markers
        updateMarkersFromLabels();

        if (routeState.isInState(0, 5) || !followingLocation.get()) {
            updateCameraForMode();
        }

        updateRouteOverlay();
        refreshSelectedLocation();
        startLocationUpdates();
        attachTrackingOverlay();
        updateMapOverlays();
        // Set before zoomIfPending because fitRouteBounds returns early while no view is attached.
        viewAttached = true;

        zoomIfPending();
        syncSearchOnMapState();

        if (offlineInteractionPending) {
            setupOfflineRegion();
        }

        // Paired with onChargingStopped in detach.
        chargeStateMachine.onChargingStarted();

        // start up actions
        startUpActionsManager.start(startUpActionsDialogActionsCallback);

        updateNavigationFlag();

        attachRouteListener();
    }

    /**
     * Fits the route only while the offline-region preview is pending.
     */
    private void zoomIfPending() {
        if (!offlineRegionPending.get()) {
            return;
        }

        zoomToRoutePreview();
    }

    private void updateMapOverlays() {
        if (navigationCamera != null && map != null) {
            navigationCamera.updateMode(map);
        }
    }

    /**
     * The map compass is disabled while the north-up lock setting is on.
     */
    private void updateNorthLock() {
        if (map == null) {
            return;
        }

        map.setCompassEnabled(!settings.isLockNorthUp());
    }

    private void attachCompassTarget() {
        if (map == null) {
            return;
        }

        map.addCameraIdleListener(compassListener);
    }

    /**
     * Reapplies the kept selection so that its pin comes back after a map or view rebinds.
     */
    private void refreshSelectedLocation() {
        if (selectedLocation != null) {
            setSelectedLocation(selectedLocation);
        }
    }

    /**
     * Each fix updates the camera only in states 0 and 5, but the overlay mode is refreshed on
     * every fix. Errors are just logged.
     */
    private LocationConsumer locationCallback = new LocationConsumer() {
        @Override
        public void onLocation(android.location.Location location) {
            LogManager.logDebug("new Location is Coming");
            if (routeState.isInState(0, 5)) {
                updateCameraAndLocation();
            }
            updateMapOverlays();
        }

        @Override
        public void onError(Throwable throwable) {
            LogManager.logDebug("new Location is failed");
        }
    };

    /**
     * Only action 0 is accepted, and it does nothing. Any other value throws
     * IllegalArgumentException.
     */
    private final StartUpActionsManager.StartUpListener startUpActionsDialogActionsCallback = new StartUpActionsManager.StartUpListener() {
        @Override
        public void onStartUpAction(int actionResolved) {
            switch (actionResolved) {
                case 0:
                    break;
                default:
                    throw new IllegalArgumentException(getClass().getSimpleName() + "Unknown message send to show message startUpActionsDialogActionsCallback callback");
            }
        }

    };

    /**
     * Undoes attach: location, overlays, listeners, markers, keep-awake, ads, pathfinder and
     * charging. selectedLocation is kept so that it can be restored later.
     */
    @Override
    public void detach(DashboardView view) {
        LogManager.logDebug("onStop Called");
        pauseLocationUpdates();
        detachTrackingOverlay();
        detachMapListeners();
        detachCompassListener();
        cancelPathRequest();
        setPreventSleepFlag(false);
        clearSelectedMarker();
        clearLabelMarkers();
        detachInfoWindowListener();
        cancelRouteCalculation();
        detachRouteListener();
        unregisterLocationListener();

        // manager actions
        chargeStateMachine.onChargingStopped();
        startUpActionsManager.clearListener();

        viewAttached = false;
        super.detach(view);
    }

    private void detachCompassListener() {
        if (map != null) {
            map.removeCameraIdleListener(compassListener);
        }
    }

    private void pauseLocationUpdates() {
        locationOverlay.detach();
    }

    private void startLocationUpdates() {
        locationOverlay.attach(map);
    }

    private void attachTrackingOverlay() {
        bubbleTipManager.attach(map);
    }

    private void detachTrackingOverlay() {
        bubbleTipManager.detach();
    }

    /**
     * Clears the map's contents before dropping the reference, so a later setupViewModel starts
     * from an empty controller.
     */
    void releaseMap() {
        if (map != null) {
            map.clearMap();
        }
        map = null;
    }

    void unregisterLocationListener() {
        if (locationProvider != null) {
            locationProvider.removeListener(locationCallback);
        }
    }

    /**
     * Listeners are added only in preview mode and with a bound map; the detach method removes
     * them unconditionally.
     */
    private void attachMapListeners() {
        if (!routePreviewMode.get()) {
            return;
        }

        if (map != null) {
            map.addMapLongClickListener(mapClickListener);
            map.addMapLoadedListener(longClickListener);
            map.setOnPoiClickListener(poiClickListener);
            map.setOnMarkerClickListener(markerClickListener);
        }
    }

    private void detachMapListeners() {
        if (map != null) {
            map.removeMapLongClickListener(mapClickListener);
            map.removeMapLoadedListener(longClickListener);
            map.removeOnPoiClickListener(poiClickListener);
            map.removeOnMarkerClickListener(markerClickListener);
        }
    }

    /**
     * Despite the interface name, this handles map clicks. A tap turns off follow handling and
     * park preview and drops any selected pin.
     */
    private OnMapLongClickListener mapClickListener = new OnMapLongClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            logEvent("on_map_click");
            itemCountWatcher.onPause();
            routePreviewActive = false;
            if (selectedMarker == null) {
                return;
            }
            clearSelectedMarker();
            selectedLocation = null;
        }
    };

    /**
     * Despite the interface name, this handles long presses, which select the pressed point.
     */
    private OnMapLoadedListener longClickListener = new OnMapLoadedListener() {
        @Override
        public void onMapLongClick(LatLng latLng) {
            setSelectedLocation(latLng);
            logEvent("long_click");
        }
    };

    private DaalMap.OnPoiClickListener poiClickListener = this::handlePoiClick;

    /**
     * Home and work markers select their position, and the park marker re-centres on itself. Other
     * markers are passed to the route manager only during navigation.
     */
    private DaalMap.OnMarkerClickListener markerClickListener = new DaalMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            analytics.logFirebaseEvent("map_click");

            if (marker == homeMarker || marker == workMarker) {
                setSelectedLocation(LocationConverter.mapLatLngToLatLng(marker.getPosition()));
                return true;
            }

            if (marker == parkMarker) {
                moveToParkMarker();
                return true;
            }

            if (isInNavigationMode()) {
                return routeManager.onMarkerClicked(marker);
            }

            return false;
        }
    };

    public void notifyViewsUpdate() {
        for (DashboardView view : getViews()) {
            view.onUpdate();
        }
    }

    /**
     * Sets search mode on every attached view.
     */
    private void notifyViewsSearch(boolean lockNorth) {
        for (DashboardView view : getViews()) {
            view.setSearchMode(lockNorth);
        }
    }

    private void notifyViewsNorthLock(boolean lockNorth) {
        for (DashboardView view : getViews()) {
            view.setNorthLock(lockNorth);
        }
    }

    /**
     * Tracks whether the more-items panel is open, for onSlidingPanelBack.
     */
    private volatile boolean panelExpanded = false;

    /**
     * Registered as the route manager's routing error listener.
     */
    private final NavigationView2 navigationLogger = new NavigationView2() {
        @Override
        public void onRouteUpdated(int from, List<LatLng> points, LatLng cursor, int index, String language, RouteProgressListener listener) {
            if (getViews().size() > 0) {
                getViews().get(0).drawRoute(from, points, cursor, index, language, false, listener);
            } else {
                DirectionsRequests.requestDirections(
                        null, from, points, cursor, index, language, false, listener,
                        routingApi, configurationManager
                );
            }
        }

        // Logs "error_routing" with reason "not found" to both analytics services, then tells
        // every view the route was not found.
        @Override
        public void onNavigationStarted() {
            analytics.logFirebaseEventWithString("error_routing", "reason", "not found");
            analytics.logAmplitudeEventWithString("error_routing", "reason", "not found");

            if (getViews().size() == 0) {
                return;
            }

            for (DashboardView view : getViews()) {
                view.onRouteNotFound();
            }
        }

        // Reports only a real change of focus, with a null previous value sent as "normal".
        // Example: previous "normal" and focus "normal" sends nothing.
        @Override
        public void onSpeak(String previous, String focus) {
            if (focus == null || focus.equals(previous) || getViews().size() <= 0) {
                return;
            }
            getViews().get(0).onRouteStatus(previous == null ? "normal" : previous, focus);
        }

        // Code 13 shows the timeout message; every other code shows the generic routing error.
        @Override
        public void onOffRoute(int code) {
            analytics.logFirebaseEventWithString("error_routing", "reason", "failed");
            analytics.logAmplitudeEventWithString("error_routing", "reason", "failed");

            if (getViews().size() == 0) {
                return;
            }

            for (DashboardView view : getViews()) {
                switch (code) {
                    default:
                        view.onRoutingError();
                        break;
                    case 13:
                        view.onRoutingTimeout();
                        break;
                }
            }
        }
    };

    /**
     * The route manager's view hook, set in the constructor.
     */
    private final NavigationHost routeMapCallback = new NavigationHost() {
        @Override
        public RouteOverlay buildEngine(Route route) {
            // The overlay uses the first view's route width and the two route colours; without a
            // map or view, null is returned.
            if (map == null || getViews().size() == 0) {
                return null;
            }

            return map.addRouteOverlay(
                    route,
                    getViews().get(0).getRouteWidth(R.dimen.routing_width),
                    R.color.route_dark_color,
                    R.color.route_color, true
            );
        }

        // Logs arrival even with no view attached, then marks the route FINISHED on the first
        // view.
        @Override
        public void onNotify(String focus) {
            logEvent("arrived_to_destination");
            if (getViews().size() == 0) {
                return;
            }

            getViews().get(0).updateRouteStatus(focus, "FINISHED");
        }

        // Marks the given route OUT_OF_ROUTE on the first view.
        @Override
        public void onSpeak(String focus) {
            if (getViews().size() == 0) {
                return;
            }

            getViews().get(0).updateRouteStatus(focus, "OUT_OF_ROUTE");
        }

        // Follow mode is turned back on first. Without an attached view, or while any view reports
        // navigation running, navigation stops; otherwise route selection starts.
        @Override
        public void onRecalculate() {
            itemCountWatcher.setVisible(true);
            if (!viewAttached) {
                stopNavigation();
                return;
            }

            for (DashboardView view : getViews()) {
                if (view.isNavigationRunning()) {
                    stopNavigation();
                    return;
                }
            }
            enterRouteSelection();
        }
    };

    /**
     * The route is fitted with no padding and max zoom 0.6 while camera speed zoom is blocked, and
     * each view is notified.
     */
    void enterRouteSelection() {
        routeSelectionActive = true;
        fitRouteBounds(0.0F, 0.6F);
        for (DashboardView view : getViews()) {
            view.onRouteSelectionStarted();
        }
    }

    void exitRouteSelection() {
        routeSelectionActive = false;
    }

    public boolean isPendingOffline() {
        return offlineRegionPending.get();
    }

    /**
     * 0 saves work, 1 home and 2 park at the selected location, each with an empty second
     * argument. Any other id throws after the panel has closed and the pin has been removed.
     */
    public void onSlidingPanelItemClick(int labelId) {
        if (getViews().isEmpty() || selectedLocation == null) {
            return;
        }
        DashboardView view = getViews().get(0);
        dismissMoreItems();
        clearSelectedMarker();
        switch (labelId) {
            case 0:
                logEvent("on_responsive_window_sliding_panel_work_click");
                placesStore.setWork(placesStore.createWorkLabeled(
                        view.getLabelName(R.string.work),
                        "",
                        selectedLocation
                ));
                break;
            case 1:
                logEvent("on_responsive_window_sliding_panel_home_click");
                placesStore.setHome(placesStore.createHomeLabeled(
                        view.getLabelName(R.string.home),
                        "",
                        selectedLocation
                ));
                break;
            case 2:
                logEvent("on_responsive_window_sliding_panel_park_click");
                placesStore.setPark(placesStore.createParkLabeled(
                        view.getLabelName(R.string.park),
                        "",
                        selectedLocation
                ));
                break;
            default:
                throw new IllegalArgumentException("item should be contain in LabeledId from LabeledManager");
        }
    }

    /**
     * Needs a view; marks the panel expanded after showing it.
     */
    public void onMoreItemsClick() {
        if (getViews().isEmpty()) {
            return;
        }

        logEvent("on_responsive_info_window_more_items_click");
        getViews().get(0).showMoreItems();
        panelExpanded = true;
    }

    public void dismissMoreItems() {
        if (getViews().isEmpty()) {
            return;
        }

        getViews().get(0).hideMoreItems();
        panelExpanded = false;
    }

    /**
     * Sends each event name to both the Firebase and Amplitude trackers.
     */
    private void logEvent(String event) {
        analytics.logFirebaseEvent(event);
        analytics.logAmplitudeEvent(event);
    }

    /**
     * Charging start restarts the ads overlay and the pathfinder binding; charging stop cancels
     * them.
     */
    private final ChargeStateMachine.ChargeListener chargingListener = new ChargeStateMachine.ChargeListener() {
        @Override
        public void onStart() {
            refreshOnMapMode();
        }

        @Override
        public void onStop() {
            clearRoutingAndSearch();
        }
    };

    /**
     * This is called when map has been moved with touch
     **/
    void onMapMovedByTouch() {
        if (!routePreviewMode.get()) {
            return;
        }

        // Any touch pan during preview ends follow mode; the analytics event is sent once.
        itemCountWatcher.setVisible(false);
        if (!movedByTouch) {
            movedByTouch = true;
            logEvent("map_moved_with_touch");
        }
    }

    /**
     * Logs the click and does nothing more when already following. Otherwise stopRouting makes the
     * watcher visible again, which turns follow mode back on.
     */
    public synchronized void goToCurrentLocation() {
        logEvent("click_on_my_location");
        LogManager.logDebug("goToCurrentLocation called");
        if (followingLocation.get()) {
            // The map view is already following current location
            return;
        }
        stopRouting();
    }
}
