/*
 * Writes each dependency straight into a field of DashboardActivity, one static method per field,
 * so those fields must be visible within this package. No method checks for null or reads another
 * field, so the calls can come in any order, and a second call to the same method overwrites the
 * first value. Several fields are named after the parameter rather than its type, for example
 * locationApi holds an AdsApi and alertApi a UserService, so trace a dependency by its field name.
 */
package ir.galnemex.daal.screens.dashboard;

import android.databinding.ObservableBoolean;

import dagger.Lazy;
import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.api.endpoints.AutoFeedbackApi;
import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.dashboard.DashboardView;
import ir.galnemex.daal.components.event.EventTypeCache;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.state.BooleanStateHolder;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.service.ServiceManager;

public final class DashboardActivityInjector {
  public static void injectViewModelFactory(DashboardActivity dashboardActivity,
      ViewModelFactory viewModelFactory) {
    // This is the ViewModelFactory from the helper package, not DashboardViewModelFactory.
    dashboardActivity.viewModelFactory = viewModelFactory;
  }

  public static void injectSavedPlaces(DashboardActivity dashboardActivity,
      PlacesStore savedPlaces) {
    dashboardActivity.savedPlaces = savedPlaces;
  }

  /**
   * timeFormatter holds an ActivityLocationSelector, the type DashboardViewModelFactory receives
   * as locationSelector.
   */
  public static void injectTimeFormatter(DashboardActivity dashboardActivity,
      ActivityLocationSelector timeFormatter) {
    dashboardActivity.timeFormatter = timeFormatter;
  }

  public static void injectSessionSync(DashboardActivity dashboardActivity,
      EventTypeCache sessionSync) {
    dashboardActivity.sessionSync = sessionSync;
  }

  public static void injectConfigManager(DashboardActivity dashboardActivity,
      ConfigurationManager configManager) {
    dashboardActivity.configManager = configManager;
  }

  public static void injectNavigationApi(DashboardActivity dashboardActivity,
      RoutingApi navigationApi) {
    dashboardActivity.navigationApi = navigationApi;
  }

  public static void injectLocationApi(DashboardActivity dashboardActivity, AdsApi locationApi) {
    dashboardActivity.locationApi = locationApi;
  }

  public static void injectFeedbackApi(DashboardActivity dashboardActivity,
      AutoFeedbackApi feedbackApi) {
    dashboardActivity.feedbackApi = feedbackApi;
  }

  /**
   * takeoverHandler holds an AdsManager, the type AdsDialogFragment uses to send its click
   * reports.
   */
  public static void injectTakeoverHandler(DashboardActivity dashboardActivity,
      AdsManager takeoverHandler) {
    dashboardActivity.takeoverHandler = takeoverHandler;
  }

  public static void injectBookmarkStore(DashboardActivity dashboardActivity,
      FavoriteStore bookmarkStore) {
    dashboardActivity.bookmarkStore = bookmarkStore;
  }

  public static void injectAlertApi(DashboardActivity dashboardActivity, UserService alertApi) {
    dashboardActivity.alertApi = alertApi;
  }

  public static void injectUserStore(DashboardActivity dashboardActivity, UserStore userStore) {
    dashboardActivity.userStore = userStore;
  }

  public static void injectAnalytics(DashboardActivity dashboardActivity,
      AnalyticsTracker analytics) {
    dashboardActivity.analytics = analytics;
  }

  /**
   * touchHandler holds a PowerSaveController, the type the view model factory takes as
   * powerSaveController.
   */
  public static void injectTouchHandler(DashboardActivity dashboardActivity,
      PowerSaveController touchHandler) {
    dashboardActivity.touchHandler = touchHandler;
  }

  /**
   * flagObservable and shouldLoadConfig are both of type ObservableBoolean, so only the method chosen decides
   * which field gets the value, and a swap still compiles.
   */
  public static void injectFlagObservable(DashboardActivity dashboardActivity,
      ObservableBoolean flagObservable) {
    dashboardActivity.flagObservable = flagObservable;
  }

  public static void injectLocationService(DashboardActivity dashboardActivity,
      ServiceManager locationService) {
    dashboardActivity.locationService = locationService;
  }

  /**
   * viewProvider keeps the Lazy object passed in, not a DashboardView.
   */
  public static void injectViewProvider(DashboardActivity dashboardActivity,
      Lazy<DashboardView> viewProvider) {
    // Dagger's Lazy creates the value on its first get() and returns that same value afterward.
    // The DashboardView here is the components.dashboard one, because a single-type import shadows
    // the same-named interface in this package.
    dashboardActivity.viewProvider = viewProvider;
  }

  public static void injectShouldLoadConfig(DashboardActivity dashboardActivity,
      ObservableBoolean shouldLoadConfig) {
    // Pairs with injectFlagObservable: the activity gets two ObservableBoolean fields, just as the
    // view model factory takes two.
    dashboardActivity.shouldLoadConfig = shouldLoadConfig;
  }

  public static void injectMapDragController(DashboardActivity dashboardActivity,
      BooleanStateHolder mapDragController) {
    dashboardActivity.mapDragController = mapDragController;
  }

  public static void injectPreferences(DashboardActivity dashboardActivity,
      PreferencesHelper preferences) {
    dashboardActivity.preferences = preferences;
  }

  public static void injectIntentHandler(DashboardActivity dashboardActivity,
      PermissionManager intentHandler) {
    // intentHandler holds a PermissionManager, and restrictionHelper below holds a RouteState, the
    // type the view model factory passes as routeState.
    dashboardActivity.intentHandler = intentHandler;
  }

  public static void injectRestrictionHelper(DashboardActivity dashboardActivity,
      RouteState restrictionHelper) {
    dashboardActivity.restrictionHelper = restrictionHelper;
  }
}
