package ir.galratix.map.offline;

import ir.galratix.map.geometry.Geometry;
import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.internal.NativeGeometryRegionDefinition;
import ir.galratix.map.internal.NativeLatLngBounds;

/**
 * Defines an offline region that downloads all content intersecting the Geometry.
 */
public class OfflineGeometryRegionDefinition implements OfflineRegionDefinition {

  /**
   * Read directly by OfflineManager.createRegion, which hands this prebuilt native definition to
   * the native manager.
   */
  protected final NativeGeometryRegionDefinition nativeDefinition;
  private  Geometry geometry;

  /**
   * Creates a Geometry offline region definition.
   *
   * @param name The region name
   * @param data The Geometry of the region to download
   * @param minZoom The minimum zoom level
   * @param maxZoom The maximum zoom level
   * @param pixelRatio The pixel ratio
   */
  public OfflineGeometryRegionDefinition(String name,
                                         Geometry data,
                                         double minZoom,
                                         double maxZoom,
                                         float pixelRatio) {
    // The original Geometry is kept here, but only the converted Mapbox geometry reaches the
    // native definition.
    this.geometry=data;
    // Conversion runs once, so the native definition reflects data as it was at construction.
    com.mapbox.geojson.Geometry geometry2=GeometryConverter.toMapboxGeometry(data);
    this.nativeDefinition = new NativeGeometryRegionDefinition(name, geometry2, minZoom, maxZoom, pixelRatio);
  }

  @Override
  public LatLngBounds getBounds() {
    NativeLatLngBounds nativeBounds = nativeDefinition.getBounds();
    // Null native bounds are returned as null and never reach the converter.
    return nativeBounds == null ? null : (GeometryConverter.toLatLngBounds(nativeBounds));
  }
}
