// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * Position and image of a marker to add.
 */
public class NativeMarkerOptions {

  private NativeLatLng position;
  private NativeImage icon;

  public NativeMarkerOptions() {
  }

  public void setPosition(NativeLatLng position) {
    this.position = position;
  }

  public void setIcon(NativeImage icon) {
    this.icon = icon;
  }

  NativeLatLng getPosition() {
    return position;
  }

  NativeImage getIcon() {
    return icon;
  }
}
