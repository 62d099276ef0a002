// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A latitude/longitude rectangle as the renderer takes it.
 */
public class NativeLatLngBounds {

  private final double latNorth;
  private final double lonEast;
  private final double latSouth;
  private final double lonWest;

  private NativeLatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
    this.latNorth = latNorth;
    this.lonEast = lonEast;
    this.latSouth = latSouth;
    this.lonWest = lonWest;
  }

  public static NativeLatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
    return new NativeLatLngBounds(latNorth, lonEast, latSouth, lonWest);
  }

  public double getLatNorth() {
    return latNorth;
  }

  public double getLonEast() {
    return lonEast;
  }

  public double getLatSouth() {
    return latSouth;
  }

  public double getLonWest() {
    return lonWest;
  }
}
