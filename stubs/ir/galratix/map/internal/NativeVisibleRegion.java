// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * The four corners of the view and the bounds that hold them.
 */
public class NativeVisibleRegion {

  public final NativeLatLng farLeft;
  public final NativeLatLng farRight;
  public final NativeLatLng nearLeft;
  public final NativeLatLng nearRight;
  public final NativeLatLngBounds latLngBounds;

  NativeVisibleRegion(NativeLatLng farLeft, NativeLatLng farRight, NativeLatLng nearLeft,
                      NativeLatLng nearRight, NativeLatLngBounds latLngBounds) {
    this.farLeft = farLeft;
    this.farRight = farRight;
    this.nearLeft = nearLeft;
    this.nearRight = nearRight;
    this.latLngBounds = latLngBounds;
  }
}
