package ir.galnemex.daal.components.map.listeners;

/**
 * Told that the map was tapped, without the point; MapController.addMapClickListener takes it.
 */
public interface OnMapClickListener {
    void onMapClick();
}
