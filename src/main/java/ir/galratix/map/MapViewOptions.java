/*
 * Turns a MapView's XML attributes into a small options holder. create reads the initial camera
 * position from the styled attributes. It keeps the style URL only when that attribute is present;
 * otherwise the URL stays null.
 */
package ir.galratix.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import ir.galratix.map.camera.CameraPosition;

class MapViewOptions {

  private CameraPosition cameraPosition;
  private String styleUrl = null;

  private MapViewOptions() {
    // private constructor
  }

  static MapViewOptions create(Context context, AttributeSet attrs) {
    MapViewOptions mapViewOptions = new MapViewOptions();

    final TypedArray typedArray = context.obtainStyledAttributes(attrs, ir.galratix.app.R.styleable.MapView, 0, 0);
    mapViewOptions.setCameraPosition(new CameraPosition.Builder(typedArray).build());
    // Checking hasValue first keeps styleUrl null when the attribute is absent.
    if (typedArray.hasValue(ir.galratix.app.R.styleable.MapView_daalmap_styleUrl)) {
      mapViewOptions.setStyleUrl(typedArray.getString(ir.galratix.app.R.styleable.MapView_daalmap_styleUrl));
    }

    // Recycling must come after the last read from typedArray.
    typedArray.recycle();
    return mapViewOptions;
  }

  private void setCameraPosition(CameraPosition cameraPosition) {
    this.cameraPosition = cameraPosition;
  }

  private void setStyleUrl(String styleUrl) {
    this.styleUrl = styleUrl;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public String getStyleUrl() {
    return styleUrl;
  }

}
