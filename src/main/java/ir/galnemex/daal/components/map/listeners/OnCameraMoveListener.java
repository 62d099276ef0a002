package ir.galnemex.daal.components.map.listeners;

/**
 * Told repeatedly while the camera moves; MapController.addCameraMoveListener takes it.
 */
public interface OnCameraMoveListener {
    void onCameraMove();
}
