// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * An offline region of all tiles in a rectangle between two zoom levels.
 */
public class NativeOfflineTilePyramidRegionDefinition implements NativeOfflineRegionDefinition {

  private final NativeLatLngBounds bounds;
  private final double minZoom;
  private final double maxZoom;

  public NativeOfflineTilePyramidRegionDefinition(NativeLatLngBounds bounds, double minZoom, double maxZoom) {
    this.bounds = bounds;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
  }

  @Override
  public NativeLatLngBounds getBounds() {
    return bounds;
  }

  @Override
  public double getMinZoom() {
    return minZoom;
  }

  @Override
  public double getMaxZoom() {
    return maxZoom;
  }
}
