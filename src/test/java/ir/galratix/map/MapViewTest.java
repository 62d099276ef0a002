/*
 * Runs the map wrapper inside a Robolectric activity: a MapView is created and its DaalMap is
 * obtained through getMapAsync. The tests then move the camera, add and remove annotations, and
 * simulate taps. A tap projects a LatLng to screen pixels and dispatches touch events on the inner
 * mapboxView. The mapView and map fields are shared with tapAt, so a test must set both before
 * tapping.
 */
package ir.galratix.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import ir.galratix.map.annotations.Arrow;
import ir.galratix.map.annotations.Icon;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galratix.map.annotations.Polyline;
import ir.galratix.map.annotations.PolylineOptions;
import ir.galratix.map.camera.CameraPosition;
import ir.galratix.map.camera.CameraUpdateFactory;
import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {

    private MapView mapView;
    /**
     * Set by the getMapAsync callback, which runs only once the main looper is idled.
     */
    private DaalMap map;

    @Test
    public void mapInAnActivityMovesTheCameraAndAddsAndRemovesAMarkerAndAPolyline() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.initialize(activity.getApplicationContext(), "client", "key");
        mapView = new MapView(activity);
        activity.setContentView(mapView);
        // A fixed 800 × 600 size gives the projection a real viewport, which the visible-region
        // check and tapAt's screen coordinates depend on.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 800, 600);
        mapView.onCreate(null);
        mapView.getMapAsync(daalMap -> map = daalMap);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map);

        LatLng target = new LatLng(35.75, 51.40);
        // The move takes effect at once: target and zoom are read straight back without idling the
        // looper.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 14));
        CameraPosition camera = map.getCameraPosition();
        assertEquals(target, camera.getTarget());
        assertEquals(14, camera.getZoom(), 0);

        List<Marker> clickedMarkers = new ArrayList<>();
        List<Polyline> clickedLines = new ArrayList<>();
        List<LatLng> clickedPoints = new ArrayList<>();
        map.setOnMarkerClickListener(marker -> clickedMarkers.add(marker));
        map.setOnPolylineClickListener(clickedLines::add);
        map.addOnMapClickListener(clickedPoints::add);

        LatLng position = new LatLng(35.752, 51.402);
        Marker marker = map.addMarker(new MarkerOptions().withPosition(position)
                .withIcon(Icon.create(activity, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888))));
        assertEquals(position, marker.getPosition());
        LatLngBounds visible = map.getProjection().getVisibleRegion().getLatLngBounds();
        assertTrue(visible.getSouthWest().getLatitude() < position.getLatitude()
                && position.getLatitude() < visible.getNorthEast().getLatitude());
        assertTrue(visible.getSouthWest().getLongitude() < position.getLongitude()
                && position.getLongitude() < visible.getNorthEast().getLongitude());
        tapAt(position);
        // The tap hits the marker. The final count of two map clicks shows that it was not also
        // reported as a map click.
        assertEquals(Arrays.asList(marker), clickedMarkers);

        marker.remove();
        // With the marker gone, the same tap reaches the map click listener and becomes the first
        // recorded point.
        tapAt(position);
        assertEquals(1, clickedMarkers.size());
        assertEquals(position.getLatitude(), clickedPoints.get(0).getLatitude(), 1e-4);
        assertEquals(position.getLongitude(), clickedPoints.get(0).getLongitude(), 1e-4);

        LatLng west = new LatLng(35.748, 51.395);
        LatLng east = new LatLng(35.748, 51.405);
        Polyline line = map.addPolyline(new PolylineOptions(Arrays.asList(west, east)));
        assertNotNull(MapAccessor.getCoreMap(map).getLayer(line.getLayerId()));
        // This point is the midpoint of the line's two ends, so the tap goes to the polyline
        // listener rather than to the map.
        tapAt(new LatLng(35.748, 51.400));
        assertSame(line, clickedLines.get(0));

        line.remove();
        assertNull(MapAccessor.getCoreMap(map).getLayer(line.getLayerId()));
        tapAt(new LatLng(35.748, 51.400));
        assertEquals(1, clickedLines.size());
        // Four taps in all: one marker click, one polyline click, and two plain map clicks, one
        // after each removal.
        assertEquals(2, clickedPoints.size());
    }

    @Test
    public void aCameraMoveListenerAddedTwiceIsSilentAfterItsRemoval() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.initialize(activity.getApplicationContext(), "client", "key");
        mapView = new MapView(activity);
        mapView.onCreate(null);
        mapView.getMapAsync(daalMap -> map = daalMap);
        shadowOf(Looper.getMainLooper()).idle();
        int[] moves = new int[1];
        DaalMap.OnCameraMoveListener listener = () -> moves[0]++;
        map.addOnCameraMoveListener(listener);
        map.addOnCameraMoveListener(listener);
        // Added twice and removed once, the listener must get no call on the zoom change. One
        // removal therefore leaves it with no registration.
        map.removeOnCameraMoveListener(listener);

        map.moveCamera(CameraUpdateFactory.newZoomTo(12));
        assertEquals(0, moves[0]);
    }

    @Test
    public void anArrowCanBeRemovedFromTheMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.initialize(activity.getApplicationContext(), "client", "key");
        mapView = new MapView(activity);
        mapView.onCreate(null);
        mapView.getMapAsync(daalMap -> map = daalMap);
        shadowOf(Looper.getMainLooper()).idle();
        LatLng west = new LatLng(35.748, 51.395);
        Polyline line = map.addPolyline(new PolylineOptions(Arrays.asList(west, new LatLng(35.748, 51.405))));

        // An Arrow that was never drawn is removed, and the test expects the existing polyline
        // layer to survive this.
        new Arrow(map) { }.remove();

        assertNotNull(MapAccessor.getCoreMap(map).getLayer(line.getLayerId()));
    }

    private void tapAt(LatLng latLng) {
        // The LatLng is converted to the native type and projected to the core map's pixels. A
        // DOWN and an UP at the same spot and time then make a tap.
        PointF point = MapAccessor.getCoreMap(map).getProjection()
                .toScreenLocation(GeometryConverter.toNative(latLng));
        long now = SystemClock.uptimeMillis();
        mapView.mapboxView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.mapboxView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }
}
