/*
 * Holds one position made through fromLngLat, which takes longitude first; its getters are
 * package-private, so only code in the geometry package reads the coordinates.
 */
package ir.galratix.map.geometry;

/**
 * A single position, longitude first as in GeoJSON.
 */
public class Point implements Geometry {

  private final double longitude;
  private final double latitude;

  private Point(double longitude, double latitude) {
    this.longitude = longitude;
    this.latitude = latitude;
  }

  public static Point fromLngLat(double longitude, double latitude) {
    return new Point(longitude, latitude);
  }

  double longitude() {
    return longitude;
  }

  double latitude() {
    return latitude;
  }
}
