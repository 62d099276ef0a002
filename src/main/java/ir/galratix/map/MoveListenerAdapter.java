/*
 * Forwards each native move gesture callback to a DaalMap.OnMoveListener and drops the detector
 * argument. The listener field must be set before any callback arrives.
 */
package ir.galratix.map;

import com.mapbox.android.gestures.MoveGestureDetector;

import ir.galratix.map.internal.NativeMap;

class MoveListenerAdapter implements NativeMap.OnMoveListener {

   DaalMap.OnMoveListener listener;

  @Override
  public void onMoveEnd(MoveGestureDetector detector) {
    listener.onMoveEnd();
  }

  @Override
  public void onMove(MoveGestureDetector detector) {
    listener.onMove();
  }

  @Override
  public void onMoveBegin(MoveGestureDetector detector) {
    listener.onMoveBegin();
  }
}
