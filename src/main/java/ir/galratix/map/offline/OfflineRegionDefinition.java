package ir.galratix.map.offline;

import ir.galratix.map.geometry.LatLngBounds;

/**
 * base interface that allows to return a general definition of a region to download for offline usage.
 *
 * @see OfflineManager to download a region
 * @see OfflineTilePyramidRegionDefinition
 * @see OfflineGeometryRegionDefinition implementation that allows to define Geometry
 */
public interface OfflineRegionDefinition {
  /**
   * May return null; OfflineGeometryRegionDefinition does so when the native side has no bounds.
   */
  LatLngBounds getBounds();
}
