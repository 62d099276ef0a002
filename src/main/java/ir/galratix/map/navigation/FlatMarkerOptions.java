package ir.galratix.map.navigation;

import ir.galratix.map.annotations.Icon;
import ir.galratix.map.geometry.LatLng;

/**
 * Position, icon and rotation of a flat marker to add.
 */
public class FlatMarkerOptions {

  private final LatLng position;
  private Icon icon;
  private float rotation;

  public FlatMarkerOptions(LatLng position) {
    this.position = position;
  }

  public FlatMarkerOptions withIcon(Icon icon) {
    this.icon = icon;
    return this;
  }

  /**
   * Degrees clockwise from north.
   */
  public FlatMarkerOptions withRotation(float rotation) {
    this.rotation = rotation;
    return this;
  }

  LatLng getPosition() {
    return position;
  }

  Icon getIcon() {
    return icon;
  }

  float getRotation() {
    return rotation;
  }
}
