/*
 * Runs the app through Host under HostRunner to follow a route picked for a saved place, and shows
 * the traffic plan dialog on a plain Activity to check its radio buttons and the plan key it
 * reports. The route test feeds GPS fixes, opens the history list from the side menu, polls for
 * the routes dialog and clicks its first route. The dialog test passes a map of plan keys to
 * display names, then checks the labels built from that map and the key reported on accept.
 */
package ir.galnemex.daal.screens.dashboard.dialog.routes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import ir.galratix.app.R;
import ir.galnemex.daal.screens.dashboard.layouts.sideMenu.SideMenuViewModelTest;
import ir.galnemex.daal.start.Host;
import ir.galnemex.daal.start.HostRunner;

import java.time.Duration;
import java.util.Arrays;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The traffic plan is picked in its dialog; from the start, a route picked from the routes list is followed. */
@RunWith(HostRunner.class)
public class TrafficPlanDialogTest {

    @Test
    @Config(application = SideMenuViewModelTest.WithSavedPlaces.class, qualifiers = "w411dp-h820dp-xhdpi", instrumentedPackages = "ir.galnemex.daal.start.routes")
    public void aRoutePickedFromTheListOfASavedPlaceIsFollowed() throws Exception {
        Host.prepareDevice(true);
        // Cast to FragmentActivity so the routes dialog fragment can be looked up by tag at the
        // end.
        FragmentActivity top = (FragmentActivity) Host.launch();
        LocationManager lm = (LocationManager) top.getSystemService(Context.LOCATION_SERVICE);
        // Three fixes 0.0001 degrees of latitude apart (about 11 m each), each with 5 m accuracy
        // and current timestamps. Each fix is followed by two seconds of main looper time so that
        // location handling runs.
        for (int i = 0; i < 3; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(35.6997 + i * 0.0001);
            fix.setLongitude(51.3380);
            fix.setAccuracy(5f);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        ListView history = SideMenuViewModelTest.openHistory(top);

        // Opens the first entry of the more menu for the "Lunch" row.
        shadowOf(SideMenuViewModelTest.more(history, "Lunch")).clickOnItem(0);
        RecyclerView routes = null;
        // Polls up to 600 rounds of 100 ms until the latest dialog's routes_results list has rows
        // backed by a RoutesAdapter. The real sleep gives other threads time, while idleFor
        // advances the main looper. If the list never fills, the loop ends and the click below
        // fails the test.
        for (int i = 0; i < 600 && (routes == null || routes.getChildCount() == 0 || !(routes.getAdapter() instanceof RoutesAdapter)); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            routes = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.routes_results);
        }
        routes.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Picking a route closes the routes dialog fragment, so its tag no longer resolves.
        assertNull(top.getSupportFragmentManager().findFragmentByTag("ROUTES_DIALOG_FRAGMENT_TAG"));
        // The history list must still show these three rows in this order.
        assertEquals(Arrays.asList("رستوران نایب", "Lunch", "Cafe"), SideMenuViewModelTest.rows(history));
    }

    @Test
    public void checksTheCurrentPlanAndReportsTheOnePickedOnAccept() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Keys are plan keys, as passed to the constructor and reported to the listener. Values
        // are the display names that the radio labels are built from.
        Map<String, String> names = new HashMap<>();
        // The zones' names as the stand-in gives them (stubs/server-data/static/dr.json): the texts say "طرح" once.
        names.put("traffic", "طرح ترافیک");
        names.put("even_odd", "طرح زوج و فرد");
        // A one-element array lets the listener lambda store the reported key.
        String[] picked = new String[1];
        // "traffic" is the current plan, so the single restriction button starts checked.
        TrafficPlanDialog dialog = new TrafficPlanDialog("traffic");
        dialog.setListener(plan -> picked[0] = plan);

        dialog.show(activity, names);

        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((AppCompatRadioButton) shown.findViewById(R.id.single_restriction_radio_button)).isChecked());
        assertEquals("طرح ترافیک دارم", ((AppCompatRadioButton) shown.findViewById(R.id.single_restriction_radio_button)).getText().toString());
        // The multiple label embeds the even_odd name before the traffic name.
        assertEquals("طرح زوج و فرد و طرح ترافیک دارم", ((AppCompatRadioButton) shown.findViewById(R.id.multiple_restriction_radio_button)).getText().toString());
        shown.findViewById(R.id.multiple_restriction_radio_button).performClick();
        shown.findViewById(R.id.accept_traffic_plan).performClick();
        // Accept reports the key of the checked option, which is even_odd for the multiple button,
        // not the current plan.
        assertEquals("even_odd", picked[0]);
    }
}
