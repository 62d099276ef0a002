package ir.galnemex.daal.components.map.listeners;

import ir.galnemex.daal.models.location.LatLng;

/**
 * MapController.addMapLongClickListener takes it. Its callers handle a tap on the map with it, so
 * it receives the tapped point.
 */
public interface OnMapLongClickListener {
    void onMapClick(LatLng latLng);
}
