/*
 * Builds the application's object graph and hands its shared objects to the application and to
 * each Android class registered here. The constructor fills the provider fields in dependency
 * order; most are wrapped by DoubleCheck, so the first get builds the object and later gets return
 * that same instance. Each registered activity, fragment, dialog, service or receiver has a pair
 * of private inner types: a factory that checks its argument, and a subcomponent whose inject
 * method writes that object's dependencies through static injector helpers. A
 * DispatchingAndroidInjector wraps the factories in a class-keyed map and is written into the
 * application and into each activity and fragment injected here. Callers go builder, application,
 * build, then inject.
 */
package ir.galnemex.daal.di;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import ir.galnemex.daal.DaalApplication;
import ir.galnemex.daal.components.intent.NavigationServiceActionManagerBroadcastReceiver;
import ir.galnemex.daal.helper.activity.ActivityRecognizedService;
import ir.galnemex.daal.models.location.activity.LastActivity;
import ir.galnemex.daal.models.location.activity.LastActivity_Factory;
import ir.galnemex.daal.models.location.history.AggregatedPassedWay;
import ir.galnemex.daal.models.location.history.LastLocation;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.dashboard.DashboardViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.add_event.AddEventViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.ads.AdsViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.eta_update.EtaUpdateViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel;
import ir.galnemex.daal.screens.dashboard.layouts.speed.SpeedViewModel;
import ir.galnemex.daal.screens.login.LoginActivity;
import ir.galnemex.daal.screens.login.LoginViewModel;
import ir.galnemex.daal.screens.profile.ProfileActivity;
import ir.galnemex.daal.screens.profile.ProfileViewModel;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierViewModel;
import ir.galnemex.daal.screens.search.SearchViewModel;
import ir.galnemex.daal.screens.utilities.UtilitiesActivity;
import ir.galnemex.daal.screens.utilities.eco.EcoViewModel;
import ir.galnemex.daal.screens.utilities.hud.HudViewModel;
import ir.galnemex.daal.service.NavigationService;
import ir.galnemex.daal.views.about.UserSpecifiedPage;
import ir.galnemex.daal.views.favorite.FavoritesPage;
import ir.galnemex.daal.views.favorite.HomeWorkPage;
import ir.galnemex.daal.views.scoreboard.ScoreBoardPage;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;
import ir.galnemex.daal.views.validator.ActivityValidatorWebview;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component that builds the application's dependency graph and the Android injectors
 * of its activities, fragments, services and receivers.
 */
public final class DaggerAppComponent implements DaalApplicationComponent {
    /**
     * Fields ending in SubcomponentFactoryProvider each return a fresh factory for one Android
     * class. The other fields hold the graph's shared objects and are read both here and by the
     * inner subcomponents through DaggerAppComponent.this. They start out null, so no field may be
     * read before the constructor's two initialize passes have run.
     */
    private Provider<ir.galnemex.daal.di.subcomponents.SettingsPreferencesDialogModule.SettingsPreferencesDialogSubcomponent.SettingsPreferencesDialogSubcomponentBuilder> settingsDialogSubcomponentFactoryProvider;
    /**
     * Its provider type is the MainScreenSubcomponent builder, but the factories it returns create
     * the subcomponent that injects PoiDialogFragment. The map in
     * getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf pairs it with that fragment class.
     */
    private Provider<ir.galnemex.daal.di.subcomponents.MainScreenModule.MainScreenSubcomponent.MainScreenSubcomponentBuilder> poiDialogFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.EventsDialogModule.EventsDialogSubcomponent.EventsDialogSubcomponentBuilder> eventsDialogSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.UpdateDialogModule.UpdateDialogSubcomponent.UpdateDialogSubcomponentBuilder> updateDialogSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.RoutesDialogModule.RoutesDialogSubcomponent.RoutesDialogSubcomponentBuilder> routesDialogSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.NavigationReceiverModule.NavigationReceiverSubcomponent.NavigationReceiverSubcomponentBuilder> navigationReceiverSubcomponentFactoryProvider;
    /**
     * Holds a PlacesStore built from a factory that takes no inputs. The HistoryStore in
     * favoriteCacheProvider is built from this provider, so both work against one PlacesStore
     * instance.
     */
    private Provider<ir.galnemex.daal.components.bookmarks.PlacesStore> favoriteStoreProvider;
    private Provider<ir.galnemex.daal.components.bookmarks.HistoryStore> favoriteCacheProvider;
    /**
     * Holds a FavoriteStore. The migrator, search view model and fragment, favorites page, side
     * menu, dashboard activity and ads manager all receive this one instance.
     */
    private Provider<ir.galnemex.daal.components.bookmarks.FavoriteStore> bookmarkStoreProvider;
    /**
     * Wraps the DaalApplication given to the builder. It has no DoubleCheck because an
     * InstanceFactory already returns the same object on every get.
     */
    private Provider<DaalApplication> applicationProvider;
    /**
     * The Context derived from the application. Preferences, both Retrofit instances, Firebase,
     * the battery readers and several other platform-facing objects start from it.
     */
    private Provider<Context> contextProvider;
    private Provider<SharedPreferences> sharedPreferencesProvider;
    private Provider<ir.galnemex.daal.components.preferences.PreferencesStore> appPreferencesProvider;
    private Provider<ir.galnemex.daal.helper.PreferencesHelper> preferencesHelperProvider;
    private Provider<ir.galnemex.daal.components.migration.SavedLocationsMigrator> favoritesMigratorProvider;
    private Provider<com.amplitude.api.AmplitudeClient> amplitudeClientProvider;
    private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
    private Provider<ir.galnemex.daal.components.analytics.AmplitudeLogger> amplitudeTrackerProvider;
    /**
     * A second handle on the application, typed as Application. The analytics tracker factory is
     * its only consumer.
     */
    private Provider<Application> androidApplicationProvider;
    /**
     * Holds a OneSignalManager created with new while the component is built, not on first use.
     * The analytics tracker and the DeviceKeys factory both receive this one object.
     */
    private Provider<ir.galnemex.daal.components.analytics.OneSignalManager> userPropertiesProviderProvider;
    /**
     * The AnalyticsTracker, the most widely shared object here. The application, most screens and
     * view models, the event markers, permission manager, navigation manager and ads manager all
     * receive the same instance.
     */
    private Provider<ir.galnemex.daal.components.analytics.AnalyticsTracker> analyticsManagerProvider;
    /**
     * Holds a ScreenStack. The application and the navigation broadcast receiver share this
     * instance.
     */
    private Provider<ir.galnemex.daal.components.backstack.ScreenStack> connectionStoreProvider;
    /**
     * One ObservableInt given to the application, the ServiceManager, NavigationService, the
     * navigation broadcast receiver and each activity injected here. Because it is memoized, a
     * value set through any of them is visible to all the others.
     */
    private Provider<android.databinding.ObservableInt> navigationServiceObservableProvider;
    private Provider<ir.galnemex.daal.components.settings.SettingsStore> settingsStoreProvider;
    private Provider<ir.galnemex.daal.components.sound.SoundPlayer> voicePlayerProvider;
    /**
     * Retrofit built from the context alone, without the TokenAuthInterceptor. Every service in
     * this graph that does not go through authenticatedRetrofitProvider is created from it: raw
     * resources, directions, scores, resources, authentication, the second EventService, ads,
     * feedback and place search.
     */
    private Provider<retrofit2.Retrofit> retrofitProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.DashboardActivityModule.DashboardActivitySubcomponent.DashboardActivitySubcomponentBuilder> dashboardActivitySubcomponentFactoryProvider;
    /**
     * Holds the TokenStore. AuthApi, the TokenAuthInterceptor, the UserService endpoint and the
     * login view model all read this same store.
     */
    private Provider<ir.galnemex.daal.components.account.TokenStore> userStoreProvider;
    /**
     * Holds the UserStore. AuthApi, the event markers, the user and profile screens and several
     * view models share it.
     */
    private Provider<ir.galnemex.daal.components.account.UserStore> userSessionProvider;
    private Provider<ir.galnemex.daal.api.endpoints.AuthApi> authApiProvider;
    /**
     * Built from AuthApi and the TokenStore. It is attached only to authenticatedRetrofitProvider.
     */
    private Provider<ir.galnemex.daal.api.interceptor.TokenAuthInterceptor> authInterceptorProvider;
    /**
     * Retrofit that carries the TokenAuthInterceptor. DownloadService, the first EventService and
     * the profile UserService are created from it.
     */
    private Provider<retrofit2.Retrofit> authenticatedRetrofitProvider;
    private Provider<ir.galnemex.daal.api.service.DownloadService> offlinePackageServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.FileUploadService> offlinePackageApiProvider;
    private Provider<ir.galnemex.daal.components.voice.VoiceDownloader> offlinePackageDownloaderProvider;
    private Provider<ir.galnemex.daal.components.voice.VoiceManager> offlinePackageManagerProvider;
    private Provider<ir.galnemex.daal.components.sound.SoundAlerts> voiceGuideProvider;
    private Provider<ir.galnemex.daal.components.routing2.NavigationManager> navigationManagerProvider;
    private Provider<ir.galnemex.daal.service.ServiceManager> navigationServiceControllerProvider;
    private Provider<com.google.android.gms.analytics.GoogleAnalytics> googleServiceProvider;
    /**
     * The first of two EventService providers of the same type: this one is built on authenticated
     * Retrofit. eventServiceProvider is built on plain Retrofit. The endpoint factory takes both
     * in that order, so swapping the two arguments would still compile.
     */
    private Provider<ir.galnemex.daal.api.service.EventService> authenticatedEventServiceProvider;
    private Provider<ir.galnemex.daal.api.service.EventService> eventServiceProvider;
    /**
     * This EventService comes from the endpoints package, a different class from the api.service
     * EventService held by the two fields above.
     */
    private Provider<ir.galnemex.daal.api.endpoints.EventService> eventApiProvider;
    private Provider<ir.galnemex.daal.components.event.EventTypeCache> eventRepositoryProvider;
    private Provider<ir.galnemex.daal.components.event.EventMarkers> eventReporterProvider;
    private Provider<ir.galnemex.daal.components.configuration.PoiManager> poiRepositoryProvider;
    private Provider<ir.galnemex.daal.components.configuration.OfflineRegionManager> mapLayerRepositoryProvider;
    private Provider<ir.galnemex.daal.api.service.AdsService> adsServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.AdsApi> adsApiProvider;
    private Provider<ir.galnemex.daal.components.ads.AdsManager> adsManagerProvider;
    /**
     * Holds a CalendarProvider. It is passed to both camera controller factories and to the HUD,
     * eco and routing-info view models.
     */
    private Provider<ir.galnemex.daal.components.time.CalendarProvider> unitConverterProvider;
    /**
     * One of two separate ObservableBoolean singletons. This one is built from the context only;
     * sensorsStateProvider is also built from the ActivityLocationSelector. Only the field tells
     * them apart, so passing one where the other is expected compiles but changes behaviour.
     */
    private Provider<android.databinding.ObservableBoolean> mapListenerReadyStateProvider;
    private Provider<android.databinding.ObservableBoolean> sensorsStateProvider;
    private Provider<ir.galnemex.daal.api.service.RawService> tokenServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.RemoteResourceService> tokenApiProvider;
    /**
     * Holds DeviceKeys. It is passed, next to tokenApiProvider, into each endpoint factory apart
     * from the RemoteResourceService one.
     */
    private Provider<ir.galnemex.daal.components.keys.DeviceKeys> requestHandlerProvider;
    private Provider<ir.galnemex.daal.api.service.DirectionService> routeServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.RoutingApi> routeApiProvider;
    private Provider<ir.galnemex.daal.components.configuration.ConfigurationManager> routeRepositoryProvider;
    private Provider<LastActivity> lastActivityProvider;
    private Provider<ir.galnemex.daal.components.locationhistory.bulk.BulkLocationHistoryManager> activityWayCreatorProvider;
    private Provider<ir.galnemex.daal.api.service.ScoreService> scoreServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.ScoreApi> scoreApiProvider;
    private Provider<AggregatedPassedWay> aggregatedPassedWayProvider;
    private Provider<ir.galnemex.daal.components.locationhistory.aggregated.AggregatedLocationHistoryManager> passedWayCreatorProvider;
    private Provider<ir.galnemex.daal.components.battery.BatteryMonitor> batteryStatusReaderProvider;
    private Provider<ir.galnemex.daal.components.battery.PowerSaveModeMonitor> chargerStatusReaderProvider;
    private Provider<ir.galnemex.daal.components.battery.PowerSaveController> powerStateManagerProvider;
    /**
     * An ObservableInt derived from the PowerSaveController. It is a different instance from
     * navigationServiceObservableProvider even though both share a type.
     */
    private Provider<android.databinding.ObservableInt> powerSavingModeProvider;
    private Provider<ir.galnemex.daal.components.location.dispatch.LocationDispatcher> activityTrackerProvider;
    private Provider<LastLocation> lastLocationProvider;
    private Provider<ir.galnemex.daal.components.location.ActivityLocationSelector> tripTrackerProvider;
    /**
     * A SynchronizedInt built by a getInstance factory with no inputs. Its only consumer is the
     * RoutingManager.
     */
    private Provider<ir.galnemex.daal.components.directions.SynchronizedInt> navigationEventsProvider;
    /**
     * Holds the RouteState, built with no inputs. The routing manager, navigation manager,
     * receiver, dialogs, utilities screens and most dashboard view models read this one instance.
     */
    private Provider<ir.galnemex.daal.components.directions.RouteState> navigationStateProvider;
    private Provider<ir.galnemex.daal.components.routing2.RoutingManager> navigationRecorderProvider;
    private Provider<ir.galnemex.daal.api.service.ResourceService> mapDataServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.ConfigurationApiService> mapDataApiProvider;
    /**
     * This VoiceManager is the configuration-package class. offlinePackageManagerProvider holds
     * the voice-package class of the same simple name and is built on top of this one.
     */
    private Provider<ir.galnemex.daal.components.configuration.VoiceManager> regionRepositoryProvider;
    private Provider<ir.galnemex.daal.api.service.AuthService> authServiceProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.FavoritesPageModule.FavoritesPageSubcomponent.FavoritesPageSubcomponentBuilder> favoritesPageSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.components.state.BooleanStateHolder> userDefaultSettingsProvider;
    private Provider<ir.galnemex.daal.components.watcher.ItemCountWatcher> scoreManagerProvider;
    /**
     * This OfflineRegionManager is the offline-package class. mapLayerRepositoryProvider holds the
     * configuration-package class of the same simple name, and this one is built from it.
     */
    private Provider<ir.galnemex.daal.components.offline.OfflineRegionManager> mapLayerVisibilityManagerProvider;
    private Provider<ir.galnemex.daal.components.configuration.CursorManager> mapObjectRepositoryProvider;
    private Provider<ir.galnemex.daal.components.retry.RetryCounter> routeHelperProvider;
    /**
     * Left without DoubleCheck, so this component caches nothing here and each get goes straight
     * to the factory. The speed tracker factory is its only consumer.
     */
    private Provider<ir.galnemex.daal.components.map.NavigationCameraController> speedLimitCheckerProvider;
    private Provider<ir.galnemex.daal.components.speed.SpeedTracker> speedMonitorProvider;
    private Provider<ir.galnemex.daal.api.service.AutoFeedbackService> feedbackServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.AutoFeedbackApi> feedbackApiProvider;
    private Provider<ir.galnemex.daal.api.service.UserService> profileServiceProvider;
    private Provider<ir.galnemex.daal.api.endpoints.UserService> profileApiProvider;
    private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
    private Provider<ir.galnemex.daal.components.permissions.PermissionManager> permissionHelperProvider;
    private Provider<ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsItemFactory> settingsItemsProviderProvider;
    private Provider<ir.galnemex.daal.components.cursorimage.CursorBitmaps> locationHelperProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.HomeWorkPageModule.HomeWorkPageSubcomponent.HomeWorkPageSubcomponentBuilder> homeWorkPageSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder> loginActivitySubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ProfileActivityModule.ProfileActivitySubcomponent.ProfileActivitySubcomponentBuilder> profileActivitySubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.UserSpecifiedPageModule.UserSpecifiedPageSubcomponent.UserSpecifiedPageSubcomponentBuilder> userSpecifiedPageSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.GooglePlayServicesPageModule.GooglePlayServicesPageSubcomponent.GooglePlayServicesPageSubcomponentBuilder> googlePlayServicesPageSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.RequirementSatisfierActivityModule.RequirementSatisfierActivitySubcomponent.RequirementSatisfierActivitySubcomponentBuilder> requirementSatisfierActivitySubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ScoreBoardPageModule.ScoreBoardPageSubcomponent.ScoreBoardPageSubcomponentBuilder> scoreBoardPageSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ValidatorWebviewModule.ValidatorWebviewSubcomponent.ValidatorWebviewSubcomponentBuilder> activityValidatorWebviewSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.UtilitiesActivityModule.UtilitiesActivitySubcomponent.UtilitiesActivitySubcomponentBuilder> utilitiesActivitySubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.NavigationServiceModule.NavigationServiceSubcomponent.NavigationServiceSubcomponentBuilder> navigationServiceSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ActivityRecognizedServiceModule.ActivityRecognizedServiceSubcomponent.ActivityRecognizedServiceSubcomponentBuilder> activityRecognizedServiceSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.SearchScreenModule.SearchScreenSubcomponent.SearchScreenSubcomponentBuilder> searchFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.SettingsPageDialogModule.SettingsPageDialogSubcomponent.SettingsPageDialogSubcomponentBuilder> settingsFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ScoreboardItemViewModule.ScoreboardItemViewSubcomponent.ScoreboardItemViewSubcomponentBuilder> scoreBoardEveryoneFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ScoreboardRowModule.ScoreboardRowSubcomponent.ScoreboardRowSubcomponentBuilder> scoreBoardLevelFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ScoreboardCellModule.ScoreboardCellSubcomponent.ScoreboardCellSubcomponentBuilder> scoreBoardMeFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ScoreboardFooterModule.ScoreboardFooterSubcomponent.ScoreboardFooterSubcomponentBuilder> pointsFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.SettingsAboutDialogModule.SettingsAboutDialogSubcomponent.SettingsAboutDialogSubcomponentBuilder> aboutFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.DashboardScreenModule.DashboardScreenSubcomponent.DashboardScreenSubcomponentBuilder> mapFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.ScoreboardViewModule.ScoreboardViewSubcomponent.ScoreboardViewSubcomponentBuilder> scoreBoardContainerFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.OfflineMapDialogModule.OfflineMapDialogSubcomponent.OfflineMapDialogSubcomponentBuilder> offlineMapDialogSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.EcoUtilityScreenModule.EcoUtilityScreenSubcomponent.EcoUtilityScreenSubcomponentBuilder> ecoFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.HudUtilityScreenModule.HudUtilityScreenSubcomponent.HudUtilityScreenSubcomponentBuilder> hudFragmentSubcomponentFactoryProvider;
    private Provider<ir.galnemex.daal.di.subcomponents.AdsScreenModule.AdsScreenSubcomponent.AdsScreenSubcomponentBuilder> adsDialogSubcomponentFactoryProvider;

