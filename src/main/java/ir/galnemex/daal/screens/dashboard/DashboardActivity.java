/*
 * Hosts the main map screen. onCreate binds the layout, gets one view model per panel from
 * viewModelFactory, wires the sliding panels and the routing bottom sheet, and adds the map and
 * search fragments only on a fresh start. Each onStart attaches the activity and its inner
 * listener objects to those view models, and onStop detaches them in reverse order, so view model
 * callbacks arrive only while the screen is started. Callbacks from the view models, the map
 * fragment, the search fragment and the POI dialog come in through the implemented interfaces and
 * become view changes, dialogs, API calls or screen launches. Launch intents and activity results
 * feed places to the view model, and a push bundle is held in pendingNotification until the screen
 * is started.
 */
package ir.galnemex.daal.screens.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import dagger.Lazy;
import ir.galratix.app.R;
import ir.galnemex.daal.api.endpoints.AdsApi;
import ir.galnemex.daal.api.endpoints.AutoFeedbackApi;
import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.api.endpoints.UserService;
import ir.galnemex.daal.components.ads.AdsManager;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.bookmarks.FavoriteStore;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.components.directions.DirectionsRequests;
import ir.galnemex.daal.components.directions.RouteProgressListener;
import ir.galnemex.daal.components.directions.RouteRequestCallback;
import ir.galnemex.daal.components.directions.RouteStepListener;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.event.EventMarkers;
import ir.galnemex.daal.components.event.EventTypeCache;
import ir.galnemex.daal.components.intent.IntentFactory;
import ir.galnemex.daal.components.location.ActivityLocationSelector;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.overlay.PicassoMarkerTarget;
import ir.galnemex.daal.components.notification.NotificationActionHandler;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.components.state.BooleanStateHolder;
import ir.galnemex.daal.components.support.SupportLauncher;
import ir.galnemex.daal.components.update.UpdateDialogHelper;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.views.MoreInfoAdapter;
import ir.galnemex.daal.components.views.dialog.DialogAction2;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.databinding.DashboardBinding;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.helper.TimeUtils;
import ir.galnemex.daal.helper.ViewModelFactory;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.Bookmark;
import ir.galnemex.daal.models.Location;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.models.map.RoutingStatus;
import ir.galnemex.daal.screens.ads.AdsDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment;
import ir.galnemex.daal.screens.dashboard.layouts.ads.AdsViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.add_event.AddEventListener;
import ir.galnemex.daal.screens.dashboard.layouts.add_event.AddEventViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsAdapter;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsView;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.eta_update.EtaUpdateView;
import ir.galnemex.daal.screens.dashboard.layouts.eta_update.EtaUpdateViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoBottomViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.moreInfo.MoreInfoItem;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsView;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuAdapter;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuItem;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuView;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.speed.SpeedListener;
import ir.galnemex.daal.screens.dashboard.layouts.speed.SpeedViewModel;
import ir.galnemex.daal.screens.dashboard.map.MainMapFragment;
import ir.galnemex.daal.screens.login.LoginActivity;
import ir.galnemex.daal.screens.poi.PoiDialogFragment;
import ir.galnemex.daal.screens.profile.ProfileActivity;
import ir.galnemex.daal.screens.search.SearchFragment;
import ir.galnemex.daal.screens.search.SearchViewModel;
import ir.galnemex.daal.screens.utilities.UtilitiesActivity;
import ir.galnemex.daal.service.ServiceManager;
import ir.galnemex.daal.utils.AppUtils;
import ir.galnemex.daal.views.about.UserSpecifiedPage;
import ir.galnemex.daal.views.favorite.FavoritesPage;
import ir.galnemex.daal.views.favorite.HomeWorkPage;
import ir.galnemex.daal.views.general.PlacePickerActivity;
import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.navigation.model.NavigationEvent;
import ir.galnemex.tracking.RouteTracker;

/**
 * The launcher: the map with the search bar over it and the side menu beside it. It is the view of
 * DashboardViewModel and SideMenuViewModel, and the host of the map and search fragments. The
 * protected fields are set through DashboardActivityInjector during super.onCreate.
 *
 * Starts may carry a place ("type", "latitude", "longitude"; a destination is routed to, any other
 * type is shown) or a push's "data", which NotificationActionHandler runs.
 */
