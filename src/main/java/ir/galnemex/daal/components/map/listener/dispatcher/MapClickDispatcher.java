package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.map.listeners.OnMapClickListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers once on the map and hands each tap on the map on to every listener added here, in
 * the order they were added; the point is not passed on.
 * A listener may add or remove listeners while the event is handed on.
 */
public class MapClickDispatcher {
    private final List<OnMapClickListener> listeners = new CopyOnWriteArrayList<>();

    public MapClickDispatcher(DaalMap map) {
        map.addOnMapClickListener(point -> onMapClick());
    }

    public void addListener(OnMapClickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnMapClickListener listener) {
        listeners.remove(listener);
    }

    void onMapClick() {
        for (OnMapClickListener listener : listeners) {
            listener.onMapClick();
        }
    }
}
