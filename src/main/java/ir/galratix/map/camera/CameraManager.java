/*
 * Wraps the native map's camera. It reads the current position as a CameraPosition and hands each
 * CameraUpdate's native form to the native map, either to move at once or to animate over a given
 * time. For animations, the caller's callback is adapted into a native callback so that finish and
 * cancel are passed on. It also holds an evaluator that blends two camera positions linearly.
 */
package ir.galratix.map.camera;

import android.animation.TypeEvaluator;
import android.os.Handler;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeMap;

/**
 * Manages camera control by supplying camera states and positions.
 *
 * @see CameraUpdate
 */
public class CameraManager {
  private final Handler handler = new Handler();
  private final NativeMap core;
  private final DaalMap map;

  /**
   * The native map is taken from the DaalMap once, here, and reused for every camera call.
   */
  CameraManager(DaalMap map) {
    this.map = map;

    core = MapAccessor.getCoreMap(map);
  }



  public CameraPosition getCameraPosition() {
    return new CameraPosition(core.getCameraPosition());
  }

  public void moveCamera(CameraUpdate cameraUpdate) {
    core.moveCamera(cameraUpdate.getCore());
  }

  public void animateCamera(CameraUpdate cameraUpdate, int trackTime,
                            final DaalMap.CancelableCallback callback) {
    // Without a callback, null is passed to the native animation, so its finish and cancel go
    // unreported.
    NativeMap.NativeMapCallback coreCallback = null;
    if (callback != null) {
      coreCallback = new NativeMap.NativeMapCallback() {
        @Override
        public void onFinish() {
          callback.onFinish();
        }

        @Override
        public void onCancel() {
          callback.onCancel();
        }
      };
    }

    core.animateCamera(cameraUpdate.getCore(), trackTime, coreCallback);
  }

  private class CameraPositionEvaluator implements TypeEvaluator {

    CameraPositionEvaluator() {
    }

    /**
     * Latitude, longitude, bearing, tilt and zoom each move linearly by fraction v from start to
     * end; for example, zoom 10 to 14 at v = 0.25 gives 10 + 0.25 * 4 = 11.
     */
    public CameraPosition interpolate(float v, CameraPosition initialCameraPosition,
                                      CameraPosition newCameraPosition) {
      LatLng initialCameraTarget = initialCameraPosition.getTarget();
      LatLng newCameraTarget = newCameraPosition.getTarget();

      double latitude = initialCameraTarget.getLatitude() + v * (newCameraTarget.getLatitude()
              - initialCameraTarget.getLatitude());
      double longitude = initialCameraTarget.getLongitude() + v * (newCameraTarget.getLongitude()
              - initialCameraTarget.getLongitude());

      return new CameraPosition.Builder()
              .target(new LatLng(latitude, longitude))
              .bearing(initialCameraPosition.getBearing() + v * (newCameraPosition.getBearing()
                      - initialCameraPosition.getBearing()))
              .tilt(initialCameraPosition.getTilt() + v * (newCameraPosition.getTilt()
                      - initialCameraPosition.getTilt()))
              .zoom(initialCameraPosition.getZoom() + v * (newCameraPosition.getZoom()
                      - initialCameraPosition.getZoom()))
              .build();
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
      // The untyped arguments are cast, so both start and end values must be CameraPosition
      // objects.
      return interpolate(fraction, (CameraPosition) startValue, (CameraPosition) endValue);
    }
  }
}
