// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * Builds camera updates. Values left unset (-1 or null) keep the current camera's.
 */
public final class NativeCameraUpdateFactory {

  private NativeCameraUpdateFactory() {
  }

  public static NativeCameraUpdate newCameraPosition(NativeCameraPosition position) {
    return map -> position;
  }

  public static NativeCameraUpdate newLatLngZoom(NativeLatLng latLng, double zoom) {
    return map -> new NativeCameraPosition(latLng, zoom, -1, -1);
  }

  public static NativeCameraUpdate zoomTo(double zoom) {
    return map -> new NativeCameraPosition(null, zoom, -1, -1);
  }

  public static NativeCameraUpdate tiltTo(double tilt) {
    return map -> new NativeCameraPosition(null, -1, tilt, -1);
  }

  /**
   * One zoom level in: the step of the map's zoom-in button.
   */
  public static NativeCameraUpdate newDefault() {
    return map -> new NativeCameraPosition(null, map.getCameraPosition().zoom + 1, -1, -1);
  }

  public static NativeCameraUpdate zoomOut() {
    return map -> new NativeCameraPosition(null, map.getCameraPosition().zoom - 1, -1, -1);
  }

  /**
   * Centres the bounds and takes the largest zoom at which they fit in the view less the padding
   * on each side, with bearing and tilt 0.
   */
  public static NativeCameraUpdate newLatLngBounds(NativeLatLngBounds bounds, int padding) {
    return map -> {
      double west = NativeProjection.worldX(bounds.getLonWest());
      double east = NativeProjection.worldX(bounds.getLonEast());
      double north = NativeProjection.worldY(bounds.getLatNorth());
      double south = NativeProjection.worldY(bounds.getLatSouth());
      double width = Math.max(map.getViewportWidth() - 2 * padding, 1);
      double height = Math.max(map.getViewportHeight() - 2 * padding, 1);
      double scale = Math.min(width / Math.max(east - west, 1e-9), height / Math.max(south - north, 1e-9));
      double zoom = Math.log(scale) / Math.log(2);
      NativeLatLng center = new NativeLatLng(NativeProjection.latitudeOf((north + south) / 2),
              NativeProjection.longitudeOf((west + east) / 2));
      return new NativeCameraPosition(center, zoom, 0, 0);
    };
  }
}
