// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A marker kept by a NativeMap: an image at a position.
 */
public class NativeMarker {

  private final NativeMap map;
  private NativeLatLng position;
  private NativeImage icon;
  /** Set when the marker is shown as a symbol that may overlap others. */
  boolean allowOverlap;

  NativeMarker(NativeMap map, NativeLatLng position, NativeImage icon) {
    this.map = map;
    this.position = position;
    this.icon = icon;
  }

  public NativeLatLng getPosition() {
    return position;
  }

  public void setPosition(NativeLatLng position) {
    this.position = position;
  }

  public NativeImage getIcon() {
    return icon;
  }

  public void setIcon(NativeImage icon) {
    this.icon = icon;
  }

  public void showInfoWindow() {
    map.showInfoWindow(this);
  }

  public void hideInfoWindow() {
    map.hideInfoWindow(this);
  }

  /**
   * Takes the marker off its map.
   */
  public void remove() {
    map.removeMarker(this);
  }
}
