package ir.galnemex.daal.components.map.listener.dispatcher;

import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.PointOfInterest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Takes the map's one POI-click slot and hands each click on to every listener added here, in the
 * order they were added.
 */
public class PoiClickDispatcher {
    private final List<DaalMap.OnPoiClickListener> listeners = new CopyOnWriteArrayList<>();

    public PoiClickDispatcher(DaalMap map) {
        map.setOnPoiClickListener(this::onPoiClick);
    }

    public void addListener(DaalMap.OnPoiClickListener listener) {
        listeners.add(listener);
    }

    public void removeListener(DaalMap.OnPoiClickListener listener) {
        listeners.remove(listener);
    }

    void onPoiClick(PointOfInterest pointOfInterest) {
        for (DaalMap.OnPoiClickListener listener : listeners) {
            listener.onPoiClick(pointOfInterest);
        }
    }
}
