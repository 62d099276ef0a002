/*
 * Static helpers that map coordinates between this package's LatLng, LatLngBounds and
 * VisibleRegion and the native map types. It also converts points and polygons one way, to Mapbox
 * GeoJSON. Several methods are aliases that delegate to a sibling (fromNative to toLatLng,
 * toNative to toNativeLatLng, toNativeBounds to toNativeLatLngBounds), so changing the target
 * changes both names.
 */
package ir.galratix.map.geometry;

import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeLatLngBounds;
import ir.galratix.map.internal.NativeVisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts between this package's geometry types and the native map's ones, and to GeoJSON.
 */
public final class GeometryConverter {

  /**
   * The class holds only static methods, so its constructor is private and it is not instantiated.
   */
  private GeometryConverter() {
  }

  public static LatLng toLatLng(NativeLatLng nativeLatLng) {
    return new LatLng(nativeLatLng.getLatitude(), nativeLatLng.getLongitude());
  }

  public static LatLng fromNative(NativeLatLng nativeLatLng) {
    return toLatLng(nativeLatLng);
  }

  public static VisibleRegion fromNative(NativeVisibleRegion nativeRegion) {
    return new VisibleRegion(toLatLngBounds(nativeRegion.latLngBounds));
  }

  public static NativeLatLng toNativeLatLng(LatLng latLng) {
    return new NativeLatLng(latLng.getLatitude(), latLng.getLongitude());
  }

  public static NativeLatLng toNative(LatLng latLng) {
    return toNativeLatLng(latLng);
  }

  public static LatLngBounds toLatLngBounds(NativeLatLngBounds bounds) {
    // Passes north, east, south and west in that order, the same order toNativeLatLngBounds hands
    // to NativeLatLngBounds.from.
    return new LatLngBounds(bounds.getLatNorth(), bounds.getLonEast(), bounds.getLatSouth(),
            bounds.getLonWest());
  }

  public static NativeLatLngBounds toNativeLatLngBounds(LatLngBounds bounds) {
    LatLng northEast = bounds.getNorthEast();
    LatLng southWest = bounds.getSouthWest();
    return NativeLatLngBounds.from(northEast.getLatitude(), northEast.getLongitude(),
            southWest.getLatitude(), southWest.getLongitude());
  }

  public static NativeLatLngBounds toNativeBounds(LatLngBounds bounds) {
    return toNativeLatLngBounds(bounds);
  }

  /**
   * Points and polygons become their GeoJSON counterparts; any other geometry is not supported.
   */
  public static com.mapbox.geojson.Geometry toMapboxGeometry(Geometry geometry) {
    if (geometry instanceof Point) {
      return toMapboxPoint((Point) geometry);
    }
    if (geometry instanceof Polygon) {
      // Ring order and point order are copied as given.
      List<List<com.mapbox.geojson.Point>> rings = new ArrayList<>();
      for (List<Point> ring : ((Polygon) geometry).rings()) {
        List<com.mapbox.geojson.Point> points = new ArrayList<>();
        for (Point point : ring) {
          points.add(toMapboxPoint(point));
        }
        rings.add(points);
      }
      return com.mapbox.geojson.Polygon.fromLngLats(rings);
    }
    // Any other geometry type ends here, and so does null, because instanceof is false for null.
    throw new IllegalArgumentException("Unsupported geometry: " + geometry);
  }

  private static com.mapbox.geojson.Point toMapboxPoint(Point point) {
    // GeoJSON takes longitude first, so the arguments are swapped relative to the LatLng order.
    return com.mapbox.geojson.Point.fromLngLat(point.longitude(), point.latitude());
  }
}
