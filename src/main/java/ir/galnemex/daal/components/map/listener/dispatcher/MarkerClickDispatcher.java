package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Marker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the map's one marker-click slot and hands each click on to every listener added here, in
 * the order they were added. The click counts as consumed when any listener consumed it.
 */
public class MarkerClickDispatcher {
    private final List<DaalMap.OnMarkerClickListener> listeners = new CopyOnWriteArrayList<>();

    public MarkerClickDispatcher(DaalMap map) {
        map.setOnMarkerClickListener(this::onMarkerClick);
    }

    public void addListener(DaalMap.OnMarkerClickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DaalMap.OnMarkerClickListener listener) {
        listeners.remove(listener);
    }

    boolean onMarkerClick(Marker marker) {
        boolean consumed = false;
        for (DaalMap.OnMarkerClickListener listener : listeners) {
            consumed |= listener.onMarkerClick(marker);
        }
        return consumed;
    }
}
