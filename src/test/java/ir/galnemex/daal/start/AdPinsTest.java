package ir.galnemex.daal.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.components.views.transitionViews.TopSlidingLinearLayout;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.ads.Takeover;
import ir.galnemex.daal.screens.ads.AdsDialogFragment;
import ir.galratix.app.R;
import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.MapView;
import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativeMarker;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the dashboard's route preview, the device's fixes near the stand-in's ad pins
 * (stubs/server-data/ads.json) bring them onto the map; a tapped pin shows its takeover, whose
 * action opens the brand's site and whose info opens the brand page with the brand loaded by its uid;
 * a tapped pin without a takeover centres the camera on itself.
 * The pins are tapped on the screen (a phone's size, so that they lie on it), through the panels over the map.
 */
@RunWith(HostRunner.class)
@Config(application = ir.galnemex.daal.DaalApplication.class, qualifiers = "w411dp-h820dp-xhdpi", instrumentedPackages = "ir.galnemex.daal.start.ads")
public class AdPinsTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aPinOfTheAreaShowsItsTakeoverItsActionAndItsBrandPage() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.7000);
        fix.setLongitude(51.3385);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        DaalMap[] map = new DaalMap[1];
        ((MapView) top.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        java.lang.reflect.Field markers = NativeMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        // Until the stand-in's pin of the area is on the map.
        for (int i = 0; i < 600 && ((java.util.List<NativeMarker>) markers.get(MapAccessor.getCoreMap(map[0]))).stream().noneMatch(m ->
                Math.abs(m.getPosition().getLatitude() - 35.7012) + Math.abs(m.getPosition().getLongitude() - 51.3402) < 1e-4); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        tapMap(top, 35.7012, 51.3402);
        tap(find(idle(top, "دیدن وب‌سایت"), "دیدن وب‌سایت"));
        Intent site = shadowOf(top).getNextStartedActivity();
        assertEquals("http://site.example/", site.getDataString());

        // A second tap after a while (not a double tap) shows the takeover again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapMap(top, 35.7012, 51.3402);
        // The banner is no button of its own: a tap on it is a tap on the takeover, which opens the brand page.
        View takeover = find(idle(top, "خیابان انقلاب"), "خیابان انقلاب");
        while (!(takeover instanceof TopSlidingLinearLayout)) {
            takeover = (View) takeover.getParent();
        }
        tap(((ViewGroup) ((ViewGroup) takeover).getChildAt(1)).getChildAt(0));
        Fragment page = null;
        for (int i = 0; i < 600 && (page == null || find(page.getView(), "برند نمونه‌ی سرور محلی") == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            page = ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("ir.galnemex.daal.screens.ads.AdsDialogFragment");
        }
        assertNotNull(find(page.getView(), "دال"));
        assertNotNull(find(page.getView(), "برند نمونه‌ی سرور محلی"));

        // A pin without a takeover centres the camera on itself.
        tapMap(top, 35.6981, 51.3355);
        for (int i = 0; i < 600 && Math.abs(map[0].getCameraPosition().getTarget().getLatitude() - 35.6981) > 1e-4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(35.6981, map[0].getCameraPosition().getTarget().getLatitude(), 1e-4);
        assertEquals(51.3355, map[0].getCameraPosition().getTarget().getLongitude(), 1e-4);
    }

    /** A takeover that names no brand opens its page all the same. */
    @Test
    public void aTakeoverWithoutABrandOpensItsPage() throws Exception {
        Host.prepareDevice(true);
        Activity top = Host.launch();
        AdsDialogFragment.show((BaseActivity) top, ApiClientFactory.createGson()
                .fromJson("{\"uid\": \"takeover-2\", \"name\": \"کافه\"}", Takeover.class));
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment page = (DialogFragment) ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentByTag("ir.galnemex.daal.screens.ads.AdsDialogFragment");
        assertTrue(page.getDialog().isShowing());
    }

    /** Idles until the screen shows the text (at most a minute) and returns the window's root. */
    private static View idle(Activity top, String text) throws InterruptedException {
        View root = top.getWindow().getDecorView();
        for (int i = 0; i < 600 && find(root, text) == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return root;
    }

    private static void tapMap(Activity top, double lat, double lng) {
        DaalMap[] map = new DaalMap[1];
        ((MapView) top.findViewById(R.id.map)).getMapAsync(m -> map[0] = m);
        PointF p = MapAccessor.getCoreMap(map[0]).getProjection().toScreenLocation(new NativeLatLng(lat, lng));
        int[] at = new int[2];
        top.findViewById(R.id.temporaryMBO).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + p.x, at[1] + p.y, 0));
        top.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + p.x, at[1] + p.y, 0));
    }

    /** A tap on a view reaches the nearest clickable view that holds it. */
    private static void tap(View v) {
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v == null || !v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
