package ir.galratix.map.navigation;

import ir.galratix.map.DaalMap;

public final class FlatMarkerFactory {

  private FlatMarkerFactory() {
  }

  /**
   * Adds a flat marker to the map.
   */
  public static FlatMarker create(DaalMap map, FlatMarkerOptions options) {
    return new FlatMarker(map, options);
  }
}
