package ir.galratix.map.camera;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.internal.NativeCameraUpdateFactory;

/**
 * Creates CameraUpdate instances which move, zoom or otherwise change the map camera.
 *
 * @see CameraUpdate
 */
public class CameraUpdateFactory {
  /**
   * Prevents creation of CameraUpdateFactory.
   */
  private CameraUpdateFactory() {
    // Throws even when the constructor is reached by reflection, so no instance can exist.
    throw new RuntimeException("Not supported. Cannot create an object of this class.");
  }

  /**
   * Returns the default CameraUpdate.
   *
   * @return CameraUpdate
   */
  public static CameraUpdate newDefault() {
    return new CameraUpdate(NativeCameraUpdateFactory.newDefault());
  }

  /**
   * Returns a CameraUpdate that changes the view to the given zoom level.
   *
   * @param zoomLevel The zoom level.
   * @return a CameraUpdate
   */
  public static CameraUpdate newZoomTo(double zoomLevel) {
    return new CameraUpdate(NativeCameraUpdateFactory.zoomTo(zoomLevel));
  }

  /**
   * Returns a CameraUpdate that moves the camera to the given CameraPosition.
   *
   * @param cameraPosition a CameraPosition
   * @return a CameraUpdate
   */
  public static CameraUpdate newPosition(CameraPosition cameraPosition) {
    return new CameraUpdate(NativeCameraUpdateFactory.newCameraPosition(cameraPosition.getCore()));
  }

  /**
   * Returns a CameraUpdate that shifts the center of the view to the specified LatLng,
   * and sets the camera to the specified zoom level.
   *
   * @param latLng    the intended geographic centre or target
   * @param zoomLevel desired zoom level.
   * @return a CameraUpdate
   */
  public static CameraUpdate newLatLngZoom(LatLng latLng, double zoomLevel) {
    return new CameraUpdate(NativeCameraUpdateFactory.newLatLngZoom(GeometryConverter.toNativeLatLng(latLng), zoomLevel));
  }

  /**
   * Returns a CameraUpdate that transforms the camera such that it displays completely within
   * the desired bounds.
   *
   * @param latLngBounds the geographical bounding area with west, south, east and north bounds
   * @param padding      pixels padding from the map bounds should apply.
   * @return a CameraUpdate
   */
  public static CameraUpdate newLatLngBounds(LatLngBounds latLngBounds, int padding) {
    return new CameraUpdate(NativeCameraUpdateFactory.newLatLngBounds(GeometryConverter.toNativeBounds(latLngBounds), padding));
  }

  /**
   * Returns a CameraUpdate that tilts the camera to the given angle.
   *
   * @param tilt the tilt angle in degrees
   * @return a CameraUpdate
   */
  public static CameraUpdate tiltTo(double tilt) {
    return new CameraUpdate(NativeCameraUpdateFactory.tiltTo(tilt));
  }

  /**
   * Returns a CameraUpdate that zooms the camera out.
   *
   * @return a CameraUpdate
   */
  public static CameraUpdate zoomOut() {
    return new CameraUpdate(NativeCameraUpdateFactory.zoomOut());
  }

}
