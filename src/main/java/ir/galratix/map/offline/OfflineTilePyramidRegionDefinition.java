package ir.galratix.map.offline;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.internal.NativeLatLngBounds;
import ir.galratix.map.internal.NativeOfflineTilePyramidRegionDefinition;

/**
 * Defines an offline region that downloads all the tiles intersecting
 * the bounds from minimum zoom level to maximum zoom level.
 */
public class OfflineTilePyramidRegionDefinition implements OfflineRegionDefinition {

  /**
   * Nothing in this class assigns it, so it must be set before getBounds or createRegion reads it.
   */
  protected NativeOfflineTilePyramidRegionDefinition nativeDefinition;

  @Override
  public LatLngBounds getBounds() {
    NativeLatLngBounds nativeBounds = nativeDefinition.getBounds();
    // Unlike the geometry definition, null native bounds are handed to the converter.
    return GeometryConverter.toLatLngBounds(nativeBounds);
  }
}