    /**
     * initialize must run before initialize2 because the second pass reads providers the first one
     * assigns, for example tripTrackerProvider and navigationManagerProvider for the ads manager.
     * Apart from the OneSignalManager, both passes only create provider wrappers; graph objects
     * are built on their first get.
     */
    private DaggerAppComponent(DaalApplication application) {
        initialize(application);
        initialize2(application);
    }

    /**
     * Entry point for callers. application must be set on the returned builder before build, or
     * build throws.
     */
    public static DaalApplicationComponent.Builder builder() {
        return new ComponentBuilder();
    }

    /**
     * Maps each injectable Android class to the provider of its subcomponent factory, 32 entries
     * in all. The raw Provider casts are needed because Java generics are invariant: a Provider of
     * a specific builder type cannot be assigned to a Provider of AndroidInjector.Factory<?>
     * without one.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
        // The builder is sized for the 32 puts that follow; keep that number in step when a class
        // is added. Lookups match the exact runtime class, so a subclass of a listed type has no
        // entry here.
        return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(32)
                .put(DashboardActivity.class, (Provider) dashboardActivitySubcomponentFactoryProvider)
                .put(FavoritesPage.class, (Provider) favoritesPageSubcomponentFactoryProvider)
                .put(HomeWorkPage.class, (Provider) homeWorkPageSubcomponentFactoryProvider)
                .put(LoginActivity.class, (Provider) loginActivitySubcomponentFactoryProvider)
                .put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider)
                .put(UserSpecifiedPage.class, (Provider) userSpecifiedPageSubcomponentFactoryProvider)
                .put(GooglePlayServicesPage.class, (Provider) googlePlayServicesPageSubcomponentFactoryProvider)
                .put(RequirementSatisfierActivity.class, (Provider) requirementSatisfierActivitySubcomponentFactoryProvider)
                .put(ScoreBoardPage.class, (Provider) scoreBoardPageSubcomponentFactoryProvider)
                .put(ActivityValidatorWebview.class, (Provider) activityValidatorWebviewSubcomponentFactoryProvider)
                .put(UtilitiesActivity.class, (Provider) utilitiesActivitySubcomponentFactoryProvider)
                .put(NavigationService.class, (Provider) navigationServiceSubcomponentFactoryProvider)
                .put(ActivityRecognizedService.class, (Provider) activityRecognizedServiceSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.search.SearchFragment.class, (Provider) searchFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment.class, (Provider) scoreBoardEveryoneFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment.class, (Provider) scoreBoardLevelFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment.class, (Provider) scoreBoardMeFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.views.scoreboard.fragments.PointsFragment.class, (Provider) pointsFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.map.MainMapFragment.class, (Provider) mapFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment.class, (Provider) scoreBoardContainerFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment.class, (Provider) offlineMapDialogSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.utilities.eco.EcoFragment.class, (Provider) ecoFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.utilities.hud.HudFragment.class, (Provider) hudFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.ads.AdsDialogFragment.class, (Provider) adsDialogSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog.class, (Provider) settingsDialogSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.poi.PoiDialogFragment.class, (Provider) poiDialogFragmentSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment.class, (Provider) eventsDialogSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment.class, (Provider) updateDialogSubcomponentFactoryProvider)
                .put(ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment.class, (Provider) routesDialogSubcomponentFactoryProvider)
                .put(NavigationServiceActionManagerBroadcastReceiver.class, (Provider) navigationReceiverSubcomponentFactoryProvider).build();
    }

    /**
     * Builds a new map and a new DispatchingAndroidInjector on every call. All of them route to
     * the same factory providers. The empty second map means no factories are keyed by class name.
     */
    private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
        return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
    }

    /**
     * Each factory create call captures the provider field as it stands at that moment. A provider
     * must therefore be assigned above its first use; moving a line above the line that fills its
     * input would hand that factory a null provider.
     */
    private void initialize(DaalApplication application) {
        // Each get returns a new factory object, which holds nothing beyond the outer component
        // reference. Dispatching then calls create on it, so every injected object gets its own
        // subcomponent instance.
        dashboardActivitySubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.DashboardActivityModule.DashboardActivitySubcomponent.DashboardActivitySubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.DashboardActivityModule.DashboardActivitySubcomponent.DashboardActivitySubcomponentBuilder get() {
                return new DashboardActivitySubcomponentFactory();
            }
        };
        favoritesPageSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.FavoritesPageModule.FavoritesPageSubcomponent.FavoritesPageSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.FavoritesPageModule.FavoritesPageSubcomponent.FavoritesPageSubcomponentBuilder get() {
                return new FavoritesPageSubcomponentFactory();
            }
        };
        homeWorkPageSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.HomeWorkPageModule.HomeWorkPageSubcomponent.HomeWorkPageSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.HomeWorkPageModule.HomeWorkPageSubcomponent.HomeWorkPageSubcomponentBuilder get() {
                return new HomeWorkPageSubcomponentFactory();
            }
        };
        loginActivitySubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder get() {
                return new LoginActivitySubcomponentFactory();
            }
        };
        profileActivitySubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ProfileActivityModule.ProfileActivitySubcomponent.ProfileActivitySubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ProfileActivityModule.ProfileActivitySubcomponent.ProfileActivitySubcomponentBuilder get() {
                return new ProfileActivitySubcomponentFactory();
            }
        };
        userSpecifiedPageSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.UserSpecifiedPageModule.UserSpecifiedPageSubcomponent.UserSpecifiedPageSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.UserSpecifiedPageModule.UserSpecifiedPageSubcomponent.UserSpecifiedPageSubcomponentBuilder get() {
                return new UserSpecifiedPageSubcomponentFactory();
            }
        };
        googlePlayServicesPageSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.GooglePlayServicesPageModule.GooglePlayServicesPageSubcomponent.GooglePlayServicesPageSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.GooglePlayServicesPageModule.GooglePlayServicesPageSubcomponent.GooglePlayServicesPageSubcomponentBuilder get() {
                return new GooglePlayServicesPageSubcomponentFactory();
            }
        };
        requirementSatisfierActivitySubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.RequirementSatisfierActivityModule.RequirementSatisfierActivitySubcomponent.RequirementSatisfierActivitySubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.RequirementSatisfierActivityModule.RequirementSatisfierActivitySubcomponent.RequirementSatisfierActivitySubcomponentBuilder get() {
                return new RequirementSatisfierActivitySubcomponentFactory();
            }
        };
        scoreBoardPageSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ScoreBoardPageModule.ScoreBoardPageSubcomponent.ScoreBoardPageSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ScoreBoardPageModule.ScoreBoardPageSubcomponent.ScoreBoardPageSubcomponentBuilder get() {
                return new ScoreBoardPageSubcomponentFactory();
            }
        };
        activityValidatorWebviewSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ValidatorWebviewModule.ValidatorWebviewSubcomponent.ValidatorWebviewSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ValidatorWebviewModule.ValidatorWebviewSubcomponent.ValidatorWebviewSubcomponentBuilder get() {
                return new ActivityValidatorWebviewSubcomponentFactory();
            }
        };
        utilitiesActivitySubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.UtilitiesActivityModule.UtilitiesActivitySubcomponent.UtilitiesActivitySubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.UtilitiesActivityModule.UtilitiesActivitySubcomponent.UtilitiesActivitySubcomponentBuilder get() {
                return new UtilitiesActivitySubcomponentFactory();
            }
        };
        navigationServiceSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.NavigationServiceModule.NavigationServiceSubcomponent.NavigationServiceSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.NavigationServiceModule.NavigationServiceSubcomponent.NavigationServiceSubcomponentBuilder get() {
                return new NavigationServiceSubcomponentFactory();
            }
        };
        activityRecognizedServiceSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ActivityRecognizedServiceModule.ActivityRecognizedServiceSubcomponent.ActivityRecognizedServiceSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ActivityRecognizedServiceModule.ActivityRecognizedServiceSubcomponent.ActivityRecognizedServiceSubcomponentBuilder get() {
                return new ActivityRecognizedServiceSubcomponentFactory();
            }
        };
        searchFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.SearchScreenModule.SearchScreenSubcomponent.SearchScreenSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.SearchScreenModule.SearchScreenSubcomponent.SearchScreenSubcomponentBuilder get() {
                return new SearchFragmentSubcomponentFactory();
            }
        };
        settingsFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.SettingsPageDialogModule.SettingsPageDialogSubcomponent.SettingsPageDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.SettingsPageDialogModule.SettingsPageDialogSubcomponent.SettingsPageDialogSubcomponentBuilder get() {
                return new SettingsFragmentSubcomponentFactory();
            }
        };
        scoreBoardEveryoneFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ScoreboardItemViewModule.ScoreboardItemViewSubcomponent.ScoreboardItemViewSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ScoreboardItemViewModule.ScoreboardItemViewSubcomponent.ScoreboardItemViewSubcomponentBuilder get() {
                return new ScoreBoardEveryoneFragmentSubcomponentFactory();
            }
        };
        scoreBoardLevelFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ScoreboardRowModule.ScoreboardRowSubcomponent.ScoreboardRowSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ScoreboardRowModule.ScoreboardRowSubcomponent.ScoreboardRowSubcomponentBuilder get() {
                return new ScoreBoardLevelFragmentSubcomponentFactory();
            }
        };
        scoreBoardMeFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ScoreboardCellModule.ScoreboardCellSubcomponent.ScoreboardCellSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ScoreboardCellModule.ScoreboardCellSubcomponent.ScoreboardCellSubcomponentBuilder get() {
                return new ScoreBoardMeFragmentSubcomponentFactory();
            }
        };
        pointsFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ScoreboardFooterModule.ScoreboardFooterSubcomponent.ScoreboardFooterSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ScoreboardFooterModule.ScoreboardFooterSubcomponent.ScoreboardFooterSubcomponentBuilder get() {
                return new PointsFragmentSubcomponentFactory();
            }
        };
        aboutFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.SettingsAboutDialogModule.SettingsAboutDialogSubcomponent.SettingsAboutDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.SettingsAboutDialogModule.SettingsAboutDialogSubcomponent.SettingsAboutDialogSubcomponentBuilder get() {
                return new AboutFragmentSubcomponentFactory();
            }
        };
        mapFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.DashboardScreenModule.DashboardScreenSubcomponent.DashboardScreenSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.DashboardScreenModule.DashboardScreenSubcomponent.DashboardScreenSubcomponentBuilder get() {
                return new MapFragmentSubcomponentFactory();
            }
        };
        scoreBoardContainerFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.ScoreboardViewModule.ScoreboardViewSubcomponent.ScoreboardViewSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.ScoreboardViewModule.ScoreboardViewSubcomponent.ScoreboardViewSubcomponentBuilder get() {
                return new ScoreBoardContainerFragmentSubcomponentFactory();
            }
        };
        offlineMapDialogSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.OfflineMapDialogModule.OfflineMapDialogSubcomponent.OfflineMapDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.OfflineMapDialogModule.OfflineMapDialogSubcomponent.OfflineMapDialogSubcomponentBuilder get() {
                return new OfflineMapDialogSubcomponentFactory();
            }
        };
        ecoFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.EcoUtilityScreenModule.EcoUtilityScreenSubcomponent.EcoUtilityScreenSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.EcoUtilityScreenModule.EcoUtilityScreenSubcomponent.EcoUtilityScreenSubcomponentBuilder get() {
                return new EcoFragmentSubcomponentFactory();
            }
        };
        hudFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.HudUtilityScreenModule.HudUtilityScreenSubcomponent.HudUtilityScreenSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.HudUtilityScreenModule.HudUtilityScreenSubcomponent.HudUtilityScreenSubcomponentBuilder get() {
                return new HudFragmentSubcomponentFactory();
            }
        };
        adsDialogSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.AdsScreenModule.AdsScreenSubcomponent.AdsScreenSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.AdsScreenModule.AdsScreenSubcomponent.AdsScreenSubcomponentBuilder get() {
                return new AdsDialogSubcomponentFactory();
            }
        };
        settingsDialogSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.SettingsPreferencesDialogModule.SettingsPreferencesDialogSubcomponent.SettingsPreferencesDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.SettingsPreferencesDialogModule.SettingsPreferencesDialogSubcomponent.SettingsPreferencesDialogSubcomponentBuilder get() {
                return new SettingsDialogSubcomponentFactory();
            }
        };
        // The field and builder types say MainScreen, yet the factory returned here builds the
        // subcomponent for PoiDialogFragment. Keep the two in step with the map entry for that
        // fragment.
        poiDialogFragmentSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.MainScreenModule.MainScreenSubcomponent.MainScreenSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.MainScreenModule.MainScreenSubcomponent.MainScreenSubcomponentBuilder get() {
                return new PoiDialogFragmentSubcomponentFactory();
            }
        };
        eventsDialogSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.EventsDialogModule.EventsDialogSubcomponent.EventsDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.EventsDialogModule.EventsDialogSubcomponent.EventsDialogSubcomponentBuilder get() {
                return new EventsDialogSubcomponentFactory();
            }
        };
        updateDialogSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.UpdateDialogModule.UpdateDialogSubcomponent.UpdateDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.UpdateDialogModule.UpdateDialogSubcomponent.UpdateDialogSubcomponentBuilder get() {
                return new UpdateDialogSubcomponentFactory();
            }
        };
        routesDialogSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.RoutesDialogModule.RoutesDialogSubcomponent.RoutesDialogSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.RoutesDialogModule.RoutesDialogSubcomponent.RoutesDialogSubcomponentBuilder get() {
                return new RoutesDialogSubcomponentFactory();
            }
        };
        navigationReceiverSubcomponentFactoryProvider = new Provider<ir.galnemex.daal.di.subcomponents.NavigationReceiverModule.NavigationReceiverSubcomponent.NavigationReceiverSubcomponentBuilder>() {
            @Override
            public ir.galnemex.daal.di.subcomponents.NavigationReceiverModule.NavigationReceiverSubcomponent.NavigationReceiverSubcomponentBuilder get() {
                return new NavigationReceiverSubcomponentFactory();
            }
        };
        // PlacesStore first, then the HistoryStore built from it. The HistoryStore factory
        // receives the memoized provider, so both share one PlacesStore.
        favoriteStoreProvider = DoubleCheck.provider(ir.galnemex.daal.di.componentsource.ComponentSourceFactory.create());
        favoriteCacheProvider = DoubleCheck.provider(ir.galnemex.daal.di.component.ComponentFactory.create(favoriteStoreProvider));
        // FavoriteStore from a getInstance factory that needs no inputs.
        bookmarkStoreProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.config.ConfigFactory.getInstance());
        // The application passed to the builder becomes a provider here. Context and the
        // Application-typed provider below are both derived from it.
        applicationProvider = InstanceFactory.create(application);
        contextProvider = DoubleCheck.provider(ProvideContextFactory.create(applicationProvider));
        // SharedPreferences, then a PreferencesStore that needs both the context and those
        // preferences, then the PreferencesHelper on top. That helper feeds the settings store,
        // the migrator, DeviceKeys, the ConfigurationManager and the permission manager.
        sharedPreferencesProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.preferences2.SharedPreferencesFactory.create(contextProvider));
        appPreferencesProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.preferences2.PreferenceStoreFactory.create(contextProvider, sharedPreferencesProvider));
        preferencesHelperProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.preferences2.HelperFactory.create(appPreferencesProvider));
        // The migrator receives all three place stores plus the PreferencesHelper. The application
        // receives it through injectStartupTasks, so it is built when the application is injected.
        favoritesMigratorProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.migration.ManagerModuleFactory.create(favoriteStoreProvider, favoriteCacheProvider, bookmarkStoreProvider, preferencesHelperProvider));
        // The AmplitudeClient reaches the AnalyticsTracker twice: once directly and once inside
        // the AmplitudeLogger built from it. Both routes lead to the same memoized client.
        amplitudeClientProvider = DoubleCheck.provider(ir.galnemex.daal.di.amplitude.AmplitudeFactory.create());
        firebaseAnalyticsProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.firebase.FirebaseAnalyticsFactory.create(contextProvider));
        amplitudeTrackerProvider = DoubleCheck.provider(ir.galnemex.daal.di.analytics.AnalyticsFactory.create(amplitudeClientProvider));
        androidApplicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(applicationProvider));
        userPropertiesProviderProvider = InstanceFactory.create(new ir.galnemex.daal.components.analytics.OneSignalManager());
        // The tracker combines both analytics clients, the Application and the OneSignalManager.
        // All five inputs are singletons, so every screen shares the same reporting state.
        analyticsManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.analytics.firebase.AnalyticsComponentFactory.create(amplitudeClientProvider, firebaseAnalyticsProvider, amplitudeTrackerProvider, androidApplicationProvider, userPropertiesProviderProvider));
        connectionStoreProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.backstack.ComponentModuleFactory.create());
        navigationServiceObservableProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.service.BindingFactory.create());
        // The SettingsStore is built on the PreferencesHelper. The SoundPlayer needs both the
        // context and the SettingsStore, so the store must exist first.
        settingsStoreProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.preferences.AppPreferencesProvider.create(preferencesHelperProvider));
        voicePlayerProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.notifications.NotificationManagerProvider.create(contextProvider, settingsStoreProvider));
        // Plain Retrofit, then RawService from it, then the RemoteResourceService endpoint from
        // that. The endpoint (tokenApiProvider) is the first argument of each endpoint factory
        // below.
        retrofitProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.network.RetrofitProvider.create(contextProvider));
        tokenServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.RawServiceFactory.create(retrofitProvider));
        tokenApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.RemoteResourceServiceFactory.create(tokenServiceProvider));
        // DeviceKeys reads the PreferencesHelper, the OneSignalManager and the context. The this.
        // prefix names the field; further down this method a local of the same name is declared
        // and holds the same provider.
        this.requestHandlerProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.analytics2.AnalyticsReporterFactory.create(preferencesHelperProvider, userPropertiesProviderProvider, contextProvider));
        // Routing chain: DirectionService from plain Retrofit, the RoutingApi endpoint from it,
        // then the ConfigurationManager from that endpoint and the preferences helper.
        routeServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.DirectionServiceFactory.create(retrofitProvider));
        routeApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.RoutingApiFactory.createFactory(tokenApiProvider, this.requestHandlerProvider, routeServiceProvider));
        routeRepositoryProvider = DoubleCheck.provider(ir.galnemex.daal.di.client.ClientFactory.create(routeApiProvider, preferencesHelperProvider));
        // LastActivity has its own factory. The same instance goes to the bulk history manager,
        // the location selector and ActivityRecognizedService.
        lastActivityProvider = DoubleCheck.provider(LastActivity_Factory.create());
        // BulkLocationHistoryManager combines the RoutingApi, the ConfigurationManager and
        // LastActivity.
        activityWayCreatorProvider = DoubleCheck.provider(ir.galnemex.daal.di.passedway.ActivityWayFactory.create(routeApiProvider, routeRepositoryProvider, lastActivityProvider));
        // Score chain: ScoreService from plain Retrofit, then the ScoreApi endpoint. The
        // aggregated history manager and the four scoreboard fragments share that endpoint.
        scoreServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.ScoreServiceFactory.create(retrofitProvider));
        scoreApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.ScoreApiFactory.create(tokenApiProvider, this.requestHandlerProvider, scoreServiceProvider));
        aggregatedPassedWayProvider = DoubleCheck.provider(ir.galnemex.daal.di.passedway.AggregatedPassedWayFactory.create());
        // AggregatedLocationHistoryManager is built from the ScoreApi and an AggregatedPassedWay
        // that has its own no-input factory.
        passedWayCreatorProvider = DoubleCheck.provider(ir.galnemex.daal.di.passedway.PassedWayFactory.create(scoreApiProvider, aggregatedPassedWayProvider));
        // Battery chain: BatteryMonitor from the context, then PowerSaveModeMonitor from the
        // context and that monitor, then PowerSaveController from both monitors. The controller
        // therefore reaches the same BatteryMonitor both directly and through the second monitor.
        batteryStatusReaderProvider = DoubleCheck.provider(ir.galnemex.daal.di.binding.HelperFactory.create(contextProvider));
        chargerStatusReaderProvider = DoubleCheck.provider(ir.galnemex.daal.di.binding.ManagerWithContextFactory.create(contextProvider, batteryStatusReaderProvider));
        powerStateManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.binding.BindingManagerFactory.create(batteryStatusReaderProvider, chargerStatusReaderProvider));
        // An ObservableInt derived from the PowerSaveController. The dispatcher, routing manager,
        // map fragment and a dashboard adapter read it.
        powerSavingModeProvider = DoubleCheck.provider(ir.galnemex.daal.di.binding.BindingFactory.create(powerStateManagerProvider));
        // The LocationDispatcher joins the two location-history managers with the power-saving
        // ObservableInt. Its only consumer is the location selector built next.
        activityTrackerProvider = DoubleCheck.provider(ir.galnemex.daal.di.passedway.PassedWayComponentFactory.create(activityWayCreatorProvider, passedWayCreatorProvider, powerSavingModeProvider));
        lastLocationProvider = DoubleCheck.provider(ir.galnemex.daal.di.lastlocation.LastLocationFactory.create());
        // The ActivityLocationSelector (tripTrackerProvider) combines the context, the dispatcher,
        // LastActivity, LastLocation and the power controller. The routing manager, navigation
        // manager, ads manager, sensors flag, speed tracker and several screens share this one
        // instance.
        tripTrackerProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.location.TrackerModuleFactory.create(contextProvider, activityTrackerProvider, lastActivityProvider, lastLocationProvider, powerStateManagerProvider));
        navigationEventsProvider = DoubleCheck.provider(ir.galnemex.daal.components.directions.SynchronizedIntFactory.getInstance());
        navigationStateProvider = DoubleCheck.provider(ir.galnemex.daal.components.directions.RouteStateFactory.getInstance());
        // The RoutingManager reads the location selector, the SynchronizedInt, the power-saving
        // ObservableInt and the RouteState.
        navigationRecorderProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.routing.ControllerFactory.create(tripTrackerProvider, navigationEventsProvider, powerSavingModeProvider, navigationStateProvider));
        mapDataServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.ResourceServiceFactory.create(retrofitProvider));
        // A local copy of the DeviceKeys field. From here to the end of this method the bare name
        // refers to this local, which holds the same provider as the field.
        Provider<ir.galnemex.daal.components.keys.DeviceKeys> requestHandlerProvider = this.requestHandlerProvider;
        // The ConfigurationApiService factory takes DeviceKeys twice, as its first and third
        // arguments, with the RemoteResourceService between them. Both slots receive the same
        // singleton.
        mapDataApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.ConfigurationApiServiceFactory.create(requestHandlerProvider, tokenApiProvider, requestHandlerProvider, mapDataServiceProvider));
        regionRepositoryProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.voiceconfig.ApiClientProviderFactory.create(mapDataApiProvider));
        // AuthService comes from plain Retrofit. Taking it from authenticated Retrofit would close
        // a loop, since that Retrofit needs the interceptor, the interceptor needs AuthApi, and
        // AuthApi needs this service.
        authServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.AuthServiceFactory.create(retrofitProvider));
        userStoreProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.tokenstore.ReminderProviderFactory.create());
        userSessionProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.userstore.ProfileProviderFactory.create());
        // AuthApi is the only endpoint factory here that also takes the TokenStore and UserStore,
        // after the usual RemoteResourceService and DeviceKeys.
        authApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.AuthApiFactory.create(tokenApiProvider, this.requestHandlerProvider, authServiceProvider, userStoreProvider, userSessionProvider));
        // The interceptor is built from AuthApi and the TokenStore. Authenticated Retrofit depends
        // on it, so both must be assigned before that Retrofit.
        authInterceptorProvider = DoubleCheck.provider(ir.galnemex.daal.di.adapter.AdapterFactory.create(authApiProvider, userStoreProvider));
        authenticatedRetrofitProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.network.RetrofitWithInterceptorProvider.create(contextProvider, authInterceptorProvider));
        // Download chain: DownloadService on authenticated Retrofit, then the FileUploadService
        // endpoint, then the VoiceDownloader from the context and that endpoint.
        offlinePackageServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.DownloadServiceFactory.create(authenticatedRetrofitProvider));
        offlinePackageApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.FileUploadServiceFactory.create(tokenApiProvider, this.requestHandlerProvider, offlinePackageServiceProvider));
        offlinePackageDownloaderProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.voicedownload.StorageProviderFactory.create(contextProvider, offlinePackageApiProvider));
        // The voice VoiceManager combines the SettingsStore, the configuration VoiceManager, the
        // downloader and the context. The sound alerts, the settings dialog, the settings items
        // and the dashboard view model all share it.
        offlinePackageManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.voice.TrackingProviderFactory.create(settingsStoreProvider, regionRepositoryProvider, offlinePackageDownloaderProvider, contextProvider));
        // SoundAlerts joins the SoundPlayer with the voice VoiceManager. The navigation manager
        // and the ETA view model receive this one instance.
        voiceGuideProvider = DoubleCheck.provider(ir.galnemex.daal.di.processor.ProcessorFactory.create(voicePlayerProvider, offlinePackageManagerProvider));
        // The NavigationManager takes eight inputs: HistoryStore, SoundPlayer, RoutingManager,
        // LastLocation, location selector, analytics, RouteState and SoundAlerts. Each of them
        // must already be assigned above this line.
        navigationManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.routing.RecorderFactory.create(favoriteCacheProvider, voicePlayerProvider, navigationRecorderProvider, lastLocationProvider, tripTrackerProvider, analyticsManagerProvider, navigationStateProvider, voiceGuideProvider));
        // The ServiceManager joins the shared ObservableInt, the context and the
        // NavigationManager. The application, the dashboard and the navigation receiver all hold
        // this same controller.
        navigationServiceControllerProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.service.ServiceFactory.create(navigationServiceObservableProvider, contextProvider, navigationManagerProvider));
        // GoogleAnalytics from the context. Each activity injected here receives it through its
        // base-activity injector.
        googleServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.googleapi.GoogleApiFactory.create(contextProvider));
        // Events chain: one EventService on each Retrofit, both passed to the EventService
        // endpoint. The EventTypeCache is built from that endpoint.
        authenticatedEventServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.service.ApiServiceFactory.create(authenticatedRetrofitProvider));
        eventServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.service.AltApiServiceFactory.create(retrofitProvider));
        eventApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.EventServiceFactory.create(tokenApiProvider, this.requestHandlerProvider, authenticatedEventServiceProvider, eventServiceProvider));
        eventRepositoryProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.location.LocationProviderFactory.create(eventApiProvider));
        // The EventMarkers combine the events endpoint, the EventTypeCache, LastLocation,
        // UserStore and analytics.
        eventReporterProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.location.LocationTrackerFactory.create(eventApiProvider, eventRepositoryProvider, lastLocationProvider, userSessionProvider, analyticsManagerProvider));
        // The PoiManager and the configuration OfflineRegionManager are both built from the
        // ConfigurationApiService.
        poiRepositoryProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.store.RequestStoreProvider.create(mapDataApiProvider));
        mapLayerRepositoryProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.client.ApiClientProvider.create(mapDataApiProvider));
        // Ads chain: AdsService from plain Retrofit, then the AdsApi endpoint. The AdsManager
        // built in initialize2 depends on this endpoint.
        adsServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.AdsServiceFactory.create(retrofitProvider));
        adsApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.AdsApiFactory.create(tokenApiProvider, this.requestHandlerProvider, adsServiceProvider));
    }

    /**
     * Reads providers that initialize has already assigned, so the constructor must call it
     * second.
     */
    private void initialize2(DaalApplication application) {
        // The AdsManager takes seven inputs, including the location selector, NavigationManager,
        // AdsApi and DeviceKeys. This method declares no local of that name, so
        // requestHandlerProvider here is the field.
        adsManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.ads.LocationProviderFactory.create(tripTrackerProvider, navigationManagerProvider, adsApiProvider, lastLocationProvider, bookmarkStoreProvider, analyticsManagerProvider, requestHandlerProvider));
        // The CalendarProvider comes from a no-input factory. It must be assigned before the
        // camera controller and the view models that read it.
        unitConverterProvider = DoubleCheck.provider(ir.galnemex.daal.di.state.StateFactory.create());
        // Two ObservableBoolean singletons: the first from the context only, the second from the
        // context and the location selector. Search and dashboard code receive the first; the
        // speed tracker, permissions and utilities receive the second.
        mapListenerReadyStateProvider = DoubleCheck.provider(ir.galnemex.daal.di.intentbinding.IntentBindingFactory.create(contextProvider));
        sensorsStateProvider = DoubleCheck.provider(ir.galnemex.daal.di.binding2.BindingFactory.create(contextProvider, tripTrackerProvider));
        // BooleanStateHolder from a getInstance factory. The ItemCountWatcher combines it with the
        // RouteState, and the dashboard receives both.
        userDefaultSettingsProvider = DoubleCheck.provider(ir.galnemex.daal.components.state.StateHolderProvider.getInstance());
        scoreManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.itemcount.SyncProviderFactory.create(navigationStateProvider, userDefaultSettingsProvider));
        // The offline OfflineRegionManager wraps the configuration one built in initialize,
        // together with the context and the SettingsStore.
        mapLayerVisibilityManagerProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.session.SessionProvider.create(mapLayerRepositoryProvider, contextProvider, settingsStoreProvider));
        mapObjectRepositoryProvider = DoubleCheck.provider(ir.galnemex.daal.di.model.ModelFactory.create(mapDataApiProvider));
        routeHelperProvider = DoubleCheck.provider(ir.galnemex.daal.components.retry.RetryCounterFactory.getInstance());
        // The factory receives the SettingsStore, LastLocation, CalendarProvider and power
        // controller. This provider has no DoubleCheck wrapper.
        speedLimitCheckerProvider = ir.galnemex.daal.components.map.NavigationCameraControllerFactory.create(settingsStoreProvider, lastLocationProvider, unitConverterProvider, powerStateManagerProvider);
        // The SpeedTracker combines the camera controller with the location selector, RouteState,
        // sensors flag and power controller. Because the tracker is memoized, it asks the camera
        // controller provider only for what it needs at its own construction.
        speedMonitorProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.speedtracker.SessionProviderFactory.create(speedLimitCheckerProvider, tripTrackerProvider, navigationStateProvider, sensorsStateProvider, powerStateManagerProvider));
        // Feedback goes over plain Retrofit while the profile UserService goes over authenticated
        // Retrofit. The UserService endpoint also takes the TokenStore.
        feedbackServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.AutoFeedbackServiceFactory.create(retrofitProvider));
        feedbackApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.AutoFeedbackApiFactory.create(tokenApiProvider, requestHandlerProvider, feedbackServiceProvider));
        profileServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.UserServiceFactory.create(authenticatedRetrofitProvider));
        profileApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.UserServiceFactory.create(tokenApiProvider, requestHandlerProvider, profileServiceProvider, userStoreProvider));
        googleApiAvailabilityProvider = DoubleCheck.provider(ir.galnemex.daal.di.apiavailability.ApiAvailabilityFactory.create());
        // The PermissionManager combines preferences, the context, analytics,
        // GoogleApiAvailability and the sensors flag. The receiver, search, utilities, requirement
        // and dashboard screens share it.
        permissionHelperProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.analytics.PlayServicesTrackerProvider.create(preferencesHelperProvider, contextProvider, analyticsManagerProvider, googleApiAvailabilityProvider, sensorsStateProvider));
        // The settings item factory is built from the voice VoiceManager and the SettingsStore.
        settingsItemsProviderProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.settings.SettingsPresenterProvider.create(offlinePackageManagerProvider, settingsStoreProvider));
        // CursorBitmaps from the context and the CursorManager. The map fragment receives it
        // through injectLocationProvider.
        locationHelperProvider = DoubleCheck.provider(ir.galnemex.daal.di.provider.component.ComponentFactory.create(contextProvider, mapObjectRepositoryProvider));
    }

    /**
     * Public entry for injecting the application. It delegates so the injection steps sit in one
     * private method.
     */
    @Override
    public void inject(DaalApplication application) {
        injectDaalApplication(application);
    }

    /**
     * The dispatching injector is written first, then five singletons. Each get here is the first
     * call on a memoized provider, so the migrator, analytics, screen stack, service controller
     * and shared ObservableInt are built while the application is injected.
     */
    private DaalApplication injectDaalApplication(DaalApplication application) {
        DaggerApplication_MembersInjector.injectAndroidInjector(application, getDispatchingAndroidInjectorOfObject());
        ir.galnemex.daal.DaalApplicationInjector.injectStartupTasks(application, favoritesMigratorProvider.get());
        ir.galnemex.daal.DaalApplicationInjector.injectAnalytics(application, analyticsManagerProvider.get());
        ir.galnemex.daal.DaalApplicationInjector.injectScreenTracker(application, connectionStoreProvider.get());
        ir.galnemex.daal.DaalApplicationInjector.injectServiceStarter(application, navigationServiceControllerProvider.get());
        ir.galnemex.daal.DaalApplicationInjector.injectSessionState(application, navigationServiceObservableProvider.get());
        return application;
    }

    /**
     * Injects the navigation broadcast receiver. It holds no state and writes no dispatching
     * injector, because a receiver does not inject children.
     */
    private final class NavigationReceiverSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.NavigationReceiverModule.NavigationReceiverSubcomponent {
        private NavigationReceiverSubcomponentImpl(NavigationServiceActionManagerBroadcastReceiver receiver) {}

        @Override
        public void inject(NavigationServiceActionManagerBroadcastReceiver receiver) {
            injectNavigationServiceActionManagerBroadcastReceiver(receiver);
        }

        /**
         * The helper names do not follow the types: injectNavigationState receives the
         * ScreenStack, injectPermissionChecker the RouteState and injectNavigationSource the
         * PermissionManager. All five values are shared singletons.
         */
        private NavigationServiceActionManagerBroadcastReceiver injectNavigationServiceActionManagerBroadcastReceiver(NavigationServiceActionManagerBroadcastReceiver receiver) {
            ir.galnemex.daal.components.intent.NavigationReceiverInjector.injectNavigationState(receiver, DaggerAppComponent.this.connectionStoreProvider.get());
            ir.galnemex.daal.components.intent.NavigationReceiverInjector.injectPermissionChecker(receiver, DaggerAppComponent.this.navigationStateProvider.get());
            ir.galnemex.daal.components.intent.NavigationReceiverInjector.injectObservable(receiver, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.components.intent.NavigationReceiverInjector.injectService(receiver, DaggerAppComponent.this.navigationServiceControllerProvider.get());
            ir.galnemex.daal.components.intent.NavigationReceiverInjector.injectNavigationSource(receiver, DaggerAppComponent.this.permissionHelperProvider.get());
            return receiver;
        }
    }

    /**
     * Factory reached through the dispatching map for the receiver class.
     */
    private final class NavigationReceiverSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.NavigationReceiverModule.NavigationReceiverSubcomponent.NavigationReceiverSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.NavigationReceiverModule.NavigationReceiverSubcomponent create(NavigationServiceActionManagerBroadcastReceiver receiver) {
            // A null receiver throws NullPointerException before any subcomponent exists.
            Preconditions.checkNotNull(receiver);
            return new NavigationReceiverSubcomponentImpl(receiver);
        }
    }

    /**
     * Routes dialog subcomponent. It holds one view-model provider that reads four outer
     * singletons.
     */
    private final class RoutesDialogSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.RoutesDialogModule.RoutesDialogSubcomponent {
        private Provider<RoutesViewModel> routesViewModelProvider;

        private RoutesDialogSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment dialog) {
            initialize(dialog);
        }

        /**
         * The view-model map has a single entry keyed by RoutesViewModel.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(RoutesViewModel.class, (Provider) routesViewModelProvider);
        }

        /**
         * Returns a new ViewModelFactory on each call, built from the single-entry map above.
         */
        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        /**
         * The view-model provider has no DoubleCheck wrapper, so this subcomponent caches no
         * RoutesViewModel. It captures the NavigationManager, location selector, RouteState and
         * RetryCounter.
         */
        private void initialize(ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment dialog) {
            routesViewModelProvider = ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesViewModel_Factory.create(DaggerAppComponent.this.navigationManagerProvider, DaggerAppComponent.this.tripTrackerProvider, DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.routeHelperProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment dialog) {
            injectRoutesDialog(dialog);
        }

        /**
         * Besides the view-model factory, the dialog receives the ConfigurationManager, RoutingApi
         * and RouteState directly, the same instances the view model reads.
         */
        private ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment injectRoutesDialog(ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment dialog) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragmentInjector.injectViewModelFactory(dialog, getViewModelFactory());
            ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragmentInjector.injectConfigurationManager(dialog, DaggerAppComponent.this.routeRepositoryProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragmentInjector.injectRoutingApi(dialog, DaggerAppComponent.this.routeApiProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragmentInjector.injectRouteState(dialog, DaggerAppComponent.this.navigationStateProvider.get());
            return dialog;
        }
    }

    private final class RoutesDialogSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.RoutesDialogModule.RoutesDialogSubcomponent.RoutesDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.RoutesDialogModule.RoutesDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new RoutesDialogSubcomponentImpl(dialog);
        }
    }

    /**
     * Update dialog subcomponent. Its only view model needs just the analytics tracker.
     */
    private final class UpdateDialogSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.UpdateDialogModule.UpdateDialogSubcomponent {
        private Provider<UpdateDialogViewModel> updateDialogViewModelProvider;

        private UpdateDialogSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment dialog) {
            initialize(dialog);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(UpdateDialogViewModel.class, (Provider) updateDialogViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment dialog) {
            updateDialogViewModelProvider = ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogViewModel_Factory.create(DaggerAppComponent.this.analyticsManagerProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment dialog) {
            injectUpdateDialog(dialog);
        }

        /**
         * Writes only the dispatching injector and the view-model factory, through the fragment's
         * own members injector.
         */
        private ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment injectUpdateDialog(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment dialog) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment_MembersInjector.injectViewModelFactory(dialog, getViewModelFactory());
            return dialog;
        }
    }

    private final class UpdateDialogSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.UpdateDialogModule.UpdateDialogSubcomponent.UpdateDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.UpdateDialogModule.UpdateDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new UpdateDialogSubcomponentImpl(dialog);
        }
    }

    /**
     * Events dialog subcomponent. Its view-model provider comes from newFactory with the
     * EventTypeCache.
     */
    private final class EventsDialogSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.EventsDialogModule.EventsDialogSubcomponent {
        private Provider<EventsViewModel> eventsViewModelProvider;

        private EventsDialogSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment dialog) {
            initialize(dialog);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(EventsViewModel.class, (Provider) eventsViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment dialog) {
            eventsViewModelProvider = ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModelFactory.newFactory(DaggerAppComponent.this.eventRepositoryProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment dialog) {
            injectEventsDialog(dialog);
        }

        /**
         * The dialog receives the events endpoint, the view-model factory, the EventMarkers, the
         * location selector and analytics. setRepository is given the EventMarkers, not the
         * EventTypeCache.
         */
        private ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment injectEventsDialog(ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment dialog) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogInjector.setApi(dialog, DaggerAppComponent.this.eventApiProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogInjector.setViewModelFactory(dialog, getViewModelFactory());
            ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogInjector.setRepository(dialog, DaggerAppComponent.this.eventReporterProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogInjector.setSession(dialog, DaggerAppComponent.this.tripTrackerProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogInjector.setAnalytics(dialog, DaggerAppComponent.this.analyticsManagerProvider.get());
            return dialog;
        }
    }

    private final class EventsDialogSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.EventsDialogModule.EventsDialogSubcomponent.EventsDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.EventsDialogModule.EventsDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new EventsDialogSubcomponentImpl(dialog);
        }
    }

    /**
     * POI dialog subcomponent. It has no view models and writes the PoiManager and analytics.
     */
    private final class PoiDialogFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.MainScreenModule.MainScreenSubcomponent {
        private PoiDialogFragmentSubcomponentImpl(ir.galnemex.daal.screens.poi.PoiDialogFragment dialog) {}

        @Override
        public void inject(ir.galnemex.daal.screens.poi.PoiDialogFragment dialog) {
            injectPoiDialogFragment(dialog);
        }

        private ir.galnemex.daal.screens.poi.PoiDialogFragment injectPoiDialogFragment(ir.galnemex.daal.screens.poi.PoiDialogFragment dialog) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.poi.PoiDialogInjector.injectPoiRepository(dialog, DaggerAppComponent.this.poiRepositoryProvider.get());
            ir.galnemex.daal.screens.poi.PoiDialogInjector.injectAnalyticsTracker(dialog, DaggerAppComponent.this.analyticsManagerProvider.get());
            return dialog;
        }
    }

    private final class PoiDialogFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.MainScreenModule.MainScreenSubcomponent.MainScreenSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.MainScreenModule.MainScreenSubcomponent create(ir.galnemex.daal.screens.poi.PoiDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new PoiDialogFragmentSubcomponentImpl(dialog);
        }
    }

    /**
     * Settings dialog subcomponent. Its one provider is memoized per subcomponent, and a new
     * subcomponent is made for each injection, so each dialog instance gets its own
     * NarratorVoiceAdapterBuilder.
     */
    private final class SettingsDialogSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.SettingsPreferencesDialogModule.SettingsPreferencesDialogSubcomponent {
        private Provider<ir.galnemex.daal.screens.dashboard.dialog.settings.NarratorVoiceAdapterBuilder> settingsStateProvider;

        private SettingsDialogSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog dialog) {
            initialize(dialog);
        }

        private void initialize(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog dialog) {
            // The adapter builder combines the voice VoiceManager, SettingsStore, downloader and
            // analytics, all outer singletons.
            settingsStateProvider = DoubleCheck.provider(ir.galnemex.daal.di.settings.SettingsDialogFactory.create(DaggerAppComponent.this.offlinePackageManagerProvider, DaggerAppComponent.this.settingsStoreProvider, DaggerAppComponent.this.offlinePackageDownloaderProvider, DaggerAppComponent.this.analyticsManagerProvider));
        }

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog dialog) {
            injectSettingsDialog(dialog);
        }

        /**
         * injectViewModelFactory is handed the SettingsStore here, not a ViewModelFactory; this
         * subcomponent builds none.
         */
        private ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog injectSettingsDialog(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog dialog) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog_MembersInjector.injectSettingsState(dialog, settingsStateProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog_MembersInjector.injectViewModelFactory(dialog, DaggerAppComponent.this.settingsStoreProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog_MembersInjector.injectAnalyticsTracker(dialog, DaggerAppComponent.this.analyticsManagerProvider.get());
            return dialog;
        }
    }

    private final class SettingsDialogSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.SettingsPreferencesDialogModule.SettingsPreferencesDialogSubcomponent.SettingsPreferencesDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.SettingsPreferencesDialogModule.SettingsPreferencesDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog dialog) {
            Preconditions.checkNotNull(dialog);
            return new SettingsDialogSubcomponentImpl(dialog);
        }
    }

    /**
     * Ads dialog subcomponent. injectAnalytics receives the AdsManager and injectBrandApi the
     * AdsApi endpoint.
     */
    private final class AdsDialogSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.AdsScreenModule.AdsScreenSubcomponent {
        private AdsDialogSubcomponentImpl(ir.galnemex.daal.screens.ads.AdsDialogFragment dialog) {}

        @Override
        public void inject(ir.galnemex.daal.screens.ads.AdsDialogFragment dialog) {
            injectAdsDialog(dialog);
        }

        private ir.galnemex.daal.screens.ads.AdsDialogFragment injectAdsDialog(ir.galnemex.daal.screens.ads.AdsDialogFragment dialog) {
            dagger.android.support.DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.ads.AdsDialogFragmentInjector.injectAnalytics(dialog, DaggerAppComponent.this.adsManagerProvider.get());
            ir.galnemex.daal.screens.ads.AdsDialogFragmentInjector.injectBrandApi(dialog, DaggerAppComponent.this.adsApiProvider.get());
            return dialog;
        }
    }

    private final class AdsDialogSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.AdsScreenModule.AdsScreenSubcomponent.AdsScreenSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.AdsScreenModule.AdsScreenSubcomponent create(ir.galnemex.daal.screens.ads.AdsDialogFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new AdsDialogSubcomponentImpl(dialog);
        }
    }

    /**
     * HUD fragment subcomponent. Its view model reads the CalendarProvider and the RouteState.
     */
    private final class HudFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.HudUtilityScreenModule.HudUtilityScreenSubcomponent {
        private Provider<HudViewModel> hudViewModelProvider;

        private HudFragmentSubcomponentImpl(ir.galnemex.daal.screens.utilities.hud.HudFragment fragment) {
            initialize(fragment);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(HudViewModel.class, (Provider) hudViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ir.galnemex.daal.screens.utilities.hud.HudFragment fragment) {
            hudViewModelProvider = ir.galnemex.daal.screens.utilities.hud.HudViewModel_Factory.create(DaggerAppComponent.this.unitConverterProvider, DaggerAppComponent.this.navigationStateProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.utilities.hud.HudFragment fragment) {
            injectHudFragment(fragment);
        }

        /**
         * Fragments use the DaggerFragment members injector rather than the dialog one. The
         * dispatching injector must stay the first write.
         */
        private ir.galnemex.daal.screens.utilities.hud.HudFragment injectHudFragment(ir.galnemex.daal.screens.utilities.hud.HudFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.utilities.hud.HudFragmentInjector.injectViewModelFactory(fragment, getViewModelFactory());
            return fragment;
        }
    }

    private final class HudFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.HudUtilityScreenModule.HudUtilityScreenSubcomponent.HudUtilityScreenSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.HudUtilityScreenModule.HudUtilityScreenSubcomponent create(ir.galnemex.daal.screens.utilities.hud.HudFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new HudFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Eco fragment subcomponent. Its view model reads the RouteState, the power controller and the
     * CalendarProvider, in that argument order.
     */
    private final class EcoFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.EcoUtilityScreenModule.EcoUtilityScreenSubcomponent {
        private Provider<EcoViewModel> ecoViewModelProvider;

        private EcoFragmentSubcomponentImpl(ir.galnemex.daal.screens.utilities.eco.EcoFragment fragment) {
            initialize(fragment);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(EcoViewModel.class, (Provider) ecoViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ir.galnemex.daal.screens.utilities.eco.EcoFragment fragment) {
            ecoViewModelProvider = ir.galnemex.daal.screens.utilities.eco.EcoViewModelFactory.create(DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.powerStateManagerProvider, DaggerAppComponent.this.unitConverterProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.utilities.eco.EcoFragment fragment) {
            injectEcoFragment(fragment);
        }

        /**
         * injectHelper receives the ViewModelFactory, which is the only value this fragment gets
         * besides the dispatching injector.
         */
        private ir.galnemex.daal.screens.utilities.eco.EcoFragment injectEcoFragment(ir.galnemex.daal.screens.utilities.eco.EcoFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.utilities.eco.EcoFragmentMembersInjector.injectHelper(fragment, getViewModelFactory());
            return fragment;
        }
    }

    private final class EcoFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.EcoUtilityScreenModule.EcoUtilityScreenSubcomponent.EcoUtilityScreenSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.EcoUtilityScreenModule.EcoUtilityScreenSubcomponent create(ir.galnemex.daal.screens.utilities.eco.EcoFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new EcoFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Offline map settings subcomponent. Its view model reads the SettingsStore and the offline
     * OfflineRegionManager.
     */
    private final class OfflineMapDialogSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.OfflineMapDialogModule.OfflineMapDialogSubcomponent {
        private Provider<OfflineMapViewModel> offlineMapViewModelProvider;

        private OfflineMapDialogSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment dialog) {
            initialize(dialog);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(OfflineMapViewModel.class, (Provider) offlineMapViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment dialog) {
            offlineMapViewModelProvider = ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapViewModelFactory.create(DaggerAppComponent.this.settingsStoreProvider, DaggerAppComponent.this.mapLayerVisibilityManagerProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment dialog) {
            injectOfflineMapDialog(dialog);
        }

        /**
         * The fragment receives the SettingsStore directly as well as through the view-model
         * factory.
         */
        private ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment injectOfflineMapDialog(ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment dialog) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(dialog, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsInjector.injectSettingsStore(dialog, DaggerAppComponent.this.settingsStoreProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsInjector.injectHelper(dialog, getViewModelFactory());
            return dialog;
        }
    }

    private final class OfflineMapDialogSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.OfflineMapDialogModule.OfflineMapDialogSubcomponent.OfflineMapDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.OfflineMapDialogModule.OfflineMapDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment dialog) {
            Preconditions.checkNotNull(dialog);
            return new OfflineMapDialogSubcomponentImpl(dialog);
        }
    }

    /**
     * Scoreboard container subcomponent. It writes only analytics.
     */
    private final class ScoreBoardContainerFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ScoreboardViewModule.ScoreboardViewSubcomponent {
        private ScoreBoardContainerFragmentSubcomponentImpl(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment fragment) {
            injectScoreBoardContainerFragment(fragment);
        }

        private ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment injectScoreBoardContainerFragment(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerInjector.injectAnalytics(fragment, DaggerAppComponent.this.analyticsManagerProvider.get());
            return fragment;
        }
    }

    private final class ScoreBoardContainerFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ScoreboardViewModule.ScoreboardViewSubcomponent.ScoreboardViewSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ScoreboardViewModule.ScoreboardViewSubcomponent create(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ScoreBoardContainerFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Main map fragment subcomponent. It holds no state and writes five singletons.
     */
    private final class MapFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.DashboardScreenModule.DashboardScreenSubcomponent {
        private MapFragmentSubcomponentImpl(ir.galnemex.daal.screens.dashboard.map.MainMapFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.map.MainMapFragment fragment) {
            injectMapFragment(fragment);
        }

        /**
         * injectLocationHelper receives the offline OfflineRegionManager and
         * injectLocationProvider the CursorBitmaps. injectDataBinding gets the power-saving
         * ObservableInt.
         */
        private ir.galnemex.daal.screens.dashboard.map.MainMapFragment injectMapFragment(ir.galnemex.daal.screens.dashboard.map.MainMapFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.map.MainMapFragmentInjector.injectAnalytics(fragment, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.screens.dashboard.map.MainMapFragmentInjector.injectDataBinding(fragment, DaggerAppComponent.this.powerSavingModeProvider.get());
            ir.galnemex.daal.screens.dashboard.map.MainMapFragmentInjector.injectContext(fragment, DaggerAppComponent.this.contextProvider.get());
            ir.galnemex.daal.screens.dashboard.map.MainMapFragmentInjector.injectLocationHelper(fragment, DaggerAppComponent.this.mapLayerVisibilityManagerProvider.get());
            ir.galnemex.daal.screens.dashboard.map.MainMapFragmentInjector.injectLocationProvider(fragment, DaggerAppComponent.this.locationHelperProvider.get());
            return fragment;
        }
    }

    private final class MapFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.DashboardScreenModule.DashboardScreenSubcomponent.DashboardScreenSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.DashboardScreenModule.DashboardScreenSubcomponent create(ir.galnemex.daal.screens.dashboard.map.MainMapFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new MapFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * About fragment subcomponent. It writes only analytics.
     */
    private final class AboutFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.SettingsAboutDialogModule.SettingsAboutDialogSubcomponent {
        private AboutFragmentSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment fragment) {
            injectAboutFragment(fragment);
        }

        private ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment injectAboutFragment(ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutAnalyticsInjector.injectAnalytics(fragment, DaggerAppComponent.this.analyticsManagerProvider.get());
            return fragment;
        }
    }

    private final class AboutFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.SettingsAboutDialogModule.SettingsAboutDialogSubcomponent.SettingsAboutDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.SettingsAboutDialogModule.SettingsAboutDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new AboutFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Points fragment subcomponent. It shares the ScoreApi singleton with the other three
     * scoreboard fragments.
     */
    private final class PointsFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ScoreboardFooterModule.ScoreboardFooterSubcomponent {
        private PointsFragmentSubcomponentImpl(ir.galnemex.daal.views.scoreboard.fragments.PointsFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.views.scoreboard.fragments.PointsFragment fragment) {
            injectPointsFragment(fragment);
        }

        private ir.galnemex.daal.views.scoreboard.fragments.PointsFragment injectPointsFragment(ir.galnemex.daal.views.scoreboard.fragments.PointsFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.views.scoreboard.fragments.PointsFragmentMembersInjector.injectApi(fragment, DaggerAppComponent.this.scoreApiProvider.get());
            return fragment;
        }
    }

    private final class PointsFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ScoreboardFooterModule.ScoreboardFooterSubcomponent.ScoreboardFooterSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ScoreboardFooterModule.ScoreboardFooterSubcomponent create(ir.galnemex.daal.views.scoreboard.fragments.PointsFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PointsFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Scoreboard "me" fragment subcomponent. It writes the ScoreApi and analytics.
     */
    private final class ScoreBoardMeFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ScoreboardCellModule.ScoreboardCellSubcomponent {
        private ScoreBoardMeFragmentSubcomponentImpl(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment fragment) {
            injectScoreBoardMeFragment(fragment);
        }

        private ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment injectScoreBoardMeFragment(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeInjector.injectApi(fragment, DaggerAppComponent.this.scoreApiProvider.get());
            ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeInjector.injectAnalytics(fragment, DaggerAppComponent.this.analyticsManagerProvider.get());
            return fragment;
        }
    }

    private final class ScoreBoardMeFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ScoreboardCellModule.ScoreboardCellSubcomponent.ScoreboardCellSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ScoreboardCellModule.ScoreboardCellSubcomponent create(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ScoreBoardMeFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Scoreboard level fragment subcomponent. It writes the ScoreApi only.
     */
    private final class ScoreBoardLevelFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ScoreboardRowModule.ScoreboardRowSubcomponent {
        private ScoreBoardLevelFragmentSubcomponentImpl(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment fragment) {
            injectScoreBoardLevelFragment(fragment);
        }

        private ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment injectScoreBoardLevelFragment(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelInjector.injectApi(fragment, DaggerAppComponent.this.scoreApiProvider.get());
            return fragment;
        }
    }

    private final class ScoreBoardLevelFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ScoreboardRowModule.ScoreboardRowSubcomponent.ScoreboardRowSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ScoreboardRowModule.ScoreboardRowSubcomponent create(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ScoreBoardLevelFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Scoreboard "everyone" fragment subcomponent. It writes the ScoreApi only.
     */
    private final class ScoreBoardEveryoneFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ScoreboardItemViewModule.ScoreboardItemViewSubcomponent {
        private ScoreBoardEveryoneFragmentSubcomponentImpl(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment fragment) {}

        @Override
        public void inject(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment fragment) {
            injectScoreBoardEveryoneFragment(fragment);
        }

        private ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment injectScoreBoardEveryoneFragment(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneInjector.injectApi(fragment, DaggerAppComponent.this.scoreApiProvider.get());
            return fragment;
        }
    }

    private final class ScoreBoardEveryoneFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ScoreboardItemViewModule.ScoreboardItemViewSubcomponent.ScoreboardItemViewSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ScoreboardItemViewModule.ScoreboardItemViewSubcomponent create(ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new ScoreBoardEveryoneFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Settings list subcomponent. Its view model is built from the SettingsStore alone.
     */
    private final class SettingsFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.SettingsPageDialogModule.SettingsPageDialogSubcomponent {
        private Provider<SettingsViewModel> settingsViewModelProvider;

        private SettingsFragmentSubcomponentImpl(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment fragment) {
            initialize(fragment);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SettingsViewModel.class, (Provider) settingsViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment fragment) {
            settingsViewModelProvider = ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsViewModel_Factory.create(DaggerAppComponent.this.settingsStoreProvider);
        }

        @Override
        public void inject(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment fragment) {
            injectSettingsFragment(fragment);
        }

        /**
         * injectListHelper receives the ViewModelFactory and injectNavigationHelper the
         * PreferencesHelper. The settings items come from the outer memoized provider.
         */
        private ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment injectSettingsFragment(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment_MembersInjector.injectPresenter(fragment, DaggerAppComponent.this.settingsItemsProviderProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment_MembersInjector.injectListHelper(fragment, getViewModelFactory());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment_MembersInjector.injectAnalyticsTracker(fragment, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment_MembersInjector.injectNavigationHelper(fragment, DaggerAppComponent.this.preferencesHelperProvider.get());
            return fragment;
        }
    }

    private final class SettingsFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.SettingsPageDialogModule.SettingsPageDialogSubcomponent.SettingsPageDialogSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.SettingsPageDialogModule.SettingsPageDialogSubcomponent create(ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SettingsFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Search subcomponent. Unlike most, it builds its own network objects: a GeoService and a
     * PlacesApi that live only as long as this subcomponent.
     */
    private final class SearchFragmentSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.SearchScreenModule.SearchScreenSubcomponent {
        private Provider<SearchViewModel> searchViewModelProvider;
        private Provider<ir.galnemex.daal.api.service.GeoService> searchServiceProvider;
        private Provider<ir.galnemex.daal.api.endpoints.PlacesApi> searchApiProvider;

        private SearchFragmentSubcomponentImpl(ir.galnemex.daal.screens.search.SearchFragment fragment) {
            initialize(fragment);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(SearchViewModel.class, (Provider) searchViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        /**
         * The view model reads seven outer providers. The GeoService comes from plain Retrofit,
         * and PlacesApi wraps it with the usual RemoteResourceService and DeviceKeys. Both are
         * memoized here, so each search fragment injection gets a fresh pair.
         */
        private void initialize(ir.galnemex.daal.screens.search.SearchFragment fragment) {
            searchViewModelProvider = ir.galnemex.daal.screens.search.SearchViewModelFactory.create(DaggerAppComponent.this.favoriteStoreProvider, DaggerAppComponent.this.favoriteCacheProvider, DaggerAppComponent.this.poiRepositoryProvider, DaggerAppComponent.this.bookmarkStoreProvider, DaggerAppComponent.this.lastLocationProvider,
                    DaggerAppComponent.this.analyticsManagerProvider, DaggerAppComponent.this.mapListenerReadyStateProvider);
            searchServiceProvider = DoubleCheck.provider(ir.galnemex.daal.di.modules.api.GeoServiceFactory.create(DaggerAppComponent.this.retrofitProvider));
            searchApiProvider = DoubleCheck.provider(ir.galnemex.daal.api.endpoints.PlacesApiFactory.create(DaggerAppComponent.this.tokenApiProvider, DaggerAppComponent.this.requestHandlerProvider, searchServiceProvider));
        }

        @Override
        public void inject(ir.galnemex.daal.screens.search.SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        /**
         * The fragment receives the subcomponent's own PlacesApi next to shared singletons such as
         * the FavoriteStore and PermissionManager.
         */
        private ir.galnemex.daal.screens.search.SearchFragment injectSearchFragment(ir.galnemex.daal.screens.search.SearchFragment fragment) {
            dagger.android.support.DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.screens.search.SearchFragmentInjector.injectViewModelFactory(fragment, getViewModelFactory());
            ir.galnemex.daal.screens.search.SearchFragmentInjector.injectFavoriteManager(fragment, DaggerAppComponent.this.bookmarkStoreProvider.get());
            ir.galnemex.daal.screens.search.SearchFragmentInjector.injectSearchApi(fragment, searchApiProvider.get());
            ir.galnemex.daal.screens.search.SearchFragmentInjector.injectAnalytics(fragment, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.screens.search.SearchFragmentInjector.injectPermissionHelper(fragment, DaggerAppComponent.this.permissionHelperProvider.get());
            return fragment;
        }
    }

    private final class SearchFragmentSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.SearchScreenModule.SearchScreenSubcomponent.SearchScreenSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.SearchScreenModule.SearchScreenSubcomponent create(ir.galnemex.daal.screens.search.SearchFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SearchFragmentSubcomponentImpl(fragment);
        }
    }

    /**
     * Activity-recognition service subcomponent. It writes only the LastActivity, the same
     * instance the bulk history manager and location selector were built with.
     */
    private final class ActivityRecognizedServiceSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ActivityRecognizedServiceModule.ActivityRecognizedServiceSubcomponent {
        private ActivityRecognizedServiceSubcomponentImpl(ActivityRecognizedService service) {}

        @Override
        public void inject(ActivityRecognizedService service) {
            injectActivityRecognizedService(service);
        }

        private ActivityRecognizedService injectActivityRecognizedService(ActivityRecognizedService service) {
            ir.galnemex.daal.helper.activity.LastActivitySetter.setLastActivity(service, DaggerAppComponent.this.lastActivityProvider.get());
            return service;
        }
    }

    private final class ActivityRecognizedServiceSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ActivityRecognizedServiceModule.ActivityRecognizedServiceSubcomponent.ActivityRecognizedServiceSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ActivityRecognizedServiceModule.ActivityRecognizedServiceSubcomponent create(ActivityRecognizedService service) {
            Preconditions.checkNotNull(service);
            return new ActivityRecognizedServiceSubcomponentImpl(service);
        }
    }

    /**
     * Navigation service subcomponent. It writes only the shared ObservableInt that the
     * application and ServiceManager also hold.
     */
    private final class NavigationServiceSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.NavigationServiceModule.NavigationServiceSubcomponent {
        private NavigationServiceSubcomponentImpl(NavigationService service) {}

        @Override
        public void inject(NavigationService service) {
            injectNavigationService(service);
        }

        private NavigationService injectNavigationService(NavigationService service) {
            ir.galnemex.daal.service.NavigationServiceInjector.injectServiceState(service, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            return service;
        }
    }

    private final class NavigationServiceSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.NavigationServiceModule.NavigationServiceSubcomponent.NavigationServiceSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.NavigationServiceModule.NavigationServiceSubcomponent create(NavigationService service) {
            Preconditions.checkNotNull(service);
            return new NavigationServiceSubcomponentImpl(service);
        }
    }

    /**
     * Utilities activity subcomponent. After the three base-activity values it writes the sensors
     * flag, the RouteState and the PermissionManager.
     */
    private final class UtilitiesActivitySubcomponentImpl implements ir.galnemex.daal.di.subcomponents.UtilitiesActivityModule.UtilitiesActivitySubcomponent {
        private UtilitiesActivitySubcomponentImpl(UtilitiesActivity activity) {}

        @Override
        public void inject(UtilitiesActivity activity) {
            injectUtilitiesActivity(activity);
        }

        /**
         * Activities use the DaggerAppCompatActivity injector, then the BaseActivity injector for
         * GoogleAnalytics, analytics and the shared ObservableInt. The same three base writes
         * recur in every activity subcomponent below.
         */
        private UtilitiesActivity injectUtilitiesActivity(UtilitiesActivity activity) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(activity, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(activity, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.screens.utilities.UtilitiesActivityMembersInjector.injectBinding(activity, DaggerAppComponent.this.sensorsStateProvider.get());
            ir.galnemex.daal.screens.utilities.UtilitiesActivityMembersInjector.injectModeSwitcher(activity, DaggerAppComponent.this.navigationStateProvider.get());
            ir.galnemex.daal.screens.utilities.UtilitiesActivityMembersInjector.injectSensorsState(activity, DaggerAppComponent.this.permissionHelperProvider.get());
            return activity;
        }
    }

    private final class UtilitiesActivitySubcomponentFactory implements ir.galnemex.daal.di.subcomponents.UtilitiesActivityModule.UtilitiesActivitySubcomponent.UtilitiesActivitySubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.UtilitiesActivityModule.UtilitiesActivitySubcomponent create(UtilitiesActivity activity) {
            Preconditions.checkNotNull(activity);
            return new UtilitiesActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Validator web-view activity subcomponent. It writes only the dispatching injector and the
     * three base-activity values.
     */
    private final class ActivityValidatorWebviewSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ValidatorWebviewModule.ValidatorWebviewSubcomponent {
        private ActivityValidatorWebviewSubcomponentImpl(ActivityValidatorWebview webview) {}

        @Override
        public void inject(ActivityValidatorWebview webview) {
            injectActivityValidatorWebview(webview);
        }

        private ActivityValidatorWebview injectActivityValidatorWebview(ActivityValidatorWebview webview) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(webview, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(webview, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(webview, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(webview, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            return webview;
        }
    }

    private final class ActivityValidatorWebviewSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ValidatorWebviewModule.ValidatorWebviewSubcomponent.ValidatorWebviewSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ValidatorWebviewModule.ValidatorWebviewSubcomponent create(ActivityValidatorWebview webview) {
            Preconditions.checkNotNull(webview);
            return new ActivityValidatorWebviewSubcomponentImpl(webview);
        }
    }

    /**
     * Scoreboard page subcomponent. It writes only the dispatching injector and the three
     * base-activity values.
     */
    private final class ScoreBoardPageSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ScoreBoardPageModule.ScoreBoardPageSubcomponent {
        private ScoreBoardPageSubcomponentImpl(ScoreBoardPage page) {}

        @Override
        public void inject(ScoreBoardPage page) {
            injectScoreBoardPage(page);
        }

        private ScoreBoardPage injectScoreBoardPage(ScoreBoardPage page) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(page, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(page, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(page, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            return page;
        }
    }

    private final class ScoreBoardPageSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ScoreBoardPageModule.ScoreBoardPageSubcomponent.ScoreBoardPageSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ScoreBoardPageModule.ScoreBoardPageSubcomponent create(ScoreBoardPage page) {
            Preconditions.checkNotNull(page);
            return new ScoreBoardPageSubcomponentImpl(page);
        }
    }

    /**
     * Requirement screen subcomponent. Its view model is built from analytics alone.
     */
    private final class RequirementSatisfierActivitySubcomponentImpl implements ir.galnemex.daal.di.subcomponents.RequirementSatisfierActivityModule.RequirementSatisfierActivitySubcomponent {
        private Provider<RequirementSatisfierViewModel> requirementSatisfierViewModelProvider;

        private RequirementSatisfierActivitySubcomponentImpl(RequirementSatisfierActivity activity) {
            initialize(activity);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(RequirementSatisfierViewModel.class, (Provider) requirementSatisfierViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(RequirementSatisfierActivity activity) {
            requirementSatisfierViewModelProvider = ir.galnemex.daal.screens.satisfier.RequirementSatisfierViewModelFactory.create(DaggerAppComponent.this.analyticsManagerProvider);
        }

        @Override
        public void inject(RequirementSatisfierActivity activity) {
            injectRequirementSatisfierActivity(activity);
        }

        /**
         * Analytics is written twice, once by the base-activity injector and once by the screen's
         * own injector, and both writes receive the same singleton.
         */
        private RequirementSatisfierActivity injectRequirementSatisfierActivity(RequirementSatisfierActivity activity) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(activity, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(activity, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.screens.satisfier.RequirementSatisfierInjector.injectFactory(activity, getViewModelFactory());
            ir.galnemex.daal.screens.satisfier.RequirementSatisfierInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.screens.satisfier.RequirementSatisfierInjector.injectPermissions(activity, DaggerAppComponent.this.permissionHelperProvider.get());
            return activity;
        }
    }

    private final class RequirementSatisfierActivitySubcomponentFactory implements ir.galnemex.daal.di.subcomponents.RequirementSatisfierActivityModule.RequirementSatisfierActivitySubcomponent.RequirementSatisfierActivitySubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.RequirementSatisfierActivityModule.RequirementSatisfierActivitySubcomponent create(RequirementSatisfierActivity activity) {
            Preconditions.checkNotNull(activity);
            return new RequirementSatisfierActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Play services page subcomponent. It adds the memoized GoogleApiAvailability to the base
     * values.
     */
    private final class GooglePlayServicesPageSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.GooglePlayServicesPageModule.GooglePlayServicesPageSubcomponent {
        private GooglePlayServicesPageSubcomponentImpl(GooglePlayServicesPage page) {}

        @Override
        public void inject(GooglePlayServicesPage page) {
            injectGooglePlayServicesPage(page);
        }

        private GooglePlayServicesPage injectGooglePlayServicesPage(GooglePlayServicesPage page) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(page, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(page, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(page, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.views.settings.GooglePlayServicesPageInjector.injectGoogleApiAvailability(page, DaggerAppComponent.this.googleApiAvailabilityProvider.get());
            return page;
        }
    }

    private final class GooglePlayServicesPageSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.GooglePlayServicesPageModule.GooglePlayServicesPageSubcomponent.GooglePlayServicesPageSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.GooglePlayServicesPageModule.GooglePlayServicesPageSubcomponent create(GooglePlayServicesPage page) {
            Preconditions.checkNotNull(page);
            return new GooglePlayServicesPageSubcomponentImpl(page);
        }
    }

    /**
     * User page subcomponent. injectInviteApi receives AuthApi, alongside the UserStore and
     * analytics.
     */
    private final class UserSpecifiedPageSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.UserSpecifiedPageModule.UserSpecifiedPageSubcomponent {
        private UserSpecifiedPageSubcomponentImpl(UserSpecifiedPage page) {}

        @Override
        public void inject(UserSpecifiedPage page) {
            injectUserSpecifiedPage(page);
        }

        private UserSpecifiedPage injectUserSpecifiedPage(UserSpecifiedPage page) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(page, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(page, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(page, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.views.about.UserSpecifiedPageInjector.injectInviteApi(page, DaggerAppComponent.this.authApiProvider.get());
            ir.galnemex.daal.views.about.UserSpecifiedPageInjector.injectUserSession(page, DaggerAppComponent.this.userSessionProvider.get());
            ir.galnemex.daal.views.about.UserSpecifiedPageInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            return page;
        }
    }

    private final class UserSpecifiedPageSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.UserSpecifiedPageModule.UserSpecifiedPageSubcomponent.UserSpecifiedPageSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.UserSpecifiedPageModule.UserSpecifiedPageSubcomponent create(UserSpecifiedPage page) {
            Preconditions.checkNotNull(page);
            return new UserSpecifiedPageSubcomponentImpl(page);
        }
    }

    /**
     * Profile subcomponent. Its view model reads the UserStore.
     */
    private final class ProfileActivitySubcomponentImpl implements ir.galnemex.daal.di.subcomponents.ProfileActivityModule.ProfileActivitySubcomponent {
        private Provider<ProfileViewModel> profileViewModelProvider;

        private ProfileActivitySubcomponentImpl(ProfileActivity activity) {
            initialize(activity);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(ProfileViewModel.class, (Provider) profileViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(ProfileActivity activity) {
            profileViewModelProvider = ir.galnemex.daal.screens.profile.ProfileViewModelFactory.create(DaggerAppComponent.this.userSessionProvider);
        }

        @Override
        public void inject(ProfileActivity activity) {
            injectProfileActivity(activity);
        }

        /**
         * The activity receives both AuthApi (as the logout API) and the UserService endpoint (as
         * the user API).
         */
        private ProfileActivity injectProfileActivity(ProfileActivity activity) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(activity, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(activity, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.screens.profile.ProfileActivityInjector.injectLogoutApi(activity, DaggerAppComponent.this.authApiProvider.get());
            ir.galnemex.daal.screens.profile.ProfileActivityInjector.injectUserApi(activity, DaggerAppComponent.this.profileApiProvider.get());
            ir.galnemex.daal.screens.profile.ProfileActivityInjector.injectViewModelFactory(activity, getViewModelFactory());
            ir.galnemex.daal.screens.profile.ProfileActivityInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            return activity;
        }
    }

    private final class ProfileActivitySubcomponentFactory implements ir.galnemex.daal.di.subcomponents.ProfileActivityModule.ProfileActivitySubcomponent.ProfileActivitySubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.ProfileActivityModule.ProfileActivitySubcomponent create(ProfileActivity activity) {
            Preconditions.checkNotNull(activity);
            return new ProfileActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Login subcomponent. Its view model reads the TokenStore, analytics and UserStore.
     */
    private final class LoginActivitySubcomponentImpl implements ir.galnemex.daal.di.subcomponents.LoginActivityModule.LoginActivitySubcomponent {
        private Provider<LoginViewModel> loginViewModelProvider;

        private LoginActivitySubcomponentImpl(LoginActivity activity) {
            initialize(activity);
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(LoginViewModel.class, (Provider) loginViewModelProvider);
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(LoginActivity activity) {
            loginViewModelProvider = ir.galnemex.daal.screens.login.LoginViewModel_Factory.create(DaggerAppComponent.this.userStoreProvider, DaggerAppComponent.this.analyticsManagerProvider, DaggerAppComponent.this.userSessionProvider);
        }

        @Override
        public void inject(LoginActivity activity) {
            injectLoginActivity(activity);
        }

        /**
         * injectContextHelper receives the ViewModelFactory. AuthApi and the UserService endpoint
         * are written directly.
         */
        private LoginActivity injectLoginActivity(LoginActivity activity) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(activity, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(activity, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.screens.login.LoginActivityInjector.injectAuthApi(activity, DaggerAppComponent.this.authApiProvider.get());
            ir.galnemex.daal.screens.login.LoginActivityInjector.injectProfileApi(activity, DaggerAppComponent.this.profileApiProvider.get());
            ir.galnemex.daal.screens.login.LoginActivityInjector.injectContextHelper(activity, getViewModelFactory());
            return activity;
        }
    }

    private final class LoginActivitySubcomponentFactory implements ir.galnemex.daal.di.subcomponents.LoginActivityModule.LoginActivitySubcomponent.LoginActivitySubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.LoginActivityModule.LoginActivitySubcomponent create(LoginActivity activity) {
            Preconditions.checkNotNull(activity);
            return new LoginActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Home/work page subcomponent. injectHomeWorkStore receives the PlacesStore.
     */
    private final class HomeWorkPageSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.HomeWorkPageModule.HomeWorkPageSubcomponent {
        private HomeWorkPageSubcomponentImpl(HomeWorkPage page) {}

        @Override
        public void inject(HomeWorkPage page) {
            injectHomeWorkPage(page);
        }

        private HomeWorkPage injectHomeWorkPage(HomeWorkPage page) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(page, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(page, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(page, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.views.favorite.HomeWorkPageInjector.injectHomeWorkStore(page, DaggerAppComponent.this.favoriteStoreProvider.get());
            return page;
        }
    }

    private final class HomeWorkPageSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.HomeWorkPageModule.HomeWorkPageSubcomponent.HomeWorkPageSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.HomeWorkPageModule.HomeWorkPageSubcomponent create(HomeWorkPage page) {
            Preconditions.checkNotNull(page);
            return new HomeWorkPageSubcomponentImpl(page);
        }
    }

    /**
     * Favorites page subcomponent. It writes all three place stores: PlacesStore, FavoriteStore
     * and HistoryStore.
     */
    private final class FavoritesPageSubcomponentImpl implements ir.galnemex.daal.di.subcomponents.FavoritesPageModule.FavoritesPageSubcomponent {
        private FavoritesPageSubcomponentImpl(FavoritesPage page) {}

        @Override
        public void inject(FavoritesPage page) {
            injectFavoritesPage(page);
        }

        private FavoritesPage injectFavoritesPage(FavoritesPage page) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(page, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(page, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(page, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.views.favorite.FavoritesPageInjector.injectHomeWorkStore(page, DaggerAppComponent.this.favoriteStoreProvider.get());
            ir.galnemex.daal.views.favorite.FavoritesPageInjector.injectFavoriteRepository(page, DaggerAppComponent.this.bookmarkStoreProvider.get());
            ir.galnemex.daal.views.favorite.FavoritesPageInjector.injectBookmarkRepository(page, DaggerAppComponent.this.favoriteCacheProvider.get());
            ir.galnemex.daal.views.favorite.FavoritesPageInjector.injectAnalytics(page, DaggerAppComponent.this.analyticsManagerProvider.get());
            return page;
        }
    }

    private final class FavoritesPageSubcomponentFactory implements ir.galnemex.daal.di.subcomponents.FavoritesPageModule.FavoritesPageSubcomponent.FavoritesPageSubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.FavoritesPageModule.FavoritesPageSubcomponent create(FavoritesPage page) {
            Preconditions.checkNotNull(page);
            return new FavoritesPageSubcomponentImpl(page);
        }
    }

    /**
     * Dashboard activity subcomponent, the largest here. Five extra providers are built locally,
     * and nine view models are registered. None of the local providers is memoized, so each get
     * goes straight to its factory.
     */
    private final class DashboardActivitySubcomponentImpl implements ir.galnemex.daal.di.subcomponents.DashboardActivityModule.DashboardActivitySubcomponent {
        private Provider<ir.galnemex.daal.components.map.NavigationCameraController> provideSpeedLimitCheckerProvider;
        private Provider<ir.galnemex.daal.components.restriction.DrivingRestrictionPresenter> provideMapDataLoaderProvider;
        private Provider<ir.galnemex.daal.components.startup.StartUpActionsManager> provideOnboardingManagerProvider;
        private Provider<ir.galnemex.daal.components.battery.ChargeStateMachine> providePowerStateObserverProvider;
        private Provider<ir.galnemex.daal.components.bubbleTips.BubbleTipManager> provideBubbleTipProviderProvider;
        private Provider<DashboardViewModel> dashboardViewModelProvider;
        private Provider<SideMenuViewModel> sideMenuViewModelProvider;
        private Provider<AdsViewModel> adsViewModelProvider;
        private Provider<RoutingInfoViewModel> routingInfoViewModelProvider;
        private Provider<CommandsViewModel> commandsViewModelProvider;
        private Provider<QuickSettingsViewModel> quickSettingsViewModelProvider;
        private Provider<AddEventViewModel> addEventViewModelProvider;
        private Provider<SpeedViewModel> speedViewModelProvider;
        private Provider<EtaUpdateViewModel> etaUpdateViewModelProvider;

        private DashboardActivitySubcomponentImpl(DashboardActivity activity) {
            initialize(activity);
        }

        /**
         * Nine view models, matching the builder size of 9. Keep that number in step when one is
         * added or removed.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> getMapOfClassOfAndProviderOfViewModelOf() {
            return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(9).put(DashboardViewModel.class, (Provider) dashboardViewModelProvider).put(SideMenuViewModel.class, (Provider) sideMenuViewModelProvider)
                    .put(AdsViewModel.class, (Provider) adsViewModelProvider).put(RoutingInfoViewModel.class, (Provider) routingInfoViewModelProvider).put(CommandsViewModel.class, (Provider) commandsViewModelProvider)
                    .put(QuickSettingsViewModel.class, (Provider) quickSettingsViewModelProvider).put(AddEventViewModel.class, (Provider) addEventViewModelProvider).put(SpeedViewModel.class, (Provider) speedViewModelProvider)
                    .put(EtaUpdateViewModel.class, (Provider) etaUpdateViewModelProvider).build();
        }

        private ir.galnemex.daal.helper.ViewModelFactory getViewModelFactory() {
            return new ir.galnemex.daal.helper.ViewModelFactory(getMapOfClassOfAndProviderOfViewModelOf());
        }

        private void initialize(DashboardActivity activity) {
            // This uses the same four inputs as the outer speedLimitCheckerProvider but is a
            // separate provider. The dashboard view model reads this one, while the speed tracker
            // reads the outer one.
            provideSpeedLimitCheckerProvider = ir.galnemex.daal.di.providers.LocationPresenterFactory.create(DaggerAppComponent.this.settingsStoreProvider, DaggerAppComponent.this.lastLocationProvider, DaggerAppComponent.this.unitConverterProvider, DaggerAppComponent.this.powerStateManagerProvider);
            provideMapDataLoaderProvider = ir.galnemex.daal.di.providers.ApiAdapterFactory.create(DaggerAppComponent.this.mapDataApiProvider, DaggerAppComponent.this.contextProvider);
            provideOnboardingManagerProvider = ir.galnemex.daal.di.providers.HelperAdapterFactory.create(DaggerAppComponent.this.preferencesHelperProvider);
            providePowerStateObserverProvider = ir.galnemex.daal.di.providers.DataBindingAdapterFactory.create(DaggerAppComponent.this.powerSavingModeProvider);
            provideBubbleTipProviderProvider = ir.galnemex.daal.di.providers.RequirementSatisfierFactory.create(DaggerAppComponent.this.navigationStateProvider);
            // The DashboardViewModel factory takes 25 providers, matched by position. Several
            // share a type, for example the two ObservableBoolean flags, so a swapped argument
            // would still compile.
            dashboardViewModelProvider = ir.galnemex.daal.screens.dashboard.DashboardViewModelFactory.create(DaggerAppComponent.this.navigationManagerProvider, DaggerAppComponent.this.tripTrackerProvider, DaggerAppComponent.this.eventReporterProvider, DaggerAppComponent.this.settingsStoreProvider,
                    DaggerAppComponent.this.favoriteStoreProvider, DaggerAppComponent.this.poiRepositoryProvider, DaggerAppComponent.this.mapLayerRepositoryProvider, DaggerAppComponent.this.offlinePackageManagerProvider, DaggerAppComponent.this.adsManagerProvider, provideSpeedLimitCheckerProvider, provideMapDataLoaderProvider, DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.routeRepositoryProvider,
                    DaggerAppComponent.this.routeApiProvider, DaggerAppComponent.this.lastLocationProvider, DaggerAppComponent.this.analyticsManagerProvider, DaggerAppComponent.this.mapListenerReadyStateProvider, provideOnboardingManagerProvider, DaggerAppComponent.this.powerStateManagerProvider, providePowerStateObserverProvider, DaggerAppComponent.this.sensorsStateProvider, DaggerAppComponent.this.scoreManagerProvider,
                    DaggerAppComponent.this.mapLayerVisibilityManagerProvider, DaggerAppComponent.this.mapObjectRepositoryProvider, provideBubbleTipProviderProvider);
            sideMenuViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModel_Factory.create(DaggerAppComponent.this.favoriteStoreProvider, DaggerAppComponent.this.favoriteCacheProvider, DaggerAppComponent.this.bookmarkStoreProvider,
                    DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.analyticsManagerProvider);
            adsViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.ads.AdsViewModel_Factory.create(DaggerAppComponent.this.adsManagerProvider);
            routingInfoViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModelFactory.create(DaggerAppComponent.this.navigationManagerProvider, DaggerAppComponent.this.settingsStoreProvider, DaggerAppComponent.this.routeRepositoryProvider,
                    DaggerAppComponent.this.analyticsManagerProvider, DaggerAppComponent.this.unitConverterProvider, DaggerAppComponent.this.userDefaultSettingsProvider, DaggerAppComponent.this.navigationStateProvider);
            // CommandsFactory.create() is passed inline, with no field and no memoization.
            commandsViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.commands.CommandsViewModelFactory.create(DaggerAppComponent.this.navigationManagerProvider, DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.analyticsManagerProvider,
                    DaggerAppComponent.this.lastLocationProvider, DaggerAppComponent.this.favoriteStoreProvider, ir.galnemex.daal.di.providers.CommandsFactory.create(), DaggerAppComponent.this.routeHelperProvider, DaggerAppComponent.this.routeRepositoryProvider);
            quickSettingsViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.quick_setting.QuickSettingsViewModelFactory.create(DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.powerStateManagerProvider, DaggerAppComponent.this.settingsStoreProvider,
                    DaggerAppComponent.this.scoreManagerProvider, DaggerAppComponent.this.analyticsManagerProvider);
            addEventViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.add_event.AddEventViewModel_Factory.create(DaggerAppComponent.this.navigationManagerProvider, DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.lastLocationProvider,
                    DaggerAppComponent.this.userSessionProvider, DaggerAppComponent.this.analyticsManagerProvider, DaggerAppComponent.this.mapListenerReadyStateProvider, DaggerAppComponent.this.scoreManagerProvider);
            speedViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.speed.SpeedViewModel_Factory.create(DaggerAppComponent.this.settingsStoreProvider, DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.scoreManagerProvider,
                    DaggerAppComponent.this.speedMonitorProvider);
            etaUpdateViewModelProvider = ir.galnemex.daal.screens.dashboard.layouts.eta_update.EtaUpdateViewModelFactory.create(DaggerAppComponent.this.navigationManagerProvider, DaggerAppComponent.this.navigationStateProvider, DaggerAppComponent.this.voiceGuideProvider,
                    DaggerAppComponent.this.routeRepositoryProvider, DaggerAppComponent.this.analyticsManagerProvider);
        }

        @Override
        public void inject(DashboardActivity activity) {
            injectDashboardActivity(activity);
        }

        /**
         * Writes the dispatching injector, the three base-activity values, the view-model factory
         * and 21 further dependencies. Helper names do not follow the types: injectTimeFormatter
         * receives the location selector and injectTouchHandler the power controller.
         */
        private DashboardActivity injectDashboardActivity(DashboardActivity activity) {
            dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, DaggerAppComponent.this.getDispatchingAndroidInjectorOfObject());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectGoogleService(activity, DaggerAppComponent.this.googleServiceProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.helper.ui.base.BaseActivity_MembersInjector.injectNavigationServiceObservable(activity, DaggerAppComponent.this.navigationServiceObservableProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectViewModelFactory(activity, getViewModelFactory());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectSavedPlaces(activity, DaggerAppComponent.this.favoriteStoreProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectTimeFormatter(activity, DaggerAppComponent.this.tripTrackerProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectSessionSync(activity, DaggerAppComponent.this.eventRepositoryProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectConfigManager(activity, DaggerAppComponent.this.routeRepositoryProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectNavigationApi(activity, DaggerAppComponent.this.routeApiProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectLocationApi(activity, DaggerAppComponent.this.adsApiProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectFeedbackApi(activity, DaggerAppComponent.this.feedbackApiProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectTakeoverHandler(activity, DaggerAppComponent.this.adsManagerProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectBookmarkStore(activity, DaggerAppComponent.this.bookmarkStoreProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectAlertApi(activity, DaggerAppComponent.this.profileApiProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectUserStore(activity, DaggerAppComponent.this.userSessionProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectAnalytics(activity, DaggerAppComponent.this.analyticsManagerProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectTouchHandler(activity, DaggerAppComponent.this.powerStateManagerProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectFlagObservable(activity, DaggerAppComponent.this.mapListenerReadyStateProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectLocationService(activity, DaggerAppComponent.this.navigationServiceControllerProvider.get());
            // DoubleCheck.lazy builds the value on its first get and then keeps it. A new Lazy is
            // made on each injection, so each activity instance gets its own cached value.
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectViewProvider(activity, DoubleCheck.lazy(ir.galnemex.daal.di.providers.TrackerFactory.create()));
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectShouldLoadConfig(activity, DaggerAppComponent.this.sensorsStateProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectMapDragController(activity, DaggerAppComponent.this.userDefaultSettingsProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectPreferences(activity, DaggerAppComponent.this.preferencesHelperProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectIntentHandler(activity, DaggerAppComponent.this.permissionHelperProvider.get());
            ir.galnemex.daal.screens.dashboard.DashboardActivityInjector.injectRestrictionHelper(activity, DaggerAppComponent.this.navigationStateProvider.get());
            return activity;
        }
    }

    /**
     * Factory reached through the dispatching map for DashboardActivity. It rejects a null
     * activity before building the subcomponent.
     */
    private final class DashboardActivitySubcomponentFactory implements ir.galnemex.daal.di.subcomponents.DashboardActivityModule.DashboardActivitySubcomponent.DashboardActivitySubcomponentBuilder {
        @Override
        public ir.galnemex.daal.di.subcomponents.DashboardActivityModule.DashboardActivitySubcomponent create(DashboardActivity activity) {
            Preconditions.checkNotNull(activity);
            return new DashboardActivitySubcomponentImpl(activity);
        }
    }

    /**
     * Collects the one required input; it is separate from the component so the graph is built
     * only once that input is known.
     */
    private static final class ComponentBuilder implements DaalApplicationComponent.Builder {
        private DaalApplication application;

        @Override
        public ComponentBuilder application(DaalApplication application) {
            // Null is rejected at once with NullPointerException, rather than later at build.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        @Override
        public DaalApplicationComponent build() {
            // If application was never called, build throws IllegalStateException naming
            // DaalApplication, and no component is created.
            Preconditions.checkBuilderRequirement(application, DaalApplication.class);
            return new DaggerAppComponent(application);
        }
    }
}
