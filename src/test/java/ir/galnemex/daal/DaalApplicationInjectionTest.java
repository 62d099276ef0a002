/*
 * Checks under Robolectric that DaalApplication's dependency graph is wired. The first test reads
 * fields the started application must already hold. The second asks the application's
 * DispatchingAndroidInjector to inject a fresh instance of each listed activity, fragment, service
 * and receiver. maybeInject returns false when no injector is bound for that class, so each
 * assertTrue fails for any screen left out of the injection map.
 */
package ir.galnemex.daal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Service;

import dagger.android.DispatchingAndroidInjector;

import ir.galnemex.daal.components.intent.NavigationServiceActionManagerBroadcastReceiver;
import ir.galnemex.daal.helper.activity.ActivityRecognizedService;
import ir.galnemex.daal.screens.ads.AdsDialogFragment;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.routes.RoutesDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsDialog;
import ir.galnemex.daal.screens.dashboard.dialog.settings.SettingsListFragment;
import ir.galnemex.daal.screens.dashboard.dialog.settings.about.AboutFragment;
import ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map.OfflineMapSettingsFragment;
import ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment;
import ir.galnemex.daal.screens.dashboard.map.MainMapFragment;
import ir.galnemex.daal.screens.login.LoginActivity;
import ir.galnemex.daal.screens.poi.PoiDialogFragment;
import ir.galnemex.daal.screens.profile.ProfileActivity;
import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;
import ir.galnemex.daal.screens.search.SearchFragment;
import ir.galnemex.daal.screens.utilities.UtilitiesActivity;
import ir.galnemex.daal.screens.utilities.eco.EcoFragment;
import ir.galnemex.daal.screens.utilities.hud.HudFragment;
import ir.galnemex.daal.service.NavigationService;
import ir.galnemex.daal.views.about.UserSpecifiedPage;
import ir.galnemex.daal.views.favorite.FavoritesPage;
import ir.galnemex.daal.views.favorite.HomeWorkPage;
import ir.galnemex.daal.views.scoreboard.ScoreBoardPage;
import ir.galnemex.daal.views.scoreboard.fragments.PointsFragment;
import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardContainerFragment;
import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardEveryoneFragment;
import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardLevelFragment;
import ir.galnemex.daal.views.scoreboard.fragments.ScoreBoardMeFragment;
import ir.galnemex.daal.views.settings.GooglePlayServicesPage;
import ir.galnemex.daal.views.validator.ActivityValidatorWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The Config annotation makes Robolectric create DaalApplication and call its onCreate before each
 * test, so whatever injection startup performs is already done when a test begins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DaalApplication.class)
public class DaalApplicationInjectionTest {

    @Test
    public void startedApplicationHasItsGraphInjected() {
        DaalApplication app = (DaalApplication) RuntimeEnvironment.getApplication();

        // Each assertion names a field that the application's graph must fill; a field that was
        // never injected stays null and fails here.
        assertNotNull(app.startupTasks);
        assertNotNull(app.analytics);
        assertNotNull(app.screenTracker);
        assertNotNull(app.serviceStarter);
        assertNotNull(app.sessionState);
    }

    @Test
    public void everyScreenIsInjectedThroughTheDispatchingMap() throws Exception {
        DaalApplication app = (DaalApplication) RuntimeEnvironment.getApplication();
        // The cast is unchecked; it is needed because maybeInject is declared on
        // DispatchingAndroidInjector, not on the AndroidInjector interface that androidInjector
        // returns.
        DispatchingAndroidInjector<Object> injector = (DispatchingAndroidInjector<Object>) app.androidInjector();

        Class<?>[] activities = {DashboardActivity.class, LoginActivity.class, ProfileActivity.class,
                RequirementSatisfierActivity.class, UtilitiesActivity.class, UserSpecifiedPage.class,
                FavoritesPage.class, HomeWorkPage.class, ScoreBoardPage.class, GooglePlayServicesPage.class,
                ActivityValidatorWebview.class};
        // Each class here is made with newInstance, so each needs an accessible no-argument
        // constructor or the test throws before any injection is checked.
        Class<?>[] fragments = {SearchFragment.class, SettingsListFragment.class, SettingsDialog.class,
                AboutFragment.class, OfflineMapSettingsFragment.class, MainMapFragment.class, EcoFragment.class,
                HudFragment.class, AdsDialogFragment.class, PoiDialogFragment.class, EventsDialogFragment.class,
                UpdateDialogFragment.class, RoutesDialogFragment.class, PointsFragment.class,
                ScoreBoardContainerFragment.class, ScoreBoardEveryoneFragment.class, ScoreBoardLevelFragment.class,
                ScoreBoardMeFragment.class};

        for (Class<?> type : activities) {
            // get() returns the activity without driving it through create, so no lifecycle code
            // has injected it before maybeInject runs.
            Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class)).get();
            // The class name is the failure message, so a failing run names the screen that has no
            // binding.
            assertTrue(type.getName(), injector.maybeInject(activity));
        }
        for (Class<?> type : fragments) {
            assertTrue(type.getName(), injector.maybeInject(type.newInstance()));
        }
        // Services are also taken with get(), before onCreate, for the same reason as the
        // activities.
        Service service = Robolectric.buildService(NavigationService.class).get();
        assertTrue(injector.maybeInject(service));
        assertTrue(injector.maybeInject(Robolectric.buildIntentService(ActivityRecognizedService.class).get()));
        // The receiver is constructed directly; no Android lifecycle is involved in creating it.
        assertTrue(injector.maybeInject(new NavigationServiceActionManagerBroadcastReceiver()));
    }
}
