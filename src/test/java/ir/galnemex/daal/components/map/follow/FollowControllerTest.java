/*
 * Tests FollowController on a real map created under Robolectric. The camera should move only
 * while the controller is following. startFollowing should apply the last fix's position and
 * bearing, the last zoom given, and the tilt passed to the call. A zoom of -1 should keep the
 * current zoom, and both setFollowing(false) and remove() should stop the camera from moving.
 */
package ir.galnemex.daal.components.map.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapView;
import ir.galratix.map.camera.CameraPosition;

@RunWith(RobolectricTestRunner.class)
public class FollowControllerTest {
    private DaalMap map;

    @Before
    public void setUp() {
        // The map library is initialised before the MapView is created.
        ir.galratix.map.Config.initialize(RuntimeEnvironment.getApplication(), "client", "key");
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.onCreate(null);
        // getMapAsync hands the map to its callback through the main looper. The idle below is
        // needed, or map would still be null when the tests start.
        mapView.getMapAsync(daalMap -> map = daalMap);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Location fix(double lat, double lon, float bearing) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setBearing(bearing);
        return location;
    }

    @Test
    public void cameraFollowsFixesOnlyWhileFollowing() {
        FollowController controller = new FollowController(map);
        double startLat = map.getCameraPosition().getTarget().getLatitude();

        // The controller isn't following yet, so this update must leave the camera at its starting
        // latitude.
        controller.updateLocation(fix(35.70, 51.40, 90), 16, 1000L, false);
        assertEquals(startLat, map.getCameraPosition().getTarget().getLatitude(), 1e-9);

        // Starting to follow moves the camera to the fix recorded above: latitude 35.70, bearing
        // 90 and zoom 16 from that update, and tilt 60 from this call.
        controller.startFollowing(400, 60, false);
        CameraPosition position = map.getCameraPosition();
        assertTrue(controller.isFollowing());
        assertEquals(35.70, position.getTarget().getLatitude(), 1e-9);
        assertEquals(90, position.getBearing(), 1e-9);
        assertEquals(16, position.getZoom(), 1e-9);
        assertEquals(60, position.getTilt(), 1e-9);

        // With zoom -1 the camera target moves to 35.71 but the zoom stays at 16.
        controller.updateLocation(fix(35.71, 51.41, 0), -1, 1000L, false);
        assertEquals(35.71, map.getCameraPosition().getTarget().getLatitude(), 1e-9);
        assertEquals(16, map.getCameraPosition().getZoom(), 1e-9);

        // After following is turned off, the fix at 35.80 is ignored and the camera stays at
        // 35.71.
        controller.setFollowing(false);
        controller.updateLocation(fix(35.80, 51.50, 0), 16, 1000L, false);
        assertFalse(controller.isFollowing());
        assertEquals(35.71, map.getCameraPosition().getTarget().getLatitude(), 1e-9);
    }

    @Test
    public void removedControllerNoLongerMovesTheCamera() {
        FollowController controller = new FollowController(map);
        double startLat = map.getCameraPosition().getTarget().getLatitude();
        controller.startFollowing(400, 0, false);
        // remove() is called while following, and afterwards both isFollowing and the camera show
        // that it no longer reacts to updates.
        controller.remove();

        controller.updateLocation(fix(35.70, 51.40, 0), 16, 1000L, false);

        assertFalse(controller.isFollowing());
        assertEquals(startLat, map.getCameraPosition().getTarget().getLatitude(), 1e-9);
    }
}
