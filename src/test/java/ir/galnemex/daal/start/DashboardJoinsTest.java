/*
 * Drives the dashboard through whole jobs a person does, using the Host and User helpers: routing
 * from a long-pressed place, the GPS and network bars, the forced update, a push dialog, places
 * around me, the support control, home and work, and favourites. Every test starts with
 * prepareDevice and launch. Robolectric does not start the pages the dashboard opens for a result,
 * so openPickedPage builds them, and setBySearch later hands their result back; the two must be
 * called in that order. Host.describe supplies the failure messages, and User.waitUntil and
 * waitFor drive the looper between steps.
 */
package ir.galnemex.daal.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ir.galnemex.daal.databinding.SideMenuHeaderBindingBase;
import ir.galnemex.daal.screens.dashboard.DashboardActivity;
import ir.galnemex.daal.screens.dashboard.dialog.update.UpdateDialogFragment;
import ir.galnemex.daal.screens.poi.PoiDialogFragment;
import ir.galnemex.daal.testing.InstalledPackagesOnly;
import ir.galratix.app.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs that the dashboard joins, each run from the start as a person does it. (Kept in the host's
 * package: a host class elsewhere would hold the server port that other classes' AppServer reuses.)
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class)
public class DashboardJoinsTest {

    /**
     * Text on the long-press card's routing control; tests find the card by it and expect it gone
     * once a route is shown.
     */
    private static final String ROUTE_CARD = "برو به آنجا";

    /** A long-pressed place keeps its card, whose tap routes there, found online right after start. */
    @Test
    public void aLongPressedPlaceShowsItsCardWhoseTapRoutesThere() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.moveDevice(top);

        User.longPressMap(top);
        View card = User.findText(top.getWindow().getDecorView(), ROUTE_CARD);
        assertNotNull(Host.describe(top), card);
        User.tap(card);
        // The wait ends either on the go_now text or on any toast, so an error toast ends it early
        // and the assertions below report it.
        User.waitUntil(() -> User.findText(top.getWindow().getDecorView(), top.getString(R.string.go_now)) != null || ShadowToast.getLatestToast() != null);

