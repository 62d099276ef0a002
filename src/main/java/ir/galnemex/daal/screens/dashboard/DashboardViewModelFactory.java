/*
 * Builds a DashboardViewModel from 25 dependencies, each held as a javax.inject Provider. The
 * constructor and the static create only store the providers. get() asks every provider for its
 * value once and hands the results to newInstance, which calls the DashboardViewModel constructor,
 * so each get() returns a new view model. newInstance takes plain values and works without
 * providers. The field list and all three parameter lists follow one order, and for same-typed
 * values that order is the only link between a provider and its constructor slot.
 */
package ir.galnemex.daal.screens.dashboard;

import android.databinding.ObservableBoolean;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.battery.ChargeStateMachine;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.configuration.CursorManager;
import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.components.offline.OfflineRegionManager;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.restriction.DrivingRestrictionPresenter;
import ir.galnemex.daal.components.routing2.NavigationManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.startup.StartUpActionsManager;
import ir.galnemex.daal.components.bubbleTips.BubbleTipManager;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.models.location.history.LastLocation;

import javax.inject.Provider;

/**
 * Factory is used raw, so get() may declare DashboardViewModel as a covariant return type.
 */
public final class DashboardViewModelFactory implements dagger.internal.Factory {
  /**
   * Every field is final and set once in the constructor, so a factory can never be pointed at
   * other providers.
   */
  private final Provider<NavigationManager> navigationManager;

  /**
   * The same ActivityLocationSelector type that DashboardActivity stores as timeFormatter.
   */
  private final Provider<ActivityLocationSelector> locationSelector;

  private final Provider<EventMarkers> eventMarkers;

  private final Provider<SettingsStore> settingsStore;

  private final Provider<PlacesStore> placesStore;

  private final Provider<PoiManager> poiManager;

  /**
   * Fully qualified because plain OfflineRegionManager means the imported components.offline class
   * held by offlineRegionManager; the two are distinct types.
   */
  private final Provider<ir.galnemex.daal.components.configuration.OfflineRegionManager> regionManager;

  private final Provider<VoiceManager> voiceManager;

  private final Provider<AdsManager> adsManager;

  private final Provider<NavigationCameraController> navigationCameraController;

  private final Provider<DrivingRestrictionPresenter> restrictionPresenter;

  /**
   * The same RouteState type that DashboardActivity stores as restrictionHelper.
   */
  private final Provider<RouteState> routeState;

  private final Provider<ConfigurationManager> configurationManager;

  /**
   * The only api endpoint among the 25 dependencies.
   */
  private final Provider<RoutingApi> routingApi;

  /**
   * LastLocation comes from models.location.history, the only model type among the dependencies.
   */
  private final Provider<LastLocation> lastLocation;

  /**
   * A different type from the AdsManager that handles ad reports.
   */
  private final Provider<AnalyticsTracker> analyticsTracker;

  /**
   * flagObservable and shouldLoadConfig are both Provider<ObservableBoolean>. Only their position in the
   * constructor tells them apart, and the compiler cannot catch a swap.
   */
  private final Provider<ObservableBoolean> flagObservable;

  private final Provider<StartUpActionsManager> startUpActionsManager;

  private final Provider<PowerSaveController> powerSaveController;

  /**
   * chargeStateMachine and powerSaveController both come from components.battery.
   */
  private final Provider<ChargeStateMachine> chargeStateMachine;

  /**
   * Reaches the DashboardViewModel constructor as its 21st argument; flagObservable is its 17th.
   */
  private final Provider<ObservableBoolean> shouldLoadConfig;

  private final Provider<ItemCountWatcher> itemCountWatcher;

  /**
   * The components.offline class, not the configuration class held by regionManager.
   */
  private final Provider<OfflineRegionManager> offlineRegionManager;

  /**
   * cursorManager, poiManager, configurationManager and regionManager all come from
   * components.configuration.
   */
  private final Provider<CursorManager> cursorManager;

  private final Provider<BubbleTipManager> bubbleTipManager;

  /**
   * A misordering of distinct types fails to compile: swapping placesStore (5th) and poiManager
   * (6th) gives a type error, while the ObservableBoolean pair at positions 17 and 21 compiles
   * either way.
   */
  public DashboardViewModelFactory(Provider<NavigationManager> navigationManager,
      Provider<ActivityLocationSelector> locationSelector, Provider<EventMarkers> eventMarkers,
      Provider<SettingsStore> settingsStore, Provider<PlacesStore> placesStore, Provider<PoiManager> poiManager,
      Provider<ir.galnemex.daal.components.configuration.OfflineRegionManager> regionManager, Provider<VoiceManager> voiceManager,
      Provider<AdsManager> adsManager,
      Provider<NavigationCameraController> navigationCameraController,
      Provider<DrivingRestrictionPresenter> restrictionPresenter,
      Provider<RouteState> routeState,
      Provider<ConfigurationManager> configurationManager, Provider<RoutingApi> routingApi, Provider<LastLocation> lastLocation,
      Provider<AnalyticsTracker> analyticsTracker, Provider<ObservableBoolean> flagObservable,
      Provider<StartUpActionsManager> startUpActionsManager, Provider<PowerSaveController> powerSaveController,
      Provider<ChargeStateMachine> chargeStateMachine, Provider<ObservableBoolean> shouldLoadConfig,
      Provider<ItemCountWatcher> itemCountWatcher, Provider<OfflineRegionManager> offlineRegionManager, Provider<CursorManager> cursorManager, Provider<BubbleTipManager> bubbleTipManager) {
    // Only stores references; no provider is called and nothing is checked, so a null provider
    // surfaces as a NullPointerException in get().
    this.navigationManager = navigationManager;
    this.locationSelector = locationSelector;
    this.eventMarkers = eventMarkers;
    this.settingsStore = settingsStore;
    this.placesStore = placesStore;
    this.poiManager = poiManager;
    this.regionManager = regionManager;
    this.voiceManager = voiceManager;
    this.adsManager = adsManager;
    this.navigationCameraController = navigationCameraController;
    this.restrictionPresenter = restrictionPresenter;
    this.routeState = routeState;
    this.configurationManager = configurationManager;
    this.routingApi = routingApi;
    this.lastLocation = lastLocation;
    this.analyticsTracker = analyticsTracker;
    this.flagObservable = flagObservable;
    this.startUpActionsManager = startUpActionsManager;
    this.powerSaveController = powerSaveController;
    this.chargeStateMachine = chargeStateMachine;
    this.shouldLoadConfig = shouldLoadConfig;
    this.itemCountWatcher = itemCountWatcher;
    this.offlineRegionManager = offlineRegionManager;
    this.cursorManager = cursorManager;
    this.bubbleTipManager = bubbleTipManager;
  }

