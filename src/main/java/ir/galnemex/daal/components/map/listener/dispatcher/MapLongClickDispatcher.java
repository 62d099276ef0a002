package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galnemex.daal.components.map.listeners.OnMapLongClickListener;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.LocationConverter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registers once on the map and hands each tap on the map, with its point, on to every listener
 * added here, in the order they were added. Its listeners (OnMapLongClickListener) are the
 * callers' tap handlers: they implement onMapClick(LatLng).
 * A listener may add or remove listeners while the event is handed on.
 */
public class MapLongClickDispatcher {
    private final List<OnMapLongClickListener> listeners = new CopyOnWriteArrayList<>();

    public MapLongClickDispatcher(DaalMap map) {
        map.addOnMapClickListener(point -> onMapClick(LocationConverter.mapLatLngToLatLng(point)));
    }

    public void addListener(OnMapLongClickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(OnMapLongClickListener listener) {
        listeners.remove(listener);
    }

    void onMapClick(LatLng latLng) {
        for (OnMapLongClickListener listener : listeners) {
            listener.onMapClick(latLng);
        }
    }
}
