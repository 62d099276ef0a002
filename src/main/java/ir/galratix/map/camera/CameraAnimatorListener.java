/*
 * Listens for the end of a camera animation and passes it on to the map's CancelableCallback.
 */
package ir.galratix.map.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ir.galratix.map.DaalMap;

class CameraAnimatorListener extends AnimatorListenerAdapter {

  DaalMap.CancelableCallback callback;

  @Override
  public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    // The callback field is package-visible and starts null; with none set, the end is ignored.
    if (callback != null) {
      callback.onFinish();
    }
  }
}
