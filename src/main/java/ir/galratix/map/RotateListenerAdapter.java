/*
 * Forwards each native rotate gesture callback (begin, progress, end) to a
 * DaalMap.OnRotateListener without the detector. The listener field must be assigned before the
 * first gesture callback arrives.
 */
package ir.galratix.map;

import com.mapbox.android.gestures.RotateGestureDetector;

import ir.galratix.map.internal.NativeMap;

class RotateListenerAdapter implements NativeMap.OnRotateListener {

    DaalMap.OnRotateListener listener;

    @Override
    public void onRotateEnd(RotateGestureDetector detector) {
        listener.onRotateEnd();
    }

    @Override
    public void onRotate(RotateGestureDetector detector) {
        listener.onRotate();
    }

    @Override
    public void onRotateBegin(RotateGestureDetector detector) {
        listener.onRotateBegin();
    }
}
