/*
 * Forwards gesture and compass toggles for a DaalMap to the native UI settings taken from the
 * map's core, one setter per native switch. Construction turns both the compass and the logo off,
 * so a new map shows neither until setCompassEnabled(true) is called. No setter here turns the
 * logo back on.
 */
package ir.galratix.map;

import ir.galratix.map.internal.NativeAccessor;
import ir.galratix.map.internal.NativeCore;
import ir.galratix.map.internal.NativeMapView;
import ir.galratix.map.internal.NativeUiSettings;

public class UiSettings {
  private final NativeUiSettings settings;
  private final MapView mapView;
  private NativeMapView nativeMapView;
  private NativeCore nativeCore;

  UiSettings(DaalMap map) {
    this.mapView = MapAccessor.getMapView(map);
    this.settings = MapAccessor.getCoreMap(map).getUiSettings();
    this.settings.setCompassEnabled(false);
    this.settings.setLogoEnabled(false);
    nativeMapView = NativeAccessor.getNativeMapView(map);
    nativeCore = NativeAccessor.getNativeCore(map);
  }

  public void setCompassEnabled(boolean enabled) {
    settings.setCompassEnabled(enabled);
  }

  public void setRotateGesturesEnabled(boolean enabled) {
    settings.setRotateGesturesEnabled(enabled);
  }


  public void setScrollGesturesEnabled(boolean enabled) {
    settings.setScrollGesturesEnabled(enabled);
  }

  public void setZoomGesturesEnabled(boolean enabled) {
    settings.setZoomGesturesEnabled(enabled);
  }

  public void setTiltGesturesEnabled(boolean enabled) {
    settings.setTiltGesturesEnabled(enabled);
  }
}
