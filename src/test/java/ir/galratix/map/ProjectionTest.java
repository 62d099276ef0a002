/*
 * Checks the Projection wrapper against a NativeMapView laid out at 1024 × 512 px with the camera
 * at 35.7 N, 51.4 E, zoom 10. It covers the visible region's longitude span and centre, the uneven
 * north and south latitude extents that Mercator produces, and a screen-location round trip
 * through the native projection.
 */
package ir.galratix.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.view.View;

import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.internal.NativeCameraUpdateFactory;
import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativeMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProjectionTest {

    @Test
    public void visibleRegionIsTheViewSpanAroundTheCameraTarget() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeMapView view = new NativeMapView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY));
        // The expected span below is computed from this 1024 px width.
        view.layout(0, 0, 1024, 512);
        NativeMap[] ready = new NativeMap[1];
        view.getMapAsync(map -> ready[0] = map);
        shadowOf(Looper.getMainLooper()).idle();
        NativeMap nativeMap = ready[0];
        // The map exists only after the looper is idled, so the camera is moved on the map
        // captured by the callback.
        nativeMap.moveCamera(NativeCameraUpdateFactory.newLatLngZoom(new NativeLatLng(35.7, 51.4), 10));

        LatLngBounds bounds = new Projection(nativeMap.getProjection()).getVisibleRegion().getLatLngBounds();

        // 1024 px at zoom 10 is 1024 / (512 * 2^10) of the world's 360 degrees.
        double span = bounds.getNorthEast().getLongitude() - bounds.getSouthWest().getLongitude();
        // The expected span works out to 360 / 512 = 0.703125 degrees.
        assertEquals(360.0 * 1024 / (512 * 1024), span, 1e-9);
        assertEquals(51.4, bounds.getCenter().getLongitude(), 1e-9);
        // Mercator stretches the north half of the view less far in latitude than the south half.
        double north = bounds.getNorthEast().getLatitude() - 35.7;
        double south = 35.7 - bounds.getSouthWest().getLatitude();
        assertEquals(true, north < south);

        PointF point = nativeMap.getProjection().toScreenLocation(new NativeLatLng(35.71, 51.42));
        NativeLatLng back = nativeMap.getProjection().fromScreenLocation(point);
        assertEquals(35.71, back.getLatitude(), 1e-6);
        // Projecting to pixels and back must give the same point within 1e-6 degrees.
        assertEquals(51.42, back.getLongitude(), 1e-6);
    }
}
