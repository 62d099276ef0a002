package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.map.listeners.OnMapLoadedListener;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.LocationConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers once on the map and hands each long press on the map, with its point, on to every
 * listener added here, in the order they were added. Its listeners (OnMapLoadedListener) are the
 * callers' long-press handlers: they implement onMapLongClick(LatLng).
 * A listener may add or remove listeners while the event is handed on.
 */
public class MapLoadedDispatcher {
    private final List<OnMapLoadedListener> listeners = new CopyOnWriteArrayList<>();

    public MapLoadedDispatcher(DaalMap map) {
        map.addOnMapLongClickListener(point -> onMapLongClick(LocationConverter.mapLatLngToLatLng(point)));
    }

    public void addListener(OnMapLoadedListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnMapLoadedListener listener) {
        listeners.remove(listener);
    }

    void onMapLongClick(LatLng latLng) {
        for (OnMapLoadedListener listener : listeners) {
            listener.onMapLongClick(latLng);
        }
    }
}
