package ir.galratix.map.annotations;

import ir.galratix.map.DaalMap;
import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeMarker;

/**
 * <p>
 * A marker indicates a location on the map with an {@link Icon} and {@code position}.
 * </p>
 */
public class Marker extends Annotation {

  final NativeMarker nativeMarker;
  private DaalMap map;

  private Icon icon;

  Marker(DaalMap map, NativeMarker marker) {
    super(map);
    // The wrapper is built from the native marker's current icon.
    icon = new Icon(marker.getIcon());
    nativeMarker = marker;
    this.map = map;
  }

  /**
   * The padded image is pushed, so an anchor set on the icon takes effect.
   */
  public void setIcon(Icon icon) {
   this.icon = icon;
    nativeMarker.setIcon(icon.image);
  }

  @Override
  void onRemoved() {
    // Removes only the native marker. Map bookkeeping is handled before this is called.
    nativeMarker.remove();
  }

  public LatLng getPosition() {
    return GeometryConverter.fromNative(nativeMarker.getPosition());
  }

  /**
   * Converted to the native type on every call. No copy is kept in the wrapper.
   */
  public void setPosition(LatLng position) {
    nativeMarker.setPosition(GeometryConverter.toNative(position));
  }

  /**
   * Shows the view that the map's InfoWindowAdapter gives for this marker, above the marker.
   */
  public void showInfoWindow() {
    nativeMarker.showInfoWindow();
  }

  public void hideInfoWindow() {
    nativeMarker.hideInfoWindow();
  }

  public void show() {
    map.updateMarker(this);
  }

  public void hide() {
    map.removeMarker(this);
  }

  @Override
  public String toString() {
    return "Marker [position[" + getPosition() + "]]";
  }
}
