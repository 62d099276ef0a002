// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A position in degrees as the renderer takes it.
 */
public class NativeLatLng {

  private final double latitude;
  private final double longitude;

  public NativeLatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  @Override
  public String toString() {
    return "NativeLatLng [" + latitude + ", " + longitude + "]";
  }
}
