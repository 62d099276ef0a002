/*
 * Builds each listener dispatcher over a real map created under Robolectric and calls its callback
 * methods directly. The camera-idle dispatcher should reach every listener in the order added and
 * stop calling a removed one. The long-click dispatcher should pass the clicked point on, and the
 * marker-click dispatcher should report a click as consumed when any listener consumes it.
 */
package ir.galnemex.daal.components.map.listener.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galnemex.daal.components.map.listeners.CameraChangeListener;
import ir.galnemex.daal.components.map.listeners.OnMapLoadedListener;
import ir.galnemex.daal.models.location.LatLng;
import ir.galratix.map.DaalMap;
import ir.galratix.map.MapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {
    private DaalMap map;

    @Before
    public void setUp() {
        ir.galratix.map.Config.initialize(RuntimeEnvironment.getApplication(), "client", "key");
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.onCreate(null);
        // The map arrives through a callback on the main looper, which the idle below runs before
        // any test uses the map.
        mapView.getMapAsync(daalMap -> map = daalMap);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void cameraIdleReachesEveryListenerUntilRemoved() {
        CameraIdleDispatcher dispatcher = new CameraIdleDispatcher(map);
        List<String> calls = new ArrayList<>();
        CameraChangeListener first = () -> calls.add("first");
        dispatcher.addListener(first);
        dispatcher.addListener(() -> calls.add("second"));

        // Listeners run in the order they were added, so the first event records "first" and then
        // "second".
        dispatcher.onCameraIdle();
        // Removal is by the same lambda reference, so only "second" hears the second event.
        dispatcher.removeListener(first);
        dispatcher.onCameraIdle();

        assertEquals(Arrays.asList("first", "second", "second"), calls);
    }

    @Test
    public void longPressReachesListenersWithItsPoint() {
        MapLoadedDispatcher dispatcher = new MapLoadedDispatcher(map);
        List<LatLng> points = new ArrayList<>();
        // The list's add method is used as the listener, so each point it receives is recorded.
        OnMapLoadedListener listener = points::add;
        dispatcher.addListener(listener);

        dispatcher.onMapLongClick(new LatLng(35.7, 51.4));

        assertEquals(1, points.size());
        assertEquals(51.4, points.get(0).getLongitude(), 1e-9);
    }

    @Test
    public void markerClickIsConsumedWhenAnyListenerConsumesIt() {
        MarkerClickDispatcher dispatcher = new MarkerClickDispatcher(map);
        List<String> calls = new ArrayList<>();
        dispatcher.addListener(marker -> calls.add("a"));
        // The first listener returns true, because add always succeeds. The second returns false
        // by negating that result.
        dispatcher.addListener(marker -> !calls.add("b"));

        // The click counts as consumed because one listener returned true. The calls list a, b
        // shows the second listener still ran after the first had consumed the click.
        assertTrue(dispatcher.onMarkerClick(null));
        assertEquals(Arrays.asList("a", "b"), calls);
    }
}
