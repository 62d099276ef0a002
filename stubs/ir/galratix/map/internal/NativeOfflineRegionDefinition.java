// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * What an offline region covers: its bounds, and the zoom levels to keep (0 to 0 unless the
 * definition says otherwise).
 */
public interface NativeOfflineRegionDefinition {

  NativeLatLngBounds getBounds();

  default double getMinZoom() {
    return 0;
  }

  default double getMaxZoom() {
    return 0;
  }
}
