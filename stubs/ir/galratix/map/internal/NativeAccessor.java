// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;

/**
 * Reaches the renderer parts behind a DaalMap.
 */
public final class NativeAccessor {

  private NativeAccessor() {
  }

  public static NativeMapView getNativeMapView(DaalMap map) {
    return MapAccessor.getCoreMap(map).getMapView();
  }

  public static NativeCore getNativeCore(DaalMap map) {
    return MapAccessor.getCoreMap(map).getCore();
  }
}