  /**
   * Java evaluates arguments left to right, so providers are asked in field order; if one throws,
   * the later ones are not called and no view model is built.
   */
  @Override
  public DashboardViewModel get() {
    // The argument order must match newInstance exactly. The two ObservableBoolean values share a type, so
    // swapping them would still compile and would pass each value into the other's slot.
    return newInstance(navigationManager.get(), locationSelector.get(), eventMarkers.get(), settingsStore.get(), placesStore.get(), poiManager.get(), regionManager.get(), voiceManager.get(), adsManager.get(), navigationCameraController.get(), restrictionPresenter.get(), routeState.get(), configurationManager.get(), routingApi.get(), lastLocation.get(), analyticsTracker.get(), flagObservable.get(), startUpActionsManager.get(), powerSaveController.get(), chargeStateMachine.get(), shouldLoadConfig.get(), itemCountWatcher.get(), offlineRegionManager.get(), cursorManager.get(), bubbleTipManager.get());
  }

  public static DashboardViewModelFactory create(Provider<NavigationManager> navigationManager,
      Provider<ActivityLocationSelector> locationSelector, Provider<EventMarkers> eventMarkers,
      Provider<SettingsStore> settingsStore, Provider<PlacesStore> placesStore, Provider<PoiManager> poiManager,
      Provider<ir.galnemex.daal.components.configuration.OfflineRegionManager> regionManager, Provider<VoiceManager> voiceManager,
      Provider<AdsManager> adsManager,
      Provider<NavigationCameraController> navigationCameraController,
      Provider<DrivingRestrictionPresenter> restrictionPresenter,
      Provider<RouteState> routeState,
      Provider<ConfigurationManager> configurationManager, Provider<RoutingApi> routingApi, Provider<LastLocation> lastLocation,
      Provider<AnalyticsTracker> analyticsTracker, Provider<ObservableBoolean> flagObservable,
      Provider<StartUpActionsManager> startUpActionsManager, Provider<PowerSaveController> powerSaveController,
      Provider<ChargeStateMachine> chargeStateMachine, Provider<ObservableBoolean> shouldLoadConfig,
      Provider<ItemCountWatcher> itemCountWatcher, Provider<OfflineRegionManager> offlineRegionManager, Provider<CursorManager> cursorManager, Provider<BubbleTipManager> bubbleTipManager) {
    // Passes the same 25 providers in the constructor's order and adds no logic of its own.
    return new DashboardViewModelFactory(navigationManager, locationSelector, eventMarkers, settingsStore, placesStore, poiManager, regionManager, voiceManager, adsManager, navigationCameraController, restrictionPresenter, routeState, configurationManager, routingApi, lastLocation, analyticsTracker, flagObservable, startUpActionsManager, powerSaveController, chargeStateMachine, shouldLoadConfig, itemCountWatcher, offlineRegionManager, cursorManager, bubbleTipManager);
  }

  /**
   * Needs no providers: any caller holding the 25 values can build a view model directly.
   */
  public static DashboardViewModel newInstance(NavigationManager navigationManager,
      ActivityLocationSelector locationSelector, EventMarkers eventMarkers,
      SettingsStore settingsStore, PlacesStore placesStore, PoiManager poiManager,
      ir.galnemex.daal.components.configuration.OfflineRegionManager regionManager, VoiceManager voiceManager, AdsManager adsManager,
      NavigationCameraController navigationCameraController,
      DrivingRestrictionPresenter restrictionPresenter, RouteState routeState,
      ConfigurationManager configurationManager, RoutingApi routingApi, LastLocation lastLocation,
      AnalyticsTracker analyticsTracker, ObservableBoolean flagObservable,
      StartUpActionsManager startUpActionsManager, PowerSaveController powerSaveController,
      ChargeStateMachine chargeStateMachine, ObservableBoolean shouldLoadConfig,
      ItemCountWatcher itemCountWatcher, OfflineRegionManager offlineRegionManager, CursorManager cursorManager, BubbleTipManager bubbleTipManager) {
    // The parameter order here is the DashboardViewModel constructor order, and the two ObservableBoolean values
    // are passed by position.
    return new DashboardViewModel(navigationManager, locationSelector, eventMarkers, settingsStore, placesStore, poiManager, regionManager, voiceManager, adsManager, navigationCameraController, restrictionPresenter, routeState, configurationManager, routingApi, lastLocation, analyticsTracker, flagObservable, startUpActionsManager, powerSaveController, chargeStateMachine, shouldLoadConfig, itemCountWatcher, offlineRegionManager, cursorManager, bubbleTipManager);
  }
}
