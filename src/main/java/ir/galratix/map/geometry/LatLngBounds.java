package ir.galratix.map.geometry;

import java.util.List;

/**
 * A rectangle in latitude and longitude, given by its north and south latitudes and its east and
 * west longitudes.
 */
public class LatLngBounds {

  private final double north;
  private final double east;
  private final double south;
  private final double west;

  LatLngBounds(double north, double east, double south, double west) {
    this.north = north;
    this.east = east;
    this.south = south;
    this.west = west;
  }

  /**
   * The whole world: latitudes -90 to 90, longitudes -180 to 180.
   */
  public static LatLngBounds world() {
    return new LatLngBounds(90, 180, -90, -180);
  }

  /**
   * The middle of the rectangle: the mean of its latitudes and the mean of its longitudes.
   */
  public LatLng getCenter() {
    return new LatLng((north + south) / 2, (east + west) / 2);
  }

  public LatLng getNorthEast() {
    return new LatLng(north, east);
  }

  public LatLng getSouthWest() {
    return new LatLng(south, west);
  }

  public LatLng getSouthEast() {
    return new LatLng(south, east);
  }

  @Override
  public String toString() {
    return "N:" + north + "; E:" + east + "; S:" + south + "; W:" + west;
  }

  /**
   * Collects points and builds the smallest bounds that hold them all.
   */
  public static final class Builder {

    private double north = -90;
    private double east = -180;
    private double south = 90;
    private double west = 180;
    private int count;

    public Builder() {
    }

    public Builder include(LatLng latLng) {
      north = Math.max(north, latLng.getLatitude());
      south = Math.min(south, latLng.getLatitude());
      east = Math.max(east, latLng.getLongitude());
      west = Math.min(west, latLng.getLongitude());
      count++;
      return this;
    }

    public Builder includes(List<LatLng> latLngs) {
      for (LatLng latLng : latLngs) {
        include(latLng);
      }
      return this;
    }

    /**
     * Can be called again after more points are included; each call builds new bounds.
     */
    public LatLngBounds build() {
      if (count == 0) {
        throw new IllegalStateException("Cannot build LatLngBounds without any point");
      }
      return new LatLngBounds(north, east, south, west);
    }
  }
}
