package ir.galnemex.daal.components.map.listeners;

/**
 * Told when the camera has come to rest after a move; MapController.addCameraIdleListener takes it.
 */
public interface CameraChangeListener {
    void onCameraChange();
}
