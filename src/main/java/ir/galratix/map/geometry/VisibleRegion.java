package ir.galratix.map.geometry;

/**
 * The part of the world that the map view shows.
 */
public class VisibleRegion {

  private final LatLngBounds latLngBounds;

  VisibleRegion(LatLngBounds latLngBounds) {
    this.latLngBounds = latLngBounds;
  }

  /**
   * The smallest bounds that hold the four corners of the view.
   */
  public LatLngBounds getLatLngBounds() {
    return latLngBounds;
  }
}
