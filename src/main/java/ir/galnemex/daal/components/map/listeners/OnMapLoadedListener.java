package ir.galnemex.daal.components.map.listeners;

import ir.galnemex.daal.models.location.LatLng;

/**
 * MapController.addMapLoadedListener takes it. Its callers handle a long press on the map with
 * it, so it receives the pressed point.
 */
public interface OnMapLoadedListener {
    void onMapLongClick(LatLng latLng);
}
