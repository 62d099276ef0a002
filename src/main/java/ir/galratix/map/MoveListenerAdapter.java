package ir.galratix.map;

import com.mapbox.android.b.d;

import ir.galratix.map.internal.NativeMap;

/**
 * Forwards native move callbacks to listener, dropping the detector. listener must be set first.
 */
class MoveListenerAdapter implements NativeMap.OnMoveListener {

   DaalMap.OnMoveListener listener;

  @Override
  public void onMoveEnd(d detector) {
    listener.onMoveEnd();
  }

  @Override
  public void onMove(d detector) {
    listener.onMove();
  }

  @Override
  public void onMoveBegin(d detector) {
    listener.onMoveBegin();
  }
}
