// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.graphics.PointF;

/**
 * Turns coordinates into screen points of the map view and back, by a Web Mercator projection of
 * 512-pixel tiles around the camera target (zoom z shows the world 512 * 2^z pixels wide), turned
 * by the camera bearing. Tilt is not drawn.
 */
public class NativeProjection {

  static final double TILE_SIZE = 512;
  private static final double MAX_LATITUDE = 85.05112878;

  private final NativeMap map;

  NativeProjection(NativeMap map) {
    this.map = map;
  }

  /** Mercator x of a longitude at zoom 0, from 0 (180 W) to 512 (180 E). */
  static double worldX(double longitude) {
    return (longitude + 180) / 360 * TILE_SIZE;
  }

  /** Mercator y of a latitude at zoom 0, from 0 (north edge) to 512 (south edge). */
  static double worldY(double latitude) {
    double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
    return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * TILE_SIZE;
  }

  static double longitudeOf(double worldX) {
    return worldX / TILE_SIZE * 360 - 180;
  }

  static double latitudeOf(double worldY) {
    double n = Math.PI * (1 - 2 * worldY / TILE_SIZE);
    return Math.toDegrees(Math.atan(Math.sinh(n)));
  }

  public PointF toScreenLocation(NativeLatLng latLng) {
    NativeCameraPosition camera = map.getCameraPosition();
    double scale = Math.pow(2, camera.zoom);
    double dx = (worldX(latLng.getLongitude()) - worldX(camera.target.getLongitude())) * scale;
    double dy = (worldY(latLng.getLatitude()) - worldY(camera.target.getLatitude())) * scale;
    double angle = Math.toRadians(camera.bearing);
    double x = dx * Math.cos(angle) + dy * Math.sin(angle);
    double y = -dx * Math.sin(angle) + dy * Math.cos(angle);
    return new PointF((float) (map.getCenterX() + x), (float) (map.getCenterY() + y));
  }

  public NativeLatLng fromScreenLocation(PointF point) {
    NativeCameraPosition camera = map.getCameraPosition();
    double scale = Math.pow(2, camera.zoom);
    double x = point.x - map.getCenterX();
    double y = point.y - map.getCenterY();
    double angle = Math.toRadians(camera.bearing);
    double dx = x * Math.cos(angle) - y * Math.sin(angle);
    double dy = x * Math.sin(angle) + y * Math.cos(angle);
    return new NativeLatLng(latitudeOf(worldY(camera.target.getLatitude()) + dy / scale),
            longitudeOf(worldX(camera.target.getLongitude()) + dx / scale));
  }

  public NativeVisibleRegion getVisibleRegion() {
    float width = map.getViewportWidth();
    float height = map.getViewportHeight();
    NativeLatLng farLeft = fromScreenLocation(new PointF(0, 0));
    NativeLatLng farRight = fromScreenLocation(new PointF(width, 0));
    NativeLatLng nearLeft = fromScreenLocation(new PointF(0, height));
    NativeLatLng nearRight = fromScreenLocation(new PointF(width, height));
    NativeLatLng[] corners = {farLeft, farRight, nearLeft, nearRight};
    double north = -90;
    double south = 90;
    double east = -180;
    double west = 180;
    for (NativeLatLng corner : corners) {
      north = Math.max(north, corner.getLatitude());
      south = Math.min(south, corner.getLatitude());
      east = Math.max(east, corner.getLongitude());
      west = Math.min(west, corner.getLongitude());
    }
    return new NativeVisibleRegion(farLeft, farRight, nearLeft, nearRight,
            NativeLatLngBounds.from(north, east, south, west));
  }
}
