package ir.galratix.map.annotations;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativePointOfInterest;

/**
 * Represents a point of interest on the map.
 */
public class PointOfInterest {
  NativePointOfInterest core;

  /**
   * Explicit wrapper initialisation.
   */
  PointOfInterest(NativePointOfInterest core) {
    this.core = core;
  }

  /**
   * Returns a location on Earth.
   *
   * @return location on Earth of this POI
   */
  public LatLng getPosition() {
    return GeometryConverter.toLatLng(core.position);
  }
}
