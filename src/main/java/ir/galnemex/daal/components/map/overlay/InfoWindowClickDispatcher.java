package ir.galnemex.daal.components.map.overlay;

import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.Marker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Set as the map's one info-window-click listener; hands each click on to every listener added
 * here, in the order they were added. The click counts as consumed when any listener consumed it.
 */
public class InfoWindowClickDispatcher implements DaalMap.OnInfoWindowClickListener {
    private final List<DaalMap.OnInfoWindowClickListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DaalMap.OnInfoWindowClickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DaalMap.OnInfoWindowClickListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean onInfoWindowClick(Marker marker) {
        boolean consumed = false;
        for (DaalMap.OnInfoWindowClickListener listener : listeners) {
            consumed |= listener.onInfoWindowClick(marker);
        }
        return consumed;
    }
}
