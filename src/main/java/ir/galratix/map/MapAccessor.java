package ir.galratix.map;

import ir.galratix.map.internal.NativeMap;

/**
 * helper class which allows access to {@link DaalMap} fields from other packages
 */
public final class MapAccessor {

  /**
   * Returns the live native map field itself, not a copy.
   */
  public static NativeMap getCoreMap(DaalMap map) {
    return map.nativeMap;
  }

  /**
   * Returns the same view reference that the map holds.
   */
  public static MapView getMapView(DaalMap map) {
    return map.mapView;
  }
}
