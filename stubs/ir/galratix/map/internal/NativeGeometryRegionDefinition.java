// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import com.mapbox.geojson.CoordinateContainer;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;

import java.util.List;

/**
 * An offline region of the tiles under a GeoJSON geometry between two zoom levels. Its bounds are
 * those of the geometry's points.
 */
public class NativeGeometryRegionDefinition implements NativeOfflineRegionDefinition {

  private final String styleUrl;
  private final Geometry geometry;
  private final double minZoom;
  private final double maxZoom;
  private final float pixelRatio;

  public NativeGeometryRegionDefinition(String styleUrl, Geometry geometry, double minZoom,
                                        double maxZoom, float pixelRatio) {
    this.styleUrl = styleUrl;
    this.geometry = geometry;
    this.minZoom = minZoom;
    this.maxZoom = maxZoom;
    this.pixelRatio = pixelRatio;
  }

  /**
   * Null for a geometry without points.
   */
  @Override
  public NativeLatLngBounds getBounds() {
    double[] box = {-90, -180, 90, 180};
    boolean any = collect(geometry instanceof Point ? geometry : ((CoordinateContainer<?>) geometry).coordinates(), box);
    return any ? NativeLatLngBounds.from(box[0], box[1], box[2], box[3]) : null;
  }

  /** Grows box (north, east, south, west) by every point under coordinates. */
  private static boolean collect(Object coordinates, double[] box) {
    if (coordinates instanceof Point) {
      Point point = (Point) coordinates;
      box[0] = Math.max(box[0], point.latitude());
      box[1] = Math.max(box[1], point.longitude());
      box[2] = Math.min(box[2], point.latitude());
      box[3] = Math.min(box[3], point.longitude());
      return true;
    }
    boolean any = false;
    if (coordinates instanceof List) {
      for (Object item : (List<?>) coordinates) {
        any |= collect(item, box);
      }
    }
    return any;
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
