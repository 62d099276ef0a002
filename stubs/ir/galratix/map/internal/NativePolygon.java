// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A polygon drawn on the map. Nothing in the stand-in adds one.
 */
public class NativePolygon {

  NativePolygon() {
  }

  public void remove() {
  }
}
