// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A point of interest of the map style. The stand-in style has none.
 */
public class NativePointOfInterest {

  public final NativeLatLng position;

  NativePointOfInterest(NativeLatLng position) {
    this.position = position;
  }
}
