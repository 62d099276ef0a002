package ir.galratix.map.annotations;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeMarkerOptions;

/**
 * Wrapper class which represents a set of predefined Icon image and a LatLng geographical location associated with a Marker.
 */
public class MarkerOptions {
  /**
   * Every setter writes straight into this native object, so the wrapper holds no state of its
   * own.
   */
  private final NativeMarkerOptions core;


  /**
   * Explicit Wrapper initialization
   */
  MarkerOptions(NativeMarkerOptions core) {
    this.core = core;
  }

  public MarkerOptions() {
    this(new NativeMarkerOptions());
  }

  /**
   * Set the icon of the marker
   *
   * @param icon Icon to set
   * @return MarkerOptions
   */
  public MarkerOptions withIcon(Icon icon) {
    core.setIcon(icon.image);
    return this;
  }

  /**
   * Set the position of the marker
   *
   * @param position LatLng to set
   * @return MarkerOptions
   */
  public MarkerOptions withPosition(LatLng position) {
    core.setPosition(GeometryConverter.toNativeLatLng(position));
    return this;
  }

  /**
   * Returns the wrapped native marker options.
   */
  NativeMarkerOptions getCore() {
    return core;
  }
}
