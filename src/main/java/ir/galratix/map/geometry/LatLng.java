/*
 * Holds a latitude and longitude pair in degrees that never changes after construction. Two
 * instances are equal only when Double.compare finds both coordinates identical, so NaN equals NaN
 * while 0.0 and -0.0 differ.
 */
package ir.galratix.map.geometry;

/**
 * A geographical location: latitude and longitude in degrees.
 */
public class LatLng {

  private final double latitude;
  private final double longitude;

  public LatLng(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LatLng)) {
      return false;
    }
    LatLng other = (LatLng) o;
    return Double.compare(other.latitude, latitude) == 0
            && Double.compare(other.longitude, longitude) == 0;
  }

  @Override
  public int hashCode() {
    // Double.hashCode works from the bit pattern, so it agrees with Double.compare in equals: 0.0
    // and -0.0 hash differently, just as they compare unequal.
    return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
  }

  @Override
  public String toString() {
    return "LatLng [latitude=" + latitude + ", longitude=" + longitude + "]";
  }
}
