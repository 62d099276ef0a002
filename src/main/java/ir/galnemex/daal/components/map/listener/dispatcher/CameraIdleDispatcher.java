package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.map.listeners.CameraChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers once on the map and hands each camera-idle event on to every listener added here,
 * in the order they were added.
 * A listener may add or remove listeners while the event is handed on.
 */
public class CameraIdleDispatcher {
    private final List<CameraChangeListener> listeners = new CopyOnWriteArrayList<>();

    public CameraIdleDispatcher(DaalMap map) {
        map.addOnCameraIdleListener(this::onCameraIdle);
    }

    public void addListener(CameraChangeListener listener) {
        listeners.add(listener);
    }

    public void removeListener(CameraChangeListener listener) {
        listeners.remove(listener);
    }

    void onCameraIdle() {
        for (CameraChangeListener listener : listeners) {
            listener.onCameraChange();
        }
    }
}
