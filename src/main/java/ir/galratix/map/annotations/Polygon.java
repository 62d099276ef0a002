package ir.galratix.map.annotations;

import ir.galratix.map.internal.NativePolygon;

/**
 * Represents a polygon on the map.
 */
public class Polygon extends Annotation {
  NativePolygon core;

  @Override
  void onRemoved() {
    core.remove();
  }

  /**
   * Passes no map to the base class.
   */
  protected Polygon() {
    super(null);
  }
}
