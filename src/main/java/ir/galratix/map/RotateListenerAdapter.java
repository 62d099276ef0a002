package ir.galratix.map;

import com.mapbox.android.b.l;

import ir.galratix.map.internal.NativeMap;

/**
 * Forwards native rotate callbacks to listener, dropping the detector. listener must be set before
 * any callback.
 */
class RotateListenerAdapter implements NativeMap.OnRotateListener {

    DaalMap.OnRotateListener listener;

    @Override
    public void onRotateEnd(l detector) {
        listener.onRotateEnd();
    }

    @Override
    public void onRotate(l detector) {
        listener.onRotate();
    }

    @Override
    public void onRotateBegin(l detector) {
        listener.onRotateBegin();
    }
}
