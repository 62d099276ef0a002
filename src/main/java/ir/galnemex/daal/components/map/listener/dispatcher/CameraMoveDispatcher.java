package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.map.listeners.OnCameraMoveListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers once on the map and hands each camera-move event on to every listener added here,
 * in the order they were added.
 * A listener may add or remove listeners while the event is handed on.
 */
public class CameraMoveDispatcher {
    private final List<OnCameraMoveListener> listeners = new CopyOnWriteArrayList<>();

    public CameraMoveDispatcher(DaalMap map) {
        map.addOnCameraMoveListener(this::onCameraMove);
    }

    public void addListener(OnCameraMoveListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnCameraMoveListener listener) {
        listeners.remove(listener);
    }

    void onCameraMove() {
        for (OnCameraMoveListener listener : listeners) {
            listener.onCameraMove();
        }
    }
}