public class DashboardActivity extends BaseActivity implements DashboardView, SideMenuView,
        MainMapFragment.MainMapInteractionListener, SearchFragment.SearchFragmentHost,
        PoiDialogFragment.PoiDialogListener {

    /**
     * The request code IntentFactory.openRequirementSatisfier starts the satisfier with.
     */
    private static final int REQUEST_REQUIREMENT_SATISFIER = 1001;
    /**
     * The request code of the location settings resolution.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 1000;

    /**
     * Tag of the map fragment added on a fresh start; after recreation the fragment manager
     * restores the fragment under this tag.
     */
    private static final String MAP_FRAGMENT_TAG = "ir.galnemex.daal.screens.dashboard.MAP_FRAGMENT";
    /**
     * Used to find the search fragment again after recreation, because only a fresh start creates
     * a new one.
     */
    private static final String SEARCH_FRAGMENT_TAG = "ir.galnemex.daal.screens.dashboard.SEARCH_FRAGMENT";

    /**
     * Passed to every ViewModelProviders lookup here but the more-info one, and to the search
     * fragment's SearchViewModel lookups.
     */
    protected ViewModelFactory viewModelFactory;
    protected PlacesStore savedPlaces;
    /**
     * Has startTracking called when the requirement satisfier returns RESULT_OK.
     */
    protected ActivityLocationSelector timeFormatter;
    /**
     * Asked to load types on every onCreate, before the configuration and the launch intent are
     * handled.
     */
    protected EventTypeCache sessionSync;
    /**
     * Loads the configuration for loadConfigurationIfNeeded and is handed to DirectionsRequests
     * with each route drawn.
     */
    protected ConfigurationManager configManager;
    /**
     * Serves directions, stop info, ETA lists and the route status posts.
     */
    protected RoutingApi navigationApi;
    /**
     * Serves the nearby pin ads and takeover ads that fetchPins and fetchTakeover request.
     */
    protected AdsApi locationApi;
    /**
     * Receives the auto-feedback validations sent by commandsView.sendFeedback.
     */
    protected AutoFeedbackApi feedbackApi;
    /**
     * Runs a takeover's action when its action control is clicked.
     */
    protected AdsManager takeoverHandler;
    /**
     * Handed to the add-favourite dialog that addFavorite opens.
     */
    protected FavoriteStore bookmarkStore;
    protected UserService alertApi;
    /**
     * Decides whether the profile entry opens the profile screen or the login screen.
     */
    protected UserStore userStore;
    protected PowerSaveController touchHandler;
    protected ObservableBoolean flagObservable;
    /**
     * Has scheduleStop called in onDestroy.
     */
    protected ServiceManager locationService;
    /**
     * Lazy, so the dashboard view object is only created when getMarkerView first asks for it;
     * Dagger's Lazy returns that same instance on later calls.
     */
    protected Lazy<ir.galnemex.daal.components.dashboard.DashboardView> viewProvider;
    /**
     * Read on each loadConfigurationIfNeeded call; while it is false no load starts.
     */
    protected ObservableBoolean shouldLoadConfig;
    /**
     * Switched on and off by enableMapGestures and disableMapGestures; this screen only writes it.
     */
    protected BooleanStateHolder mapDragController;
    /**
     * Handed to the update dialog helper together with the loaded configuration.
     */
    protected PreferencesHelper preferences;
    /**
     * Its getLocationStatus drives the checks in onStart, and it is passed to AppUtils when the
     * location settings return.
     */
    protected PermissionManager intentHandler;
    /**
     * Its state number is checked for 3 in isNavigationRunning and for 4 when the routing sheet
     * hides.
     */
    protected RouteState restrictionHelper;

    /**
     * Set in onCreate right after super.onCreate; every view access below goes through it, so
     * nothing may use views before that.
     */
    private DashboardBinding binding;
    /**
     * Bound to the layout and the target of most of the callbacks below.
     */
    private DashboardViewModel viewModel;
    private SideMenuViewModel sideMenuViewModel;
    /**
     * Created empty in onCreate and set on the menu list only once showMenu runs; the SideMenuView
     * methods edit it and then resize the list.
     */
    private SideMenuAdapter sideMenuAdapter;
    private QuickSettingsViewModel quickSettingsViewModel;
    private SpeedViewModel speedViewModel;
    private AdsViewModel adsViewModel;
    private RoutingInfoViewModel routingInfoViewModel;
    private CommandsViewModel commandsViewModel;
    private EtaUpdateViewModel etaUpdateViewModel;
    private MoreInfoBottomViewModel moreInfoViewModel;
    private AddEventViewModel addEventViewModel;
    /**
     * Built over commandsViewModel and given the route commands by commandsView.showCommands.
     */
    private CommandsAdapter commandsAdapter;
    /**
     * A new fragment on a fresh start, otherwise the one restored under its tag, which can be
     * null; every use checks for null.
     */
    private SearchFragment searchFragment;
    /**
     * Set by bindPathfinder and null until then, so clearEvents and onDestroy check it first.
     */
    private EventMarkers events;
    /**
     * Created on the first showLoadingIndicator and dropped on hide, so the next show builds a new
     * one.
     */
    private Dialog loadingDialog;
    /**
     * At most one offline region dialog is kept; opening a new one dismisses the old one first.
     */
    private Dialog offlineRegionDialog;
    /**
     * Set by setOfflineCallbacks and run by the offline region dialog's buttons; when either is
     * null, its button only closes the dialog.
     */
    private DialogAction2.ActionCallback offlinePositiveAction;
    private DialogAction2.ActionCallback offlineNegativeAction;
    /**
     * A push action that only the dashboard runs, kept until the screen is started.
     */
    private Bundle pendingNotification;

    /**
     * The ViewModelProviders lookups return the same activity-scoped view models after a
     * configuration change, so their state outlives each activity instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing may touch viewModelFactory or the other injected fields before this call.
        super.onCreate(savedInstanceState);
        // Inflates the layout, makes it the content view and returns the generated binding with
        // typed access to the included layouts.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);

        // Each lookup creates its view model only on the first request and returns that instance
        // afterwards.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DashboardViewModel.class);
        sideMenuViewModel = ViewModelProviders.of(this, viewModelFactory).get(SideMenuViewModel.class);
        // The layout reads its state from these view models directly.
        binding.setViewModel(viewModel);
        binding.navHeader.setViewModel(sideMenuViewModel);

        // The panels over the map have view models of their own.
        quickSettingsViewModel = ViewModelProviders.of(this, viewModelFactory).get(QuickSettingsViewModel.class);
        speedViewModel = ViewModelProviders.of(this, viewModelFactory).get(SpeedViewModel.class);
        adsViewModel = ViewModelProviders.of(this, viewModelFactory).get(AdsViewModel.class);
        // The quick settings view model is bound twice: to the visible layout and to its sliding
        // panel.
        binding.appBar.contentDashboard.quickSettingsLayoutBinding.setViewModel(quickSettingsViewModel);
        binding.appBar.contentDashboard.quickSettingsBinding2.setQuickSettingsViewModel(quickSettingsViewModel);
        binding.appBar.contentDashboard.speedBinding.setViewModel(speedViewModel);
        binding.appBar.contentDashboard.adsBinding.setAdsViewModel(adsViewModel);
        // A panel lies over the whole map: it shows (and takes touches) only while it is not collapsed.
        for (SlidingUpPanelLayout panel : new SlidingUpPanelLayout[] {getSlidingPanel(), getQuickSettingsPanel()}) {
            // The enhanced-for variable is effectively final, so each listener captures and
            // toggles only its own panel.
            panel.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
                @Override
                public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previous, SlidingUpPanelLayout.PanelState state) {
                    // For example, dragging a panel up from COLLAPSED makes it VISIBLE on the
                    // first state change, and it turns INVISIBLE again once it settles at
                    // COLLAPSED; INVISIBLE keeps its place in the layout.
                    panel.setVisibility(state == SlidingUpPanelLayout.PanelState.COLLAPSED ? View.INVISIBLE : View.VISIBLE);
                }
            });
        }

        // The route panels: the routing sheet, the commands, the ETA refresh, more info and add event.
        routingInfoViewModel = ViewModelProviders.of(this, viewModelFactory).get(RoutingInfoViewModel.class);
        commandsViewModel = ViewModelProviders.of(this, viewModelFactory).get(CommandsViewModel.class);
        etaUpdateViewModel = ViewModelProviders.of(this, viewModelFactory).get(EtaUpdateViewModel.class);
        // The factory has no entry for this one; it needs nothing injected.
        moreInfoViewModel = ViewModelProviders.of(this).get(MoreInfoBottomViewModel.class);
        addEventViewModel = ViewModelProviders.of(this, viewModelFactory).get(AddEventViewModel.class);
        binding.appBar.contentDashboard.routingContent.setViewModel(routingInfoViewModel);
        binding.appBar.contentDashboard.routingInfoBaseBinding.setRoutingInfo(routingInfoViewModel);
        binding.appBar.contentDashboard.commandsViewBinding.setViewModel(commandsViewModel);
        binding.appBar.contentDashboard.moreInfoBottomBinding.setViewModel(moreInfoViewModel);
        binding.appBar.contentDashboard.addEventBinding.setAddEventViewModel(addEventViewModel);
        // The adapter reads commandsViewModel itself, so it is built after that view model.
        commandsAdapter = new CommandsAdapter(commandsViewModel);
        // A vertical linear list for the route commands.
        binding.appBar.contentDashboard.commandsViewBinding.commandsContent.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.appBar.contentDashboard.commandsViewBinding.commandsContent.recyclerView.setAdapter(commandsAdapter);
        // Collapsed, the routing sheet shows the route card; the overview (expanded) shows the rest of the sheet too.
        View routeCard = binding.appBar.contentDashboard.routingContent.routingLayout.routeCard;
        // Uses the card's new bottom edge b as the peek height, so the collapsed sheet reaches
        // exactly down to the card; for example, a card laid out from 0 to 240 px gives a peek of
        // 240.
        routeCard.addOnLayoutChangeListener((v, l, t, r, b, oldL, oldT, oldR, oldB) -> getRoutingSheet().setPeekHeight(b));
        // The routing sheet's slide is the route overview's offset: expanded (1) is open.
        getRoutingSheet().setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View sheet, int state) {
                // Settled states send exactly 0 or 1, so the overview offset ends at an end value
                // whatever the last onSlide value was.
                if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
                    routingInfoViewModel.setSheetOffset(state == BottomSheetBehavior.STATE_EXPANDED ? 1.0f : 0.0f);
                }
            }

            @Override
            public void onSlide(View sheet, float offset) {
                // Between collapsed (0) and expanded (1) the offset is a fraction, for example 0.5
                // halfway; below the peek it turns negative, and it is passed on unchanged.
                routingInfoViewModel.setSheetOffset(offset);
            }
        });

        // Starts empty; the side menu view model fills it through addItems and insertItem.
        sideMenuAdapter = new SideMenuAdapter(new ArrayList<SideMenuItem>());

        // Only a fresh start adds the fragments; after recreation the fragment manager has
        // restored them, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            searchFragment = new SearchFragment();
            // replace leaves one fragment per container, and both fragments go in one transaction.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container_layout, new MainMapFragment(), MAP_FRAGMENT_TAG)
                    .replace(R.id.search_container_layout, searchFragment, SEARCH_FRAGMENT_TAG)
                    .commit();
        } else {
            // The restored search fragment, or null if none was restored under the tag.
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG);
        }

        // Runs on every creation, recreation included.
        sessionSync.loadTypes(this);
        // Does nothing while shouldLoadConfig is false; onActivityResult calls it again after the
        // satisfier succeeds.
        loadConfigurationIfNeeded();

        // The launch intent is read on each creation, so after recreation its place or push is
        // handled again.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so a later recreation handles this one
        // and not the launch intent.
        setIntent(intent);
        handleIntent(intent);
        // Once the screen is started, onStart will not run for this intent, so the held push runs
        // here; otherwise onStart runs it later.
        if (pendingNotification != null && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Cleared before running, so each held bundle runs at most once.
            Bundle extras = pendingNotification;
            pendingNotification = null;
            NotificationActionHandler.executeAction(this, extras);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without Play services their page comes first; without location permission or with
        // location off, the requirement satisfier.
        int locationStatus = intentHandler.getLocationStatus();
        // Any status other than 0 or 1 opens neither screen, and the view models are attached in
        // every case.
        if (locationStatus == 0) {
            IntentFactory.openPlayServicesPage(this, analytics);
        } else if (locationStatus == 1) {
            // The result comes back to onActivityResult under REQUEST_REQUIREMENT_SATISFIER; any
            // result but RESULT_OK finishes the dashboard.
            IntentFactory.openRequirementSatisfier(this, true);
        }

        // onStop undoes these attachments in reverse order, so each listener added here is removed
        // there.
        viewModel.attach(this);
        sideMenuViewModel.attachView(this);
        quickSettingsViewModel.addView(quickSettingsView);
        speedViewModel.addListener(speedListener);
        adsViewModel.addListener(adsListener);
        routingInfoViewModel.attachView(routingView);
        commandsViewModel.attachView(commandsView);
        etaUpdateViewModel.addView(etaUpdateView);
        moreInfoViewModel.addView(moreInfoListener);
        addEventViewModel.attach(addEventListener);
        // The map controls, the add-event one among them, show from the start.
        addEventViewModel.showRefresh();

        // A push that came in before the screen was started runs now.
        if (pendingNotification != null) {
            Bundle extras = pendingNotification;
            pendingNotification = null;
            NotificationActionHandler.executeAction(this, extras);
        }
    }

    @Override
    public void onStop() {
        // Detaches in the reverse order of onStart, so no view model calls into the activity while
        // it is stopped.
        addEventViewModel.detach(addEventListener);
        moreInfoViewModel.removeView(moreInfoListener);
        etaUpdateViewModel.removeView(etaUpdateView);
        commandsViewModel.detachView(commandsView);
        routingInfoViewModel.detachView(routingView);
        adsViewModel.removeListener(adsListener);
        speedViewModel.removeListener(speedListener);
        quickSettingsViewModel.removeView(quickSettingsView);
        sideMenuViewModel.removeView(this);
        viewModel.detach(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open dialogs so they are not left attached to a destroyed window.
        hideLoadingIndicator();
        hideOfflineRegion();
        if (events != null) {
            // Stopped only if bindPathfinder started it.
            events.stop();
        }
        // The view model outlives this activity across configuration changes, so the map it holds
        // is released here.
        viewModel.releaseMap();
        // The app's session ends with its main screen; a screen created within the stop's delay starts it again.
        locationService.scheduleStop();
        super.onDestroy();
    }

    /**
     * Each handler in turn may consume back, and the first that does ends the chain: drawer,
     * search, main sliding panel, ads, quick settings, then the view model.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // The SearchViewModel is looked up in the search fragment's scope, so this is the instance
        // that fragment uses.
        if (searchFragment != null && ViewModelProviders.of(searchFragment, viewModelFactory).get(SearchViewModel.class).onBackPressed()) {
            return;
        }
        if (viewModel.onSlidingPanelBack()) {
            return;
        }
        // || stops at the ads view model when it consumes back, so quick settings are asked only
        // if ads did not take it.
        if (adsViewModel.onBackPressed() || quickSettingsViewModel.onBackPressed()) {
            return;
        }
        viewModel.handleBackPress();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two fixed request codes are handled here; every other code is treated as a place result.
        switch (requestCode) {
            case REQUEST_REQUIREMENT_SATISFIER:
                // The satisfier finishes with RESULT_OK once permission and location are there.
                if (resultCode == Activity.RESULT_OK) {
                    // Tracking, configuration and camera follow in that order once the
                    // requirements are met.
                    timeFormatter.startTracking();
                    loadConfigurationIfNeeded();
                    viewModel.goToCurrentLocation();
                } else {
                    // Any other result, cancel included, closes the dashboard.
                    finish();
                }
                break;
            case REQUEST_LOCATION_SETTINGS:
                // Hands the settings outcome to AppUtils with intentHandler; resultCode is not
                // checked here.
                AppUtils.openScreenIfEnabled(this, true, true, intentHandler);
                break;
            default:
                // A place picked on another screen (favorites, home and work), or a place to choose
                // by search for a new favourite, home or work.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // handlePlaceExtras ignores extras without both coordinates, and
                    // startSearchFor ignores a null or unknown tag, so either part may be absent.
                    handlePlaceExtras(data.getExtras());
                    startSearchFor(data.getStringExtra("START_SEARCH_TAG"));
                }
                break;
        }
    }

    /**
     * A touch or key on the dashboard undims the power saver's screen and restarts its countdown.
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        touchHandler.cancelSleep();
    }

    /**
     * The search sources: 1 adds a favourite, 2 saves home and 3 saves work.
     */
    private void startSearchFor(String tag) {
        // For example, START_SEARCH_SET_HOME gives 2, while a null or unknown tag gives 0 and
        // starts nothing; equals is called on the constant, so a null tag does not throw.
        int source = "START_SEARCH_SET_FAVORITE".equals(tag) ? 1 : "START_SEARCH_SET_HOME".equals(tag) ? 2
                : "START_SEARCH_SET_WORK".equals(tag) ? 3 : 0;
        if (source != 0 && searchFragment != null) {
            ViewModelProviders.of(searchFragment, viewModelFactory).get(SearchViewModel.class).startSearch(source);
        }
    }

    /**
     * Loads the remote configuration when shouldLoadConfig allows it and checks the app version
     * against the result.
     */
    private void loadConfigurationIfNeeded() {
        if (!shouldLoadConfig.get()) {
            return;
        }
        // The callback runs whether or not a configuration came back; a null one skips the update
        // check.
        configManager.load(this, configuration -> {
            viewModel.releaseResources();
            if (configuration != null) {
                UpdateDialogHelper.showUpdateDialogIfNeeded(this, getVersionCode(),
                        configuration.getMinAcceptableAppVersion(), configuration.getLastAppVersion(), preferences);
            }
        });
    }

    private int getVersionCode() {
        try {
            // versionCode is the integer build number of the installed package.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Integer.MAX_VALUE is above any real version code and is used when the package info
            // cannot be read.
            return Integer.MAX_VALUE;
        }
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Generic push actions run here at once; the others belong to the dashboard and run once
        // it is started.
        if (NotificationActionHandler.handleIntent(intent, this)) {
            return;
        }
        Bundle extras = intent.getExtras();
        // Push bundles the generic handler did not take are held and run later by onStart or
        // onNewIntent.
        if (NotificationActionHandler.isNotificationBundle(extras)) {
            pendingNotification = extras;
            return;
        }
        // What remains may be a place; extras without coordinates are ignored.
        handlePlaceExtras(extras);
    }

    private void handlePlaceExtras(Bundle extras) {
        // Both keys must be present, because getDouble would otherwise return 0.0 and put the
        // place at 0,0.
        if (extras == null || !extras.containsKey("latitude") || !extras.containsKey("longitude")) {
            return;
        }
        LatLng location = new LatLng(extras.getDouble("latitude"), extras.getDouble("longitude"));
        // A missing type counts as TYPE_NONE, so only an explicit destination type goes to
        // cancelLocation; for example, coordinates with no type only select the place.
        if (extras.getInt("type", PlacePickerActivity.TYPE_NONE) == PlacePickerActivity.TYPE_DESTINATION) {
            viewModel.cancelLocation(location);
        } else {
            viewModel.setSelectedLocation(location);
        }
    }

    /**
     * The main sliding panel, driven by setPanelState and by the more-items calls.
     */
    private SlidingUpPanelLayout getSlidingPanel() {
        return binding.appBar.contentDashboard.dashboardBinding2.slidingPanel;
    }

    private void closeMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The result reaches the default branch of onActivityResult only while REQUEST_PICK_PLACE
     * differs from the two request codes handled there.
     */
    private void openForPlace(Class<?> screen) {
        closeMenu();
        startActivityForResult(new Intent(this, screen), PlacePickerActivity.REQUEST_PICK_PLACE);
    }

    /**
     * A new callback is made for each status post, and neither outcome is acted on.
     */
    private RoutingApi.RoutingCallback statusCallback() {
        return new RoutingApi.RoutingCallback(this) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(int errorCode) {
            }
        };
    }

    /* ---------------------- MainMapFragment host ---------------------- */

    @Override
    public void onPresenterReady(MapController presenter) {
        // The map presenter goes to the view model and, when there is one, to the search fragment;
        // a restored activity with no search fragment skips that step.
        viewModel.setupViewModel(presenter);
        if (searchFragment != null) {
            searchFragment.setMap(presenter);
        }
    }

    /**
     * A touch on the map closes the route overview.
     */
    @Override
    public void onMapShown() {
        routingInfoViewModel.onMapTouched();
    }

    @Override
    public void onMapHidden() {
        viewModel.onMapMovedByTouch();
    }

    /* ---------------------- SearchFragment host ---------------------- */

    @Override
    public void onLocationSelected(LatLng location) {
        viewModel.setSelectedLocation(location);
    }

    @Override
    public void onPanelExpanded() {
        // While the search panel is expanded the route preview is off, and onPanelCollapsed turns
        // it back on.
        viewModel.disableRoutePreview();
    }

    @Override
    public void onPanelCollapsed() {
        viewModel.enableRoutePreview();
    }

    @Override
    public void onPanelAnchored() {
    }

    @Override
    public void onDialogShown() {
        // A search dialog hides the map controls until onDialogHidden shows them again.
        hideMapControls();
    }

    @Override
    public void onDialogHidden() {
        showMapControls();
    }

    /* ---------------------- DashboardView ---------------------- */

    @Override
    public void clearEvents() {
        if (events != null) {
            events.clearMarkers();
        }
    }

    /**
     * The search bar; it comes back with the map controls of the plain dashboard.
     */
    @Override
    public void setSearchMode(boolean visible) {
        // GONE takes the bar out of the layout, so nothing is reserved for it.
        binding.appBar.contentDashboard.searchContainerLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Once the quick settings have taken the new route state, which hides them.
            binding.getRoot().post(() -> {
                // The posted task runs after the current main-thread work; it flushes the queued
                // binding updates so the quick settings show the new state before showMapControls
                // makes them visible.
                binding.appBar.contentDashboard.quickSettingsLayoutBinding.executePendingBindings();
                showMapControls();
            });
        }
    }

    @Override
    public View getPanelView(int id) {
        return findViewById(id);
    }

    @Override
    public void setPanelState(int state) {
        // state indexes PanelState.values() in declaration order; a value outside that range
        // throws ArrayIndexOutOfBoundsException.
        AppUtils.setSlidingPanelState(getSlidingPanel(), SlidingUpPanelLayout.PanelState.values()[state]);
    }

    @Override
    public void showLoadingIndicator() {
        // Reuses a dialog from an earlier show that has not been hidden yet.
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.createLoadingDialog(this);
        }
        DialogHelper.showDialog(loadingDialog);
    }

    @Override
    public void hideLoadingIndicator() {
        if (loadingDialog != null) {
            // Nulled after dismiss, so a second hide, such as the one in onDestroy, does nothing.
            DialogHelper.dismissDialog(loadingDialog);
            loadingDialog = null;
        }
    }

    @Override
    public void showMapControls() {
        // The image layout's visibility is not set here; invalidateAll makes its bindings compute
        // it again, while hideMapControls sets it to GONE directly.
        addEventViewModel.showRefresh();
        binding.appBar.contentDashboard.dashboardImageBinding.invalidateAll();
        binding.appBar.contentDashboard.quickSettingsLayoutBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideMapControls() {
        addEventViewModel.hideRefresh();
        binding.appBar.contentDashboard.dashboardImageBinding.getRoot().setVisibility(View.GONE);
        binding.appBar.contentDashboard.quickSettingsLayoutBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void enableMapGestures() {
        mapDragController.setEnabled(true);
    }

    @Override
    public void disableMapGestures() {
        mapDragController.setEnabled(false);
    }

    @Override
    public void showConfirmation(String message, String details) {
        // A plain dialog whose OK button only closes it.
        new AlertDialog.Builder(this)
                .setTitle(message)
                .setMessage(details)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void showMessage(String tag) {
        // The given string is shown as a short toast.
        Toast.makeText(this, tag, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitledMessage(String message, String details) {
        showConfirmation(message, details);
    }

    @Override
    public void addPanelListener(SlidingUpPanelLayout.PanelSlideListener panelSlideListener) {
        // true adds the listener to the main panel; removePanelListener passes false to take it
        // off.
        AppUtils.setPanelListener(getSlidingPanel(), panelSlideListener, true);
    }

    @Override
    public void removePanelListener(SlidingUpPanelLayout.PanelSlideListener panelSlideListener) {
        AppUtils.setPanelListener(getSlidingPanel(), panelSlideListener, false);
    }

    @Override
    public int getRouteWidth(int id) {
        // Converts a dimension resource to pixels for the current screen density.
        return getResources().getDimensionPixelSize(id);
    }

    @Override
    public void drawRoute(int routeId, List<LatLng> polyLine, LatLng destination, int destIconId, String infoWindowText, boolean fitBounds, RouteProgressListener listener) {
        // Hands the polyline and marker data to DirectionsRequests together with the routing API
        // and the configuration; results report back through listener.
        DirectionsRequests.requestDirections(this, routeId, polyLine, destination, destIconId, infoWindowText,
                fitBounds, listener, navigationApi, configManager);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void gotoMyLocation() {
        viewModel.goToCurrentLocation();
    }

    @Override
    public void setOfflineCallbacks(DialogAction2.ActionCallback positiveAction, DialogAction2.ActionCallback negativeAction) {
        offlinePositiveAction = positiveAction;
        offlineNegativeAction = negativeAction;
    }

    @Override
    public void setMarkerIcon(PicassoMarkerTarget target, String imageUrl) {
        // Picasso loads the image asynchronously and delivers it to the target.
        Picasso.with(this).load(imageUrl).into(target);
    }

    @Override
    public void addMapLabels() {
        viewModel.notifyViewsUpdate();
    }

    @Override
    public void hideKeyboard() {
        // getSystemService may return null, hence the check.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token covers whichever view holds focus in this window.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void bindPathfinder(EventMarkers events, MapController mapController) {
        // Keeps the markers so clearEvents and onDestroy can reach them, then starts them on the
        // given map controller.
        this.events = events;
        events.start(this, mapController);
    }

    @Override
    public void setCompassVisible(boolean visible) {
        viewModel.compassVisible.set(visible);
    }

    /**
     * 0: back has nothing left to close, so the dashboard closes. 1: back with a route asks
     * before ending it.
     */
    @Override
    public void onModeChanged(int newState) {
        // States other than 0 and 1 do nothing here.
        switch (newState) {
            case 0:
                finish();
                break;
            case 1:
                // OK ends the route through onRouteEscaped; cancel only closes the dialog.
                new AlertDialog.Builder(this)
                        .setMessage(R.string.end_route_question)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> viewModel.onRouteEscaped())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
        }
    }

    @Override
    public void resetState() {
        // Clearing search only hides the keyboard, and hiding more items collapses the main panel.
        clearSearch();
        hideMoreItems();
    }

    @Override
    public void showTakeover(Takeover takeover) {
        adsViewModel.showTakeover(takeover);
    }

    @Override
    public boolean isNavigationRunning() {
        // A rerouted route starts running (3), a first one ready to go (4).
        return restrictionHelper.isInState(3);
    }

    @Override
    public void setNorthLock(boolean enabled) {
        // A locked north hides the compass, and an unlocked one shows it.
        setCompassVisible(!enabled);
    }

    @Override
    public void resetRoutePreview() {
        // Leaves route selection before turning the preview back on.
        viewModel.exitRouteSelection();
        viewModel.enableRoutePreview();
    }

    @Override
    public void hideBubbleTips() {
        hideMoreItems();
    }

    @Override
    public retrofit2.Call fetchPins(Location location, List<String> excludeCategories, String brandId, final AdsManager.AdCallback callback) {
        // Passes the ads API result to the caller's callback unchanged and returns the Retrofit
        // Call so the caller can cancel it.
        return locationApi.getNearbyAds(location, excludeCategories, brandId, new AdsApi.AdsCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    @Override
    public retrofit2.Call fetchTakeover(Location location, String brandId, final AdsManager.AdCallback callback) {
        // The same relay as fetchPins, for a single takeover ad.
        return locationApi.getTakeOverAd(location, brandId, new AdsApi.AdsCallback(this) {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(int errorCode) {
                callback.onError(errorCode);
            }
        });
    }

    @Override
    public void onBecameOnline() {
        // Coming back online asks the view model to retry routing.
        viewModel.retryRouting();
    }

    @Override
    public void onOfflineRegionSelected(String regionName) {
        // Dismisses any earlier region dialog so only the newest one is open.
        hideOfflineRegion();
        offlineRegionDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.map_download_offline)
                .setMessage(regionName)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The callbacks are read at click time, so ones set after the dialog opened
                    // are used too.
                    if (offlinePositiveAction != null) offlinePositiveAction.onActionClicked();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (offlineNegativeAction != null) offlineNegativeAction.onActionClicked();
                })
                .show();
    }

    @Override
    public void hideOfflineRegion() {
        if (offlineRegionDialog != null) {
            offlineRegionDialog.dismiss();
            offlineRegionDialog = null;
        }
    }

    @Override
    public void onOfflineRegionDismissed() {
        hideOfflineRegion();
    }

    @Override
    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void clearSearch() {
        // Clearing search here only hides the keyboard.
        hideKeyboard();
    }

    @Override
    public View getMarkerView() {
        // Each call asks the lazily created view object for a view built with this activity's
        // inflater and view model.
        return viewProvider.get().createView(this, getLayoutInflater(), viewModel);
    }

    @Override
    public void updateRouteStatus(String routeId, String status) {
        // Posts a RoutingStatus whose code is the status and whose attributes are the route id.
        navigationApi.sendStatus(new RoutingStatus(status, routeId), statusCallback());
    }

    @Override
    public void setNavigationMode(boolean preventSleep) {
        if (preventSleep) {
            // Keeps the screen on while the flag is set; clearing it lets the screen turn off
            // again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * The back control shown with a route does what the back key does.
     */
    @Override
    public void onUpdate() {
        onBackPressed();
    }

    @Override
    public void onRouteNotFound() {
        showToast(R.string.direction_not_found);
    }

    @Override
    public void onRouteStatus(String previousStatus, String status) {
        // The new status becomes the code and the previous status the attributes.
        navigationApi.sendStatus(new RoutingStatus(status, previousStatus), statusCallback());
    }

    @Override
    public void onRoutingError() {
        showToast(R.string.routing_error);
    }

    @Override
    public void onRoutingTimeout() {
        showToast(R.string.sr_network_timeout_error);
    }

    @Override
    public void onRouteSelectionStarted() {
        hideMoreItems();
    }

    @Override
    public String getLabelName(int id) {
        return getString(id);
    }

    @Override
    public View getLabelView(int id) {
        // A bare TextView with the string as its text and no styling.
        TextView label = new TextView(this);
        label.setText(id);
        return label;
    }

    @Override
    public void showMoreItems() {
        AppUtils.setSlidingPanelState(getSlidingPanel(), SlidingUpPanelLayout.PanelState.EXPANDED);
    }

    @Override
    public void hideMoreItems() {
        AppUtils.setSlidingPanelState(getSlidingPanel(), SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /* ---------------------- Quick settings, speed and ads panels ---------------------- */

    private SlidingUpPanelLayout getQuickSettingsPanel() {
        return binding.appBar.contentDashboard.quickSettingsBinding2.slidingPanel;
    }

    /**
     * One instance for the activity's lifetime, added in onStart and removed in onStop.
     */
    private final QuickSettingsView quickSettingsView = new QuickSettingsView() {
        @Override
        public void onPanelOpened() {
            AppUtils.setSlidingPanelState(getQuickSettingsPanel(), SlidingUpPanelLayout.PanelState.EXPANDED);
        }

        @Override
        public void onMapStyleChanged(int styleResId) {
            showToast(styleResId);
        }

        @Override
        public void addPanelListener(SlidingUpPanelLayout.PanelSlideListener listener) {
            AppUtils.setPanelListener(getQuickSettingsPanel(), listener, true);
        }

        @Override
        public void onPanelClosed() {
            AppUtils.setSlidingPanelState(getQuickSettingsPanel(), SlidingUpPanelLayout.PanelState.COLLAPSED);
        }

        /**
         * The power saver's screen dim state: 1 dims the screen, 0 gives back its brightness.
         */
        @Override
        public void onModeChanged(int mode) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Any mode other than 1 restores brightness; 0.01 is close to the lowest window
            // brightness, and BRIGHTNESS_OVERRIDE_NONE lets the system setting apply again.
            params.screenBrightness = mode == 1 ? 0.01F : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            // The changed attributes take effect only once they are set back on the window.
            getWindow().setAttributes(params);
        }

        @Override
        public void removePanelListener(SlidingUpPanelLayout.PanelSlideListener listener) {
            AppUtils.setPanelListener(getQuickSettingsPanel(), listener, false);
        }

        /**
         * 0 opens the eco screen and 1 the HUD screen.
         */
        @Override
        public void onMirrorModeChanged(int mode) {
            startActivity(UtilitiesActivity.newIntent(DashboardActivity.this, mode));
        }
    };

    private final SpeedListener speedListener = new SpeedListener() {
        @Override
        public void onStarted() {
            // On start the panel shows only while speedometerVisible is true.
            binding.appBar.contentDashboard.speedBinding.getRoot().setVisibility(speedViewModel.speedometerVisible.get() ? View.VISIBLE : View.GONE);
        }

        /** SAFE and DANGER stop with isReconnecting set, and the panel then shows the current speed; idle hides it. */
        @Override
        public void onStopped() {
            // Both flags must be true to keep the panel; for example, speedometerVisible true with
            // isReconnecting false hides it.
            binding.appBar.contentDashboard.speedBinding.getRoot().setVisibility(speedViewModel.isReconnecting.get()
                    && speedViewModel.speedometerVisible.get() ? View.VISIBLE : View.GONE);
        }
    };

    private final AdsViewModel.Listener adsListener = new AdsViewModel.Listener() {
        @Override
        public void onDismissed() {
            viewModel.onRouteDismissed();
        }

        @Override
        public void onActionClicked(Takeover takeover) {
            // Each takeover control hides the takeover after running its own action.
            takeoverHandler.performAction(DashboardActivity.this, takeover);
            adsViewModel.hideTakeover();
        }

        @Override
        public void onInfoClicked(Takeover takeover) {
            AdsDialogFragment.show(DashboardActivity.this, takeover);
            adsViewModel.hideTakeover();
        }

        @Override
        public void onCallClicked(Takeover takeover) {
            // With no phone number no dialer opens, but the takeover is still hidden.
            if (takeover.getPhone() != null) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + takeover.getPhone())));
            }
            adsViewModel.hideTakeover();
        }
    };

    /* ---------------------- Routing sheet, commands, ETA refresh, more info and add event ---------------------- */

    private BottomSheetBehavior<View> getRoutingSheet() {
        // BottomSheetBehavior.from reads the behavior from the root layout's layout params and
        // throws if that view has none.
        return BottomSheetBehavior.from(binding.appBar.contentDashboard.routingContent.rootLayout);
    }

    /**
     * The view model's timers call from their own threads, so the views are changed on the main thread.
     */
    private final RoutingInfoViewModel.RoutingView routingView = new RoutingInfoViewModel.RoutingView() {
        @Override
        public String formatDuration(int duration) {
            // TimeUtils turns the duration in seconds into minutes, which fill the minute string.
            return DashboardActivity.this.getString(R.string.minute, String.valueOf(TimeUtils.secondsToMinutes(duration)));
        }

        /**
         * The sheet of a route that is ready (4) closes by its go control or its countdown: the
         * route then starts.
         */
        @Override
        public void setSheetVisible(boolean visible) {
            runOnUiThread(() -> {
                binding.appBar.contentDashboard.routingContent.rootLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
                // Checked on the main thread right after the visibility change, so it reads the
                // route state current when the sheet hides.
                if (!visible && restrictionHelper.isInState(4)) {
                    viewModel.stopNavigation();
                }
            });
        }

        @Override
        public void hideRoutePreview() {
            viewModel.onRouteEscaped();
        }

        @Override
        public void hideDetails() {
            // Sheet state changes are posted to the main thread in the same way as the visibility
            // change.
            runOnUiThread(() -> getRoutingSheet().setState(BottomSheetBehavior.STATE_COLLAPSED));
        }

        @Override
        public void showMenu() {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }

        @Override
        public void setSoundLabel(int msg) {
            showToast(msg);
        }

        @Override
        public void moveCameraTo(LatLng latLng) {
            viewModel.moveCamera(latLng, 0F);
        }

        @Override
        public String getString(int id) {
            return DashboardActivity.this.getString(id);
        }

        @Override
        public String getFormattedString(int id, String... values) {
            // The cast passes the strings as the format arguments themselves rather than as one
            // array argument.
            return DashboardActivity.this.getString(id, (Object[]) values);
        }

        @Override
        public void expandSheet() {
            runOnUiThread(() -> getRoutingSheet().setState(BottomSheetBehavior.STATE_EXPANDED));
        }

        @Override
        public void collapseSheet() {
            runOnUiThread(() -> getRoutingSheet().setState(BottomSheetBehavior.STATE_COLLAPSED));
        }

        @Override
        public void resetSheet() {
            // Resetting the sheet is the same as collapsing it.
            collapseSheet();
        }

        @Override
        public int getColorValue(int id) {
            return ContextCompat.getColor(DashboardActivity.this, id);
        }
    };

    private final CommandsView commandsView = new CommandsView() {
        @Override
        public void refresh() {
            // invalidateAll makes every binding expression in the commands view compute again.
            binding.appBar.contentDashboard.commandsViewBinding.invalidateAll();
        }

        @Override
        public int getStringResource(String eventType) {
            // Event strings are looked up by the type with sub_ in front; for example, type jam
            // looks up sub_jam.
            return EventsDialogFragment.getEventStringId(DashboardActivity.this, "sub_" + eventType);
        }

        @Override
        public int getResourceId(String name) {
            return EventsDialogFragment.getEventDrawableId(DashboardActivity.this, name);
        }

        @Override
        public Drawable getDrawable(int id) {
            return ContextCompat.getDrawable(DashboardActivity.this, id);
        }

        @Override
        public String describeEvent(TrafficEvent event) {
            // The event's largest distance is rounded to whole meters; for example, 152.6 gives
            // 153.
            return DashboardActivity.this.getString(R.string.meter, String.valueOf(Math.round(event.getMaxDistance())));
        }

        @Override
        public String describeRoute(NavigationEvent route) {
            return DirectionsRequests.formatDistance(route, getResources(), R.string.km, R.string.meter);
        }

        @Override
        public void showMessage(int message) {
            showToast(message);
        }

        @Override
        public String getString(int id) {
            return DashboardActivity.this.getString(id);
        }

        @Override
        public void sendFeedback(AutoFeedbackValidate feedback) {
            feedbackApi.validateReport(feedback, new AutoFeedbackApi.AutoFeedbackCallback(DashboardActivity.this) {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(int errorCode) {
                }
            });
        }

        @Override
        public void showCommands(List<Pair<GeoPoint, NavigationEvent>> routes) {
            commandsAdapter.submitItems(routes);
        }

        @Override
        public int getColor(boolean primary) {
            // Returns a color resource id, not a color value.
            return primary ? R.color.commandColor : R.color.colorPrimaryDark;
        }

        @Override
        public void moveCamera(LatLng location, float speed) {
            viewModel.moveCamera(location, 0F);
        }

        @Override
        public void showRoute(LatLng from, RouteTracker.MatchResult info, String routeType, RouteStepListener listener) {
            DirectionsRequests.requestStopInfo(DashboardActivity.this, navigationApi, from, info, routeType, listener);
        }
    };

    private final EtaUpdateView etaUpdateView = new EtaUpdateView() {
        @Override
        public void showEtaListener(RouteRequestCallback callback) {
            DirectionsRequests.requestRouteList(DashboardActivity.this, navigationApi, callback);
        }

        @Override
        public void updateEta(RouteRequestCallback callback, List<String> etas) {
            DirectionsRequests.requestRouteListByIds(DashboardActivity.this, navigationApi, callback, etas);
        }

        @Override
        public void showMessage(int messageTextId) {
            showToast(messageTextId);
        }
    };

    /**
     * Each update builds a new layout manager and a new adapter for the given items instead of
     * changing the old ones.
     */
    private final MoreInfoBottomViewModel.MoreInfoListener moreInfoListener = items -> {
        binding.appBar.contentDashboard.moreInfoBottomBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.appBar.contentDashboard.moreInfoBottomBinding.recyclerView.setAdapter(new MoreInfoAdapter(items));
    };

    /**
     * Both a submitted report and an auto report open the events dialog.
     */
    private final AddEventListener addEventListener = new AddEventListener() {
        @Override
        public void onSubmitted() {
            EventsDialogFragment.showIn(getSupportFragmentManager());
        }

        @Override
        public void onError(int resourceId) {
            showToast(resourceId);
        }

        @Override
        public void onLoginRequired() {
            startActivity(new Intent(DashboardActivity.this, LoginActivity.class));
        }

        @Override
        public void onLocationRequired() {
            showToast(R.string.get_my_location_error_message);
        }

        @Override
        public void onAutoReport() {
            EventsDialogFragment.showIn(getSupportFragmentManager());
        }
    };

    /* ---------------------- SideMenuView ---------------------- */

    @Override
    public void removeItem(int index) {
        // Every change to the menu list goes through showMenuItems.
        sideMenuAdapter.removeItem(index);
        showMenuItems();
    }

    @Override
    public void insertItem(int position, SideMenuItem item) {
        sideMenuAdapter.insertItem(position, item);
        showMenuItems();
    }

    @Override
    public void addItems(List<SideMenuItem> items) {
        sideMenuAdapter.addItems(items);
        showMenuItems();
    }

    @Override
    public void clearItems() {
        sideMenuAdapter.clearItems();
        showMenuItems();
    }

    /**
     * The list sits in the menu's scroll view, so it is sized to all its rows after each change.
     */
    private void showMenuItems() {
        sideMenuAdapter.notifyDataSetChanged();
        sideMenuAdapter.updateListViewHeight(binding.navHeader.sidebarList);
    }

    @Override
    public void navigateToLocation(LatLng location) {
        closeMenu();
        // A menu place is routed to through cancelLocation, in the same way as a destination
        // intent.
        viewModel.cancelLocation(location);
    }

    @Override
    public void showLocationInfo(Bookmark bookmark) {
        closeMenu();
        viewModel.setSelectedLocation(bookmark.getLocation());
    }

    @Override
    public void showMoreOptions(String title, final List<MoreInfoItem> items) {
        // The labels keep the items' order, so the picked index which maps back to the same item.
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = items.get(i).label;
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(labels, (d, which) -> items.get(which).onClick())
                .create();
        for (MoreInfoItem item : items) {
            // Each item gets the dialog's dismiss as its click listener before the dialog shows,
            // so picking an item closes it.
            item.setClickListener(dialog::dismiss);
        }
        dialog.show();
    }

    @Override
    public void showRouteTo(LatLng location) {
        closeMenu();
        RoutesDialogFragment.show(this, location.getLongitude(), location.getLatitude());
    }

    @Override
    public void addFavorite(Bookmark bookmark) {
        FavoritesPage.showAddFavoriteDialog(this, bookmark.getLocation(), bookmark.getTitle(),
                bookmark.getDescription(), bookmarkStore, analytics);
    }

    @Override
    public void openEditLocation() {
        openForPlace(FavoritesPage.class);
    }

    @Override
    public void openHome() {
        // Home and work open the same page, and both come back through the place result.
        openForPlace(HomeWorkPage.class);
    }

    @Override
    public void openWork() {
        openForPlace(HomeWorkPage.class);
    }

    @Override
    public void openAroundMe() {
        closeMenu();
        viewModel.goToCurrentLocation();
        // Centres on the user first, then opens the place-type dialog, whose pick arrives in
        // onPoiSelected.
        PoiDialogFragment.showDialog(getSupportFragmentManager());
    }

    @Override
    public void openFavorites() {
        openForPlace(FavoritesPage.class);
    }

    @Override
    public void openSupport() {
        closeMenu();
        SupportLauncher.openSupport(this);
    }

    @Override
    public void openProfile() {
        closeMenu();
        // Signed-in users get their profile, others the login screen.
        startActivity(new Intent(this, userStore.hasUser() ? ProfileActivity.class : LoginActivity.class));
    }

    @Override
    public void openMyDaal() {
        openForPlace(UserSpecifiedPage.class);
    }

    @Override
    public void openMap() {
        closeMenu();
    }

    @Override
    public void scrollToPosition(int position) {
        binding.navHeader.sidebarList.smoothScrollToPosition(position);
    }

    /**
     * Called when the side menu view model attaches: the menu list shows its items.
     */
    @Override
    public void showMenu() {
        // The adapter is set only once; later attaches leave it in place, so the list keeps its
        // scroll position.
        if (binding.navHeader.sidebarList.getAdapter() != sideMenuAdapter) {
            binding.navHeader.sidebarList.setAdapter(sideMenuAdapter);
        }
    }

    /* ---------------------- PoiDialogListener ---------------------- */

    /**
     * A place type picked around me is searched as the search screen's category buttons do.
     */
    @Override
    public void onPoiSelected(String poiType) {
        if (searchFragment != null) {
            // Skipped when no search fragment exists, so the pick is then dropped.
            ViewModelProviders.of(searchFragment, viewModelFactory).get(SearchViewModel.class).onHotPoiClicked(poiType);
        }
    }

    @Override
    public void onDismiss() {
    }
}
