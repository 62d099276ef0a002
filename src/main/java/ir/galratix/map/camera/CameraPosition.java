package ir.galratix.map.camera;

import android.content.res.TypedArray;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeCameraPosition;
import ir.galratix.map.internal.NativeLatLng;

/**
 * Immutable class representing the camera position holding fine grained details such as its
 * target coordinate, bearing, tilt and zoom level.
 */
public class CameraPosition {
  private final NativeCameraPosition core;

  /**
   * Explicit CameraPosition initialisation
   */
  CameraPosition(NativeCameraPosition core) {
    this.core = core;
  }

  /**
   * Returns the wrapped native camera position.
   */
  NativeCameraPosition getCore() {
    return core;
  }

  /**
   * Get the current facing direction of the map
   *
   * @return the bearing
   */
  public double getBearing() {
    return core.bearing;
  }

  /**
   * Get the current zoom level
   *
   * @return the zoom level
   */
  public double getZoom() {
    return core.zoom;
  }

  /**
   * Get the current camera tilt angle
   *
   * @return the tilt angle
   */
  public double getTilt() {
    return core.tilt;
  }

  /**
   * Get the current target location of the map
   *
   * @return the target location
   */
  public LatLng getTarget() {
    return GeometryConverter.toLatLng(core.target);
  }

  @Override
  public String toString() {
    return getZoom() + ":=:" + getBearing() + ":=:" + getTilt() + ":=:" + getTarget();
  }

  /**
   * Builder class for more conveniently adding a set of properties together for creating a CameraPosition.
   * <p>
   * Simply call the methods for the properties you wish to set and then call build(), which returns
   * the desired CameraPosition.
   * </p>
   */
  public static final class Builder {
    NativeCameraPosition.NativeCameraPositionBuilder core =
            new NativeCameraPosition.NativeCameraPositionBuilder();

    /**
     * Constructor for an empty CameraPosition.Builder.
     */
    public Builder() {
    }

    /**
     * Constructor for CameraPosition.Builder which starts from default values and overrides them
     * with the camera attributes found in the given TypedArray.
     *
     * @param typedArray the attributes to read, may be null
     */
    public Builder(TypedArray typedArray) {
      core.zoom(12);
      core.tilt(0);
      core.bearing(0);
      // Fixed fallback target, used when the attributes give no complete target.
      core.target(new NativeLatLng(35.701000213623047 , 51.348999023437503));

      if (typedArray != null) {
        if (typedArray.hasValue(ir.galratix.app.R.styleable.MapView_daalmap_cameraBearing)) {
          double bearing = typedArray.getFloat(ir.galratix.app.R.styleable.MapView_daalmap_cameraBearing, 0);
          core.bearing(bearing);
        }
        // The target changes only when both latitude and longitude are present; a lone latitude
        // keeps the default target.
        if (typedArray.hasValue(ir.galratix.app.R.styleable.MapView_daalmap_cameraTargetLat)
                && typedArray.hasValue(ir.galratix.app.R.styleable.MapView_daalmap_cameraTargetLng)) {
          // Attributes are read as float and then widened to double, so they carry only float
          // precision.
          double latitude = typedArray.getFloat(ir.galratix.app.R.styleable.MapView_daalmap_cameraTargetLat, 0);
          double longitude = typedArray.getFloat(ir.galratix.app.R.styleable.MapView_daalmap_cameraTargetLng, 0);
          NativeLatLng nativeLatLng = new NativeLatLng(latitude, longitude);
          core.target(nativeLatLng);
        }
        if (typedArray.hasValue(ir.galratix.app.R.styleable.MapView_daalmap_cameraTilt)) {
          double tilt = typedArray.getFloat(ir.galratix.app.R.styleable.MapView_daalmap_cameraTilt, 0);
          core.tilt(tilt);
        }
        if (typedArray.hasValue(ir.galratix.app.R.styleable.MapView_daalmap_cameraZoom)) {
          double zoom = typedArray.getFloat(ir.galratix.app.R.styleable.MapView_daalmap_cameraZoom, 0);
          core.zoom(zoom);
        }
      }
    }

    /**
     * Set the facing of the map being looked at.
     *
     * @param bearing the desired facing bearing
     * @return this
     */
    public Builder bearing(double bearing) {
      core.bearing(bearing);
      return this;
    }

    /**
     * Set the target to be centered in the middle of the map view.
     *
     * @param location the desired geographic center
     * @return this
     */
    public Builder target(LatLng location) {
      core.target(GeometryConverter.toNativeLatLng(location));
      return this;
    }

    /**
     * Constructs a CameraPosition object based on the properties in this builder.
     *
     * @return populate CameraPosition
     */
    public CameraPosition build() {
      return new CameraPosition(core.build());
    }

    /**
     * Set the angle for tilting the map
     *
     * @param tilt the new tilt angle
     * @return this
     */
    public Builder tilt(double tilt) {
      core.tilt(tilt);
      return this;
    }

    /**
     * Set the desired zoom level for the camera.
     *
     * @param zoom the desired zoom level
     * @return this
     */
    public Builder zoom(double zoom) {
      core.zoom(zoom);
      return this;
    }
  }
}
