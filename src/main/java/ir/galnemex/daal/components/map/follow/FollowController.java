package ir.galnemex.daal.components.map.follow;

import android.location.Location;

import ir.galratix.map.DaalMap;
import ir.galratix.map.camera.CameraPosition;
import ir.galratix.map.camera.CameraUpdate;
import ir.galratix.map.camera.CameraUpdateFactory;
import ir.galratix.map.geometry.LatLng;

/**
 * Keeps the camera on a moving location. updateLocation records each fix and, while following,
 * moves the camera there, turned to the fix's bearing; startFollowing turns following on and brings
 * the camera to the last fix.
 */
public class FollowController {
    private DaalMap map;
    private boolean following = false;
    private Location location;
    private float zoom = -1;
    private float tilt = 0;

    public FollowController(DaalMap map) {
        this.map = map;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public void startFollowing(int duration, float tilt, boolean animate) {
        this.tilt = tilt;
        following = true;
        moveCamera(duration, animate);
    }

    /**
     * A negative zoom keeps the camera's current zoom.
     */
    public void updateLocation(Location location, float zoom, long duration, boolean animate) {
        this.location = location;
        this.zoom = zoom;
        if (following) {
            moveCamera((int) duration, animate);
        }
    }

    /**
     * Stops following and lets go of the map, so the camera no longer moves with new fixes.
     */
    public void remove() {
        following = false;
        location = null;
        map = null;
    }

    private void moveCamera(int duration, boolean animate) {
        if (map == null || location == null)
            return;
        CameraPosition position = new CameraPosition.Builder()
                .target(new LatLng(location.getLatitude(), location.getLongitude()))
                .bearing(location.getBearing())
                .zoom(zoom < 0 ? map.getCameraPosition().getZoom() : zoom)
                .tilt(tilt)
                .build();
        CameraUpdate update = CameraUpdateFactory.newPosition(position);
        if (animate) {
            map.animateCamera(update, duration, null);
        } else {
            map.moveCamera(update);
        }
    }
}
