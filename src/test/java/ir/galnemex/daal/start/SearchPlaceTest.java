package ir.galnemex.daal.start;

import android.Manifest;
import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import ir.galratix.app.R;
import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativeMapView;
import ir.galnemex.daal.api.endpoints.ApiParams;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the dashboard, a name typed into the search bar and sent with the keyboard's search key
 * is asked from the server stand-in (geo/place) and its places are shown as result rows; a picked
 * row's place, confirmed with the specify step's go control, is the dashboard's selected place.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class, instrumentedPackages = "ir.galnemex.daal.start.search")
public class SearchPlaceTest {

    @Test
    public void aSearchedNameShowsTheMatchingPlacesAsRows() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        // The search page's category and voice-search buttons, under the field, carry their words.
        User.find(top.getWindow().getDecorView(), EditText.class).requestFocus();
        for (String category : new String[] {"پارکینگ", "پمپ بنزین", "رستوران", "کافه", "جستجوی صوتی"}) {
            assertNotNull(Host.describe(top), User.waitForText(top.getWindow().getDecorView(), category));
        }
        User.search(top, "رستوران");
        String screen = "";
        for (int i = 0; i < 600 && !screen.contains("رستوران شاندیز"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            screen = Host.describe(top);
        }

        assertTrue(screen, screen.contains("رستوران نایب"));
        assertTrue(screen, screen.contains("رستوران شاندیز"));
        // A row's distance shows with its unit.
        assertTrue(screen, screen.contains("\"کیلومتر\""));
    }

    /** The image above a category's word lists that category's places. */
    @Test
    public void theImageAbovePetrolStationListsPetrolStations() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.find(top.getWindow().getDecorView(), EditText.class).requestFocus();
        TextView word = User.waitForText(top.getWindow().getDecorView(), "پمپ بنزین");
        User.tap(((ViewGroup) word.getParent()).getChildAt(0));
        assertNotNull(Host.describe(top), User.waitForText(top.getWindow().getDecorView(), "پمپ بنزین انقلاب"));
        assertNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), "کبابی کارگر"));
    }

    /**
     * Back leaves the pick step of a result for the results on the map; there a tapped pin opens its
     * info window, whose tap confirms the place and sends the search feedback to the stand-in.
     */
    @Test
    @Config(qualifiers = "w411dp-h820dp-xhdpi")
    public void backLeavesThePickStepAndAResultPinConfirmsThePlace() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        User.search(top, "رستوران");
        for (int i = 0; i < 600 && !Host.describe(top).contains("رستوران شاندیز"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ((RecyclerView) top.findViewById(R.id.advanced_search_results_list)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Host.describe(top).contains("رستوران شاندیز"));
        top.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.describe(top).contains("رستوران شاندیز"));
        // The follow control shows clear of the collapsed results panel.
        View follow = (View) User.findText(top.getWindow().getDecorView(), top.getString(R.string.following_location)).getParent();
        int[] followAt = new int[2];
        int[] panelAt = new int[2];
        follow.getLocationOnScreen(followAt);
        top.findViewById(R.id.advanced_search_results_list).getLocationOnScreen(panelAt);
        assertTrue(followAt[1] + follow.getHeight() <= panelAt[1]);
        assertNotNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), top.getString(R.string.back)));

        NativeMapView map = (NativeMapView) ((ViewGroup) top.findViewById(R.id.map)).getChildAt(0);
        NativeMap[] shown = new NativeMap[1];
        map.getMapAsync(m -> shown[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        PointF pin = shown[0].getProjection().toScreenLocation(new NativeLatLng(35.7102, 51.3951));
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pin.x, pin.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pin.x, pin.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        TextView window = top.findViewById(R.id.info_window_title);
        assertEquals("رستوران نایب", window.getText().toString());

        int points = searchPoints();
        ((View) window.getParent()).performClick();
        for (int i = 0; i < 600 && searchPoints() == points; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(points + 1, searchPoints());
    }

    /** A voice search that the recognizer ends with a newer error code (10, too many requests) gives the generic message. */
    @Test
    public void aNewerRecognizerErrorGivesTheGenericMessage() throws Exception {
        Host.prepareDevice(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity top = Host.launch();
        User.tap(User.waitForText(top.getWindow().getDecorView(), top.getString(R.string.voice_search)));
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnError(SpeechRecognizer.ERROR_TOO_MANY_REQUESTS);
        assertNotNull(Host.describe(top), User.waitForText(top.getWindow().getDecorView(), top.getString(R.string.sr_unknown_error)));
    }

    /** The device's points on the stand-in, where each search feedback counts one. */
    private static int searchPoints() throws Exception {
        try (Scanner s = new Scanner(new URL(System.getProperty("daal.server.url") + "LBS/api/v1/api-token/t/score?dk="
                + ApiParams.getClientId()).openStream(), "UTF-8")) {
            String score = s.useDelimiter("\\A").next();
            return Integer.parseInt(score.replaceAll("(?s).*\"totalPoints\":(\\d+).*", "$1"));
        }
    }

    @Test
    public void aPickedPlaceIsConfirmedWithItsGoControlAndShowsTheRouteCard() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();

        User.searchAndPick(top, "رستوران", "رستوران نایب");
        assertNotNull(Host.describe(top), User.findText(top.getWindow().getDecorView(), top.getString(R.string.back)));
        // The specify step's go control.
        User.tap(User.findLabel(top.findViewById(R.id.specify_info_window), top.getString(R.string.specify_confirm)));

        assertNotNull(Host.describe(top), User.waitForText(top.getWindow().getDecorView(), "برو به آنجا"));
    }
}