        // The card gives way to the route, with no offline or routing error.
        assertNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), ROUTE_CARD));
        // The toast's text is the failure message, so a failed routing shows its error.
        assertNull(ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast());
    }

    /**
     * While GPS is off the connectivity bar says so, clear of the search bar; while the network is down the bar says so
     * and a route is offline; once it is back the bar goes and the place is routed to.
     */
    @Test
    @SuppressWarnings("deprecation")
    public void theDashboardRoutesOnceTheNetworkIsBack() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.moveDevice(top);
        LocationManager location = (LocationManager) top.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The broadcast follows the provider change so receivers of PROVIDERS_CHANGED_ACTION react
        // to the new state.
        top.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        User.waitFor(500);
        int[] bar = new int[2];
        int[] search = new int[2];
        View gpsOff = User.findText(top.getWindow().getDecorView(), top.getString(R.string.gps_is_off));
        gpsOff.getLocationInWindow(bar);
        top.findViewById(R.id.search_bar).getLocationInWindow(search);
        // The bar's bottom edge, its top y plus its height, must be at or above the search bar's
        // top; with the bar at y 100 and 48 high, the search bar must start at 148 or lower down.
        assertTrue(Host.describe(top), bar[1] + gpsOff.getHeight() <= search[1]);
        // While GPS is off, no back control is on the screen.
        assertNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), top.getString(R.string.back)));
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        top.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        User.waitFor(500);
        ConnectivityManager manager = (ConnectivityManager) top.getSystemService(ConnectivityManager.class);
        // The current network is kept so the same object can be restored later and the app sees it
        // come back.
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network is what the app reads as offline from here on.
        shadowOf(manager).setActiveNetworkInfo(null);
        top.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        User.longPressMap(top);
        User.tap(User.findText(top.getWindow().getDecorView(), ROUTE_CARD));
        assertEquals("اینترنت وصل نیست؛ مسیر پس از وصل شدن اینترنت یافته می‌شود.", ShadowToast.getTextOfLatestToast());
        assertNotNull(User.findText(top.getWindow().getDecorView(), top.getString(R.string.searching_network)));
        // Cleared so the later check for no toast only sees toasts raised after the network
        // returns.
        ShadowToast.reset();

        shadowOf(manager).setActiveNetworkInfo(network);
        top.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        User.waitUntil(() -> User.findText(top.getWindow().getDecorView(), top.getString(R.string.go_now)) != null || ShadowToast.getLatestToast() != null);
        assertNull(User.findText(top.getWindow().getDecorView(), ROUTE_CARD));
        // With the network back, routing must finish without any toast at all.
        assertNull(ShadowToast.getLatestToast());
        assertNull(User.findText(top.getWindow().getDecorView(), top.getString(R.string.searching_network)));
    }

    /** An app older than the configuration's minimum gets the forced update dialog once location, off at start, is turned on. */
    @Test
    public void anAppBelowTheConfiguredMinimumShowsAForcedUpdate() throws Exception {
        Host.prepareDevice(true);
        Application app = RuntimeEnvironment.getApplication();
        // With versionCode 0, any minimum above zero in the configuration puts this build below
        // it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        LocationManager location = app.getSystemService(LocationManager.class);
        // GPS is off before the launch, so the requirement screen opens over the dashboard and
        // launch returns that screen.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity satisfier = Host.launch();
        // The dashboard is found among the resumed activities, because launch returned the
        // requirement screen.
        Activity top = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(DashboardActivity.class::isInstance).findFirst().get();
        // Location is turned on while the requirement screen shows; it closes, and the system hands its result back.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        User.waitUntil(satisfier::isFinishing);
        // Robolectric passes no result between activities, so the satisfier's result code and
        // intent are handed to the dashboard against the intent it started for a result.
        shadowOf(top).receiveResult(shadowOf(top).getNextStartedActivityForResult().intent,
                shadowOf(satisfier).getResultCode(), shadowOf(satisfier).getResultIntent());
        User.waitUntil(() -> ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("ir.galnemex.daal.screens.dashboard.dialog.update.UPDATE_DIALOG_TAG") != null);

        UpdateDialogFragment dialog = (UpdateDialogFragment) ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentByTag("ir.galnemex.daal.screens.dashboard.dialog.update.UPDATE_DIALOG_TAG");
        assertTrue(dialog.getDialog().isShowing());
        // A dialog that can't be cancelled is what makes the update forced.
        assertFalse(dialog.isCancelable());
    }

    /** A push's dialog tapped while the dashboard shows opens at once. */
    @Test
    public void aPushTappedWhileTheDashboardShowsOpensItsDialog() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        // The data extra carries the push's JSON; its type app_dialog asks for a dialog with its
        // title and message.
        Intent push = new Intent(top, DashboardActivity.class)
                .putExtra("data", "{\"type\":\"app_dialog\",\"title\":\"خبر\",\"message\":\"جاده باز شد\",\"actions\":[]}");
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // onNewIntent runs on the main thread, the way a push tapped while the dashboard is
        // already open reaches it.
        system.runOnMainSync(() -> system.callActivityOnNewIntent(top, push));
        User.waitFor(300);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertNotNull(User.findText(dialog.getWindow().getDecorView(), "جاده باز شد"));
    }

    /** A place type picked around me lists its places near the device. */
    @Test
    public void aPlaceTypePickedAroundMeListsItsPlaces() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();

        User.openMenuRow(top, top.getString(R.string.around_me));
        PoiDialogFragment dialog = (PoiDialogFragment) ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentByTag("ir.galnemex.daal.screens.poi.DialogFragment");
        User.tap(User.findText(dialog.getView(), "رستوران"));

        // The list is loaded asynchronously, so the place's name is waited for rather than looked
        // up once.
        assertNotNull(Host.describe(top), User.waitForText(top.getWindow().getDecorView(), "کبابی کارگر"));
    }

    /** The side menu's support control opens support (mail, without a Telegram client). */
    @Test
    @Config(shadows = InstalledPackagesOnly.class)
    public void theSideMenusSupportControlOpensSupport() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        // The drawer opens without animation, and the wait below holds until the profile image in
        // its header is shown.
        User.find(top.getWindow().getDecorView(), DrawerLayout.class).openDrawer(Gravity.START, false);
        User.waitUntil(() -> top.findViewById(R.id.img_profile).isShown());

        View header = top.findViewById(R.id.img_profile);
        // Walks up from the profile image until it reaches the view bound by the side menu
        // header's binding, whose iconView is the support control.
        while (!(DataBindingUtil.getBinding(header) instanceof SideMenuHeaderBindingBase)) {
            header = (View) header.getParent();
        }
        User.tap(((SideMenuHeaderBindingBase) DataBindingUtil.getBinding(header)).iconView);

        assertEquals("mailto:support@company.example", shadowOf(top).getNextStartedActivity().getDataString());
    }

    /** Home and work are set from their page through the search, saved and listed. */
    @Test
    public void homeAndWorkAreSetFromTheirPageThroughTheSearch() throws Exception {
        Host.prepareDevice(true);
        Activity dashboard = Host.launch();

        User.openMenuRow(dashboard, dashboard.getString(R.string.home));
        Activity page = openPickedPage(dashboard);
        // Tapping set_home_address ends the page with a result, which setBySearch then hands back.
        User.tap(User.findText(page.getWindow().getDecorView(), page.getString(R.string.set_home_address)));
        setBySearch(dashboard, page, "رستوران نایب");

        User.openMenuRow(dashboard, dashboard.getString(R.string.work));
        page = openPickedPage(dashboard);
        // Once home is saved, the work page no longer offers to set home and instead lists it.
        assertNull(User.findText(page.getWindow().getDecorView(), page.getString(R.string.set_home_address)));
        assertNotNull(User.findText(page.getWindow().getDecorView(), page.getString(R.string.home)));
        User.tap(User.findText(page.getWindow().getDecorView(), page.getString(R.string.set_work_address)));
        setBySearch(dashboard, page, "رستوران شاندیز");

        User.openMenuRow(dashboard, dashboard.getString(R.string.favorites));
        page = openPickedPage(dashboard);
        // The favourites page lists the work place saved above.
        assertNotNull(User.findText(page.getWindow().getDecorView(), page.getString(R.string.work)));
    }

    /** A favourite is added from its page through the search, named, saved and listed. */
    @Test
    public void aFavouriteIsAddedFromItsPageThroughTheSearch() throws Exception {
        Host.prepareDevice(true);
        Activity dashboard = Host.launch();

        User.openMenuRow(dashboard, dashboard.getString(R.string.favorites));
        Activity page = openPickedPage(dashboard);
        User.tap(User.findText(page.getWindow().getDecorView(), page.getString(R.string.add_favorite)));
        setBySearch(dashboard, page, "رستوران نایب");
        // Confirming a place for a favourite opens a dialog that asks for its title.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.title_edit_text)).setText("ناهار");
        User.tap(dialog.findViewById(R.id.done_button));

        User.openMenuRow(dashboard, dashboard.getString(R.string.favorites));
        page = openPickedPage(dashboard);
        assertNotNull(User.findText(page.getWindow().getDecorView(), "ناهار"));
    }

    /** Starts the page the dashboard asked for, as the system would. */
    private static Activity openPickedPage(Activity dashboard) throws Exception {
        // peek leaves the intent in the queue, so setBySearch can take it with getNext and answer
        // the request it belongs to.
        Intent intent = shadowOf(dashboard).peekNextStartedActivityForResult().intent;
        // setup runs the page through create, start and resume, as the system would before it
        // shows.
        Activity page = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        User.waitFor(300);
        return page;
    }

    /** Hands the page's result back to the dashboard, whose search then finds and confirms the place. */
    private static void setBySearch(Activity dashboard, Activity page, String place) throws Exception {
        // The page must already have finished from its tap; otherwise there is no result to hand
        // back.
        assertTrue(page.isFinishing());
        // Takes the intent peeked in openPickedPage, so the result reaches the dashboard as the
        // answer to that request.
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivityForResult().intent,
                shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Searches for the given query and picks the result whose name matches place.
        User.searchAndPick(dashboard, "رستوران", place);
        // Confirms the picked place on the specify info window, which saves it.
        User.tap(User.findLabel(dashboard.findViewById(R.id.specify_info_window), dashboard.getString(R.string.specify_confirm)));
        User.waitFor(500);
    }
}
