package ir.galratix.map;

import android.view.View;

import ir.galratix.map.annotations.Annotation;
import ir.galratix.map.annotations.AnnotationsManager;
import ir.galratix.map.annotations.AnnotationsManagerFactory;
import ir.galratix.map.annotations.BubbleTip;
import ir.galratix.map.annotations.BubbleTipOptions;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galratix.map.annotations.PointOfInterest;
import ir.galratix.map.annotations.Polyline;
import ir.galratix.map.annotations.PolylineOptions;
import ir.galratix.map.camera.CameraManager;
import ir.galratix.map.camera.CameraManagerFactory;
import ir.galratix.map.camera.CameraPosition;
import ir.galratix.map.camera.CameraUpdate;
import ir.galratix.map.default_constants.Style;
import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.internal.NativeMarker;
import ir.galratix.map.internal.Logger;
import ir.galratix.map.internal.LocationSource;
import ir.galratix.map.internal.StyleLayers;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativePropertyValues;
import ir.galratix.map.internal.Layer;
import ir.galratix.map.internal.NativeLatLng;
import ir.galratix.map.internal.NativeLatLngBounds;
import ir.galratix.map.internal.NativePointOfInterest;
import ir.galratix.map.navigation.FlatMarker;
import ir.galratix.map.navigation.FlatMarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Public map API over a NativeMap. Annotations go to AnnotationsManager and camera work to
 * CameraManager. Native types such as NativeLatLng, NativeMarker and NativePointOfInterest are
 * converted to public ones before any user listener sees them.
 */
public class DaalMap {

    final NativeMap nativeMap;
    final MapView mapView;

    private final UiSettings uiSettings;
    private final AnnotationsManager annotationsManager;

    private final CameraManager cameraManager;

    private ListenerManager listenerManager;
    private Projection projection;
    OnMyLocationButtonClickListener myLocationButtonClickListener = null;
    LocationSource locationSource;
    private boolean enabled = false;
    /**
     * Notified in list order by notifyFpsChanged. The list is created once in the constructor.
     */
    private List<OnFpsChangedListener> fpsListeners;

    /**
     * Package-private; MapView builds it in initMap once the native map is ready.
     */
    DaalMap(NativeMap nativeMap, MapView mapView, Projection projection) {
        this.nativeMap = nativeMap;
        this.mapView = mapView;
        this.projection = projection;
        uiSettings = new UiSettings(this);

        // Each factory receives this instance while it is still being constructed. nativeMap and
        // mapView are already assigned at this point, so a factory can read them.
        annotationsManager = AnnotationsManagerFactory.create(this);
        cameraManager = CameraManagerFactory.create(this);
        listenerManager = new ListenerManager();
        // Read once here. MapView checks it to decide whether the my-location button is shown and
        // whether a click moves the camera.
        locationSource = nativeMap.getLocationSource();
        enabled = false;
        myLocationButtonClickListener = null;
        fpsListeners = new ArrayList<>();
        // Every native FPS callback is fanned out to all OnFpsChangedListener entries.
        nativeMap.setOnFpsChangedListener(DaalMap.this::notifyFpsChanged);
    }

    /**
     * Maps each user listener to the native wrapper created for it. A remove call can then hand
     * the identical wrapper object back to NativeMap. Keys are matched by the listener's equals
     * and hashCode.
     */
    private class ListenerManager {

        Map<OnMapClickListener, NativeMap.OnMapClickListener> mapClickListeners = new HashMap<>();
        Map<OnMapLongClickListener, NativeMap.OnMapLongClickListener> mapLongClickListeners = new HashMap<>();
        Map<OnCameraMoveListener, NativeMap.OnCameraMoveListener> cameraMoveListeners = new HashMap<>();
        Map<OnCameraIdleListener, NativeMap.OnCameraIdleListener> cameraIdleListeners = new HashMap<>();
        Map<OnCameraMoveCanceledListener, NativeMap.OnCameraMoveCanceledListener> cameraMoveCanceledListeners = new HashMap<>();
        Map<OnCameraMoveStartedListener, NativeMap.OnCameraMoveStartedListener> cameraMoveStartedListeners = new HashMap<>();
        Map<OnMoveListener, NativeMap.OnMoveListener> moveListeners = new HashMap<>();
        Map<OnRotateListener, NativeMap.OnRotateListener> rotateListeners = new HashMap<>();
    }

    /**
     * Returns view of InfoWindow
     *
     * @param adapter    called when the info window contents are needed.
     * @param nativeMarker Native marker implementation
     * @return the info window
     */
    private View infoWindowView(InfoWindowAdapter adapter, NativeMarker nativeMarker) {
        // The native marker is resolved to the public Marker held by the annotations manager
        // before the adapter is called.
        return adapter.getInfoWindow(annotationsManager.getMarker(nativeMarker));
    }

    private static void dispatchMapClick(
            OnMapClickListener listener, NativeLatLng nativeLatLng) {
        listener.onMapClick(GeometryConverter.toLatLng(nativeLatLng));
    }


    private static void dispatchMapLongClick(
            OnMapLongClickListener listener, NativeLatLng nativeLatLng) {
        listener.onMapLongClick(GeometryConverter.toLatLng(nativeLatLng));
    }

    private void dispatchPoiClick(
            OnPoiClickListener listener, NativePointOfInterest nativePoi) {
        listener.onPoiClick(annotationsManager.createPointOfInterest(nativePoi));
    }


    /**
     * Shows or hides the given layer.
     *
     * @param layerId    name of the layer
     * @param visibility true to show the layer, false to hide it
     */
    private void setLayerVisibility(String layerId, boolean visibility) {
        // A missing layer is logged and skipped rather than thrown, so the loops over traffic and
        // POI layers keep going past absent ids.
        Layer lineLayer = nativeMap.getLayer(layerId);
        if (lineLayer == null) {
            Logger.e("Daalmap", "no layer found with id " + layerId);
        } else if (visibility) {
            // "visible" and "none" are the two values of the style specification's visibility
            // layout property.
            lineLayer.setProperties(NativePropertyValues.visibility("visible"));
        } else {
            lineLayer.setProperties(NativePropertyValues.visibility("none"));
        }
    }

    /**
     * Return answer from user listener for a click on the info window of a marker
     *
     * @param markerClickListener user click listener
     * @param nativeMarker         native marker implementation
     * @return the answer of the listener
     */
    private boolean dispatchInfoWindowClick(
            OnInfoWindowClickListener markerClickListener, NativeMarker nativeMarker) {
        return markerClickListener.onInfoWindowClick(annotationsManager.getMarker(nativeMarker));
    }

    /**
     * Return answer from user listener indicating if marker selection was a consumable situation
     *
     * @param markerClickListener user click listener
     * @param nativeMarker         native marker implementation
     * @return the answer of the listener
     */
    private boolean dispatchMarkerClick(
            OnMarkerClickListener markerClickListener, NativeMarker nativeMarker) {
        return markerClickListener.onMarkerClick(annotationsManager.getMarker(nativeMarker));
    }

    /**
     * Notifies the registered listeners of the current frames per second
     *
     * @param fps the current fps
     */
    private void notifyFpsChanged(double fps) {
        // Iterates the live list, so adding or removing a listener from inside onFpsChanged can
        // throw ConcurrentModificationException.
        for (OnFpsChangedListener listener : fpsListeners) {
            listener.onFpsChanged(fps);
        }
    }


    /**
     * Adds a bubble tip to this map.
     *
     * @param markerOptions the options of the bubble tip to add
     * @return The BubbleTip that was added to the map
     */
    public BubbleTip addBubbleTip(BubbleTipOptions markerOptions) {
        return annotationsManager.addBubbleTip(markerOptions);
    }

    /**
     * Adds a marker to this map.
     *
     * @param markerOptions the markerOptions object to add
     * @return The Marker that was added to the map
     */
    public Marker addMarker(MarkerOptions markerOptions) {
        // Public markers are always added as non-reusable.
        return addMarkerWithFlag(markerOptions, false);
    }

    /**
     * Adds a marker to this map.
     *
     * @param markerOptions the markerOptions object to add
     * @param reusable      whether the marker may be reused
     * @return the marker
     */
    @Deprecated
    public Marker addMarkerWithFlag(MarkerOptions markerOptions, boolean reusable) {
        return annotationsManager.addMarker(markerOptions, reusable);
    }

    /**
     * Adds a polyline.
     *
     * @param polylineOptions container for options
     * @return Polyline that was added to the map
     */
    public Polyline addPolyline(PolylineOptions polylineOptions) {
        // The default group is BELOW_NAMES, so plain polylines are drawn underneath the label
        // layers.
        return addPolylineInGroup(polylineOptions, LayerGroup.BELOW_NAMES);
    }

    /**
     * Adds a polyline to this map in the specified layer group
     *
     * @param polylineOptions the polylineOptions to add
     * @param layerGroup      the layer group to place the polyline
     * @return Polyline that was added to the map
     */
    public Polyline addPolylineInGroup(PolylineOptions polylineOptions, LayerGroup layerGroup) {
        // The polyline is created first and placed afterwards. Each branch below places it exactly
        // once.
        Polyline polyline = annotationsManager.addPolyline(polylineOptions);

        StyleLayers styleLayers = nativeMap.getStyleLayers();
        // A style with no StyleLayers, or one lacking the group's key, falls back to addToMap with
        // a logged error instead of failing.
        String layerId = styleLayers != null ? styleLayers.getLayerId(layerGroup.layerKey) : null;

        if (layerId == null) {
            Logger.e("DaalMap", "Failed to find layer group with key: "
                    + layerGroup.layerKey);
            polyline.addToMap();
        } else if (layerGroup.placement.equals("below")) {
            polyline.placeBelow(layerId);
        } else if (layerGroup.placement.equals("above")) {
            polyline.placeAbove(layerId);
        } else {
            Logger.e("DaalMap", "Unsupported line LayerGroup#placement: "
                    + layerGroup.placement);
            polyline.addToMap();
        }

        return polyline;
    }

    /**
     * Gets the camera position.
     *
     * @return CameraPosition object containing current camera position
     */
    public CameraPosition getCameraPosition() {
        return cameraManager.getCameraPosition();
    }

    /**
     * Adds a flat marker to this map.
     *
     * @param markerOptions holds options for a Marker
     * @return FlatMarker object
     */
    public FlatMarker addFlatMarker(FlatMarkerOptions markerOptions) {
        return annotationsManager.addFlatMarker(markerOptions);
    }

    /**
     * Sets the preference for the minimum zoom level.
     * Values outside of the supported range are logged and ignored.
     *
     * @param minZoom The new minimum zoom level desired
     */
    public void setMinZoomPreference(double minZoom) {
        // The accepted range is 0 to 25.5 inclusive. For example, 26 or -1 is logged and the
        // previous preference stays in effect.
        if (minZoom >= 0.0 && minZoom <= 25.5) {
            nativeMap.setMinZoomPreference(minZoom);
        } else {
            Logger.e("Mbgl-Transform", String.format("Not setting minZoomPreference, value is in unsupported "
                    + "range: %s", minZoom));
        }
    }


    /**
     * Sets the padding of the map viewport.
     *
     * @param left   The left edge in pixels.
     * @param top    The top edge in pixels.
     * @param right  The right edge in pixels.
     * @param bottom The bottom edge in pixels.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        nativeMap.setPadding(left, top, right, bottom);
    }


    /**
     * Registers a callback to be invoked when the camera is idle after having been previously in motion.
     *
     * @param listener The callback that's invoked when the camera is idle.
     * @see DaalMap.OnCameraIdleListener
     */
    public void addOnCameraIdleListener(final OnCameraIdleListener listener) {
        // A new wrapper is created on every call, even for a listener that is already registered.
        NativeMap.OnCameraIdleListener nativeListener = listener::onCameraIdle;
        // Registering the same listener twice replaces the stored wrapper. The earlier wrapper
        // stays registered on the native map.
        listenerManager.cameraIdleListeners.put(listener, nativeListener);
        nativeMap.addOnCameraIdleListener(nativeListener);
    }

    /**
     * Registers a callback to be invoked while the camera moves.
     *
     * @param listener The callback that's invoked while the camera moves.
     */
    public void addOnCameraMoveListener(final OnCameraMoveListener listener) {
        // The wrapper is stored so removeOnCameraMoveListener can pass the identical object to the
        // native map.
        if (listenerManager.cameraMoveListeners.containsKey(listener)) {
            return;
        }
        NativeMap.OnCameraMoveListener nativeListener = listener::onCameraMove;
        listenerManager.cameraMoveListeners.put(listener, nativeListener);
        nativeMap.addOnCameraMoveListener(nativeListener);
    }

    /**
     * Registers a callback to be invoked when a camera move starts.
     *
     * @param listener The callback that's invoked when the camera move starts.
     */
    public void addOnCameraMoveStartedListener(final OnCameraMoveStartedListener listener) {
        NativeMap.OnCameraMoveStartedListener nativeListener = listener::onCameraMoveStarted;
        listenerManager.cameraMoveStartedListeners.put(listener, nativeListener);
        nativeMap.addOnCameraMoveStartedListener(nativeListener);
    }

    /**
     * Register an InfoWindowAdapter to render contents of the InfoWindows.
     *
     * @param infoWindowAdapter the adapter to be called when the info window contents are needed. May
     *                          be null to clear the adapter.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        // Null clears the native adapter. Otherwise the adapter is wrapped so it receives the
        // public Marker.
        if (infoWindowAdapter == null) {
            nativeMap.setInfoWindowAdapter(null);
        } else {
            nativeMap.setInfoWindowAdapter(nativeMarker -> DaalMap.this.infoWindowView(infoWindowAdapter, nativeMarker));
        }
    }

    /**
     * Set callback for InfoWindow clicks. A null listener is ignored.
     *
     * @param infoWindowClickListener the callback to be triggered when info window is clicked
     */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener infoWindowClickListener) {
        // Null does not clear anything here; whatever native listener was set before stays in
        // place.
        if (infoWindowClickListener == null) {
            return;
        }
        nativeMap.setOnInfoWindowClickListener(nativeMarker -> DaalMap.this.dispatchInfoWindowClick(infoWindowClickListener, nativeMarker));
    }

    /**
     * Registers a listener for map click events.
     *
     * @param listener The callback invoked when the map is clicked.
     */
    public void addOnMapClickListener(OnMapClickListener listener) {
        // The NativeLatLng is converted to LatLng on every click, inside the dispatch.
        NativeMap.OnMapClickListener nativeListener = (latLng) -> {
            DaalMap.dispatchMapClick(listener, latLng);
        };
        listenerManager.mapClickListeners.put(listener, nativeListener);
        nativeMap.addOnMapClickListener(nativeListener);
    }

    /**
     * Registers a listener for map long click events.
     *
     * @param listener The callback invoked when the map is long clicked.
     */
    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        NativeMap.OnMapLongClickListener nativeListener = (latLng) -> {
            DaalMap.dispatchMapLongClick(listener, latLng);
        };
        listenerManager.mapLongClickListeners.put(listener, nativeListener);
        nativeMap.addOnMapLongClickListener(nativeListener);
    }

    /**
     * Set callback for Marker clicks.
     *
     * @param markerClickListener the callback to be triggered when marker is clicked
     */
    public void setOnMarkerClickListener(OnMarkerClickListener markerClickListener) {
        if (markerClickListener == null) {
            // Null clears the native listener. The wrapper's return value tells the native side
            // whether the click was consumed.
            nativeMap.setOnMarkerClickListener(null);
        } else {
            nativeMap.setOnMarkerClickListener(nativeMarker -> DaalMap.this.dispatchMarkerClick(markerClickListener, nativeMarker));
        }
    }

    /**
     * Set callback for POI clicks.
     *
     * @param poiClickListener the callback to be triggered when a POI is clicked
     */
    public void setOnPoiClickListener(OnPoiClickListener poiClickListener) {
        if (poiClickListener != null) {
            // The native POI is resolved through the annotations manager at click time, not at
            // registration.
            nativeMap.setOnPoiClickListener(nativePoi -> DaalMap.this.dispatchPoiClick(poiClickListener, nativePoi));
        } else {
            nativeMap.setOnPoiClickListener(null);
        }
    }

    /**
     * Register a callback to be invoked when the polylines are clicked.
     *
     * @param polylineClickListener the callback to be invoked when a polyline is clicked.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener polylineClickListener) {
        annotationsManager.setOnPolylineClickListener(polylineClickListener);
    }

    /**
     * Removes the annotation from the map.
     *
     * @param annotation the annotation to be removed from the map
     */
    public void removeAnnotation(Annotation annotation) {
        annotationsManager.removeAnnotation(annotation);
    }

    /**
     * Removes the marker from the map.
     *
     * @param marker the marker to be removed from the map
     */
    public void removeMarker(Marker marker) {
        annotationsManager.removeMarker(marker, nativeMap);
    }

// Camera API


    /**
     * Repositions the camera according to the instructions defined in the update.
     *
     * @param update The change that should be applied to the camera.
     */
    public void moveCamera(CameraUpdate update) {
        cameraManager.moveCamera(update);
    }

    /**
     * Gradually moves the camera to a new position over the given duration.
     *
     * @param update   The change that should be applied to the camera.
     * @param duration The duration of the animation.
     * @param callback The callback notified about the animation, may be null.
     */
    public void animateCamera(CameraUpdate update, int duration, CancelableCallback callback) {
        cameraManager.animateCamera(update, duration, callback);
    }

    public interface CancelableCallback {
        /**
         * Invoked when an animation finishes successfully.
         */
        void onFinish();

        /**
         * Invoked if a animation is stopped before it finishes.
         */
        void onCancel();
    }


    /**
     * Sets the style.
     *
     * @param style The Style material theme
     */
    public void setStyle(Style style) {
        // Only the style's URL is handed over; the native map does the loading.
        nativeMap.setStyleUrl(style.getUrl());
    }


    /**
     * Retrieves the style url of the DaalMap.
     *
     * @return the current style url.
     */
    public String getStyleUrl() {
        return nativeMap.getStyleUrl();
    }

    /**
     * Sets A LatLngBounds which constrains the map panning to the region defined.
     *
     * @param latLngBounds A bounds to constrain the map.
     */

    public void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            // The cast selects the NativeLatLngBounds overload for the null argument. Null lifts
            // the panning constraint.
            nativeMap.setLatLngBoundsForCameraTarget((NativeLatLngBounds) null);
        } else {
            nativeMap.setLatLngBoundsForCameraTarget(GeometryConverter.toNativeBounds(latLngBounds));
        }
    }


    /**
     * Toggle or not the traffic layer.
     *
     * @param enabled True to enable; false to disable.
     */
    public void setTrafficEnabled(boolean enabled) {
        StyleLayers styleLayers = nativeMap.getStyleLayers();
        if (styleLayers != null) {
            // Each traffic layer is toggled on its own. Ids missing from the current style are
            // logged by setLayerVisibility.
            for (String layer : styleLayers.getTrafficLayers()) {
                setLayerVisibility(layer, enabled);
            }
        } else {
            Logger.e("DaalMap", "cannot change traffic layer because map configuration is null");
        }
    }

    //Settings

    /**
     * Gets the user interface settings for the map.
     *
     * @return Settings for user interface.
     */
    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Sets the preference for the maximum zoom level.
     * Values outside of the supported range are logged and ignored.
     *
     * @param maxZoom The new maximum zoom level desired
     */
    public void setMaxZoomPreference(double maxZoom) {
        // Same 0 to 25.5 inclusive range as setMinZoomPreference; out-of-range values are logged
        // and ignored.
        if (maxZoom >= 0.0 && maxZoom <= 25.5) {
            nativeMap.setMaxZoomPreference(maxZoom);
        } else {
            Logger.e("Mbgl-Transform", String.format("Not setting maxZoomPreference, value is in unsupported "
                    + "range: %s", maxZoom));
        }
    }


    /**
     * Removes a previously added camera move listener.
     *
     * @param listener The listener to remove.
     */
    public void removeOnCameraMoveListener(final OnCameraMoveListener listener) {
        // Removing a listener that was never added is a no-op: the map returns null and nothing
        // reaches the native side.
        NativeMap.OnCameraMoveListener nativeListener = listenerManager.cameraMoveListeners.remove(listener);
        if (nativeListener != null) {
            nativeMap.removeOnCameraMoveListener(nativeListener);
        }
    }

    /**
     * Updates the given marker on the map.
     *
     * @param marker The marker to update.
     */
    public void updateMarker(Marker marker) {
        annotationsManager.updateMarker(marker, nativeMap);
    }

    /**
     * Toggle or not the POI layer.
     *
     * @param enabled True to enable; false to disable.
     */
    public void setPoiEnabled(boolean enabled) {
        StyleLayers styleLayers = nativeMap.getStyleLayers();
        if (styleLayers != null) {
            // Each POI layer is toggled on its own. Ids missing from the current style are logged
            // by setLayerVisibility.
            for (String layer : styleLayers.getPoiLayers()) {
                setLayerVisibility(layer, enabled);
            }
        } else {
            Logger.e("DaalMap", "cannot change poi layer because map configuration is null");
        }
    }

    /**
     * Returns an instance of the Projection class with which to transform between geographic
     * coordinates and screen pixels.
     *
     * @return The instance of the Projection object associated with this DaalMap object.
     */
    public Projection getProjection() {
        // Always the same instance, the one MapView built around the native projection in initMap.
        return projection;
    }


    /**
     * Groups the layers added to the {@link DaalMap} to a predefined layer group.
     */
    public enum LayerGroup {
        /**
         * Places layers below the first traffic layer.
         */
        BELOW_TRAFFIC(StyleLayers.LayerKey.TRAFFIC_FIRST_LAYER_KEY, "below"),
        BELOW_NAMES(StyleLayers.LayerKey.LABEL_FIRST_LAYER, "below"),
        ABOVE_ALL(StyleLayers.LayerKey.LAST_LAYER_KEY, "above");

        /**
         * Resolved through StyleLayers each time a polyline is added, so it follows whatever style
         * is current.
         */
        private StyleLayers.LayerKey layerKey;
        /**
         * addPolylineInGroup checks this for "below" or "above".
         */
        private String placement;

        LayerGroup(final StyleLayers.LayerKey layerKey, final String placement) {
            this.layerKey = layerKey;
            this.placement = placement;
        }
    }

    /**
     * Callback interface for when the map has been clicked.
     * <p>
     * Register this listener with {@link DaalMap#addOnMapClickListener(OnMapClickListener)}.
     *
     * @see DaalMap#addOnMapClickListener(OnMapClickListener)
     */
    public interface OnMapClickListener {

        /**
         * Called when the map is clicked.
         *
         * @param point The projected map coordinate the user clicked.
         */
        void onMapClick(LatLng point);
    }

    /**
     * Callback interface for when the map has been long clicked.
     * <p>
     * Register this listener with
     * {@link DaalMap#addOnMapLongClickListener(OnMapLongClickListener)}.
     *
     * @see DaalMap#addOnMapLongClickListener(OnMapLongClickListener)
     */
    public interface OnMapLongClickListener {

        /**
         * Called when the map is long clicked.
         *
         * @param point The coordinates the user pressed.
         */
        void onMapLongClick(LatLng point);
    }

    public interface OnCameraIdleListener {
        /**
         * Called when the camera stops moving.
         */
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {

        /**
         * Called when the camera starts moving.
         *
         * @param reason The reason the camera has started moving.
         */
        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        /**
         * Called repeatedly while the camera moves.
         */
        void onCameraMove();
    }

    /**
     * Listener for style load events.
     */
    public interface OnStyleLoadedListener {
    }

    /**
     * Interface definition for a callback to be invoked when an info window belonging to a marker
     * of this map is tapped.
     *
     * @see DaalMap#setOnInfoWindowClickListener(OnInfoWindowClickListener)
     */
    public interface OnInfoWindowClickListener {
        /**
         * Called when an info window belonging to a marker of this map is tapped.
         *
         * @param marker The  marker that the info window belonged to.
         * @return true if the listener has consumed the event
         */
        boolean onInfoWindowClick(Marker marker);
    }

    /**
     * Interface definition for a callback to be invoked when a marker is tapped.
     *
     * @see DaalMap#setOnMarkerClickListener(OnMarkerClickListener)
     */
    public interface OnMarkerClickListener {

        /**
         * Called when a marker is tapped.
         *
         * @param marker The marker that was tapped.
         * @return true if the listener has consumed the event; false otherwise.
         */
        boolean onMarkerClick(Marker marker);
    }

    /**
     * Defines an interface for a callback to be invoked when a POI is tapped.
     *
     * @see DaalMap#setOnPoiClickListener(OnPoiClickListener)
     * @see PointOfInterest
     */
    public interface OnPoiClickListener {
        /**
         * Called when a POI is tapped.
         *
         * @param pointOfInterest The instance of the {@link PointOfInterest} class that contains the
         *                        information about clicked POI
         */
        void onPoiClick(PointOfInterest pointOfInterest);
    }

    /**
     * Interface definition for a callback to be invoked when a polyline is clicked.
     *
     * @see DaalMap#setOnPolylineClickListener(OnPolylineClickListener)
     */
    public interface OnPolylineClickListener {
        /**
         * Registered through AnnotationsManager rather than NativeMap, and called with the public
         * Polyline.
         */
        void onPolylineClick(Polyline polyline);
    }

    /**
     * Interface that is notified on changes in the frequency of rendered frames.
     */
    public interface OnFpsChangedListener {

        /**
         * Callback method to notify the developer that the map's frame rate has changed.
         *
         * @param fps the current fps
         */
        void onFpsChanged(double fps);
    }

    public interface OnMoveListener {

        /**
         * Called repeatedly as the gesture continues.
         */
        void onMove();

        /**
         * Called when a move gesture starts.
         */
        void onMoveBegin();

        /**
         * Called when a move gesture ends.
         */
        void onMoveEnd();
    }

    /**
     * Interface definition for a callback to be invoked when a user rotates on the map.
     */
    public interface OnRotateListener {

        /**
         * Called when a rotate gesture starts.
         */
        void onRotateBegin();

        /**
         * Called repeatedly as the rotate gesture continues.
         */
        void onRotate();

        /**
         * Called when a rotate gesture ends.
         */
        void onRotateEnd();
    }

    /**
     * Listener for canceled camera moves.
     */
    public interface OnCameraMoveCanceledListener {
    }

    /**
     * Listener for polygon clicks.
     */
    public interface OnPolygonClickListener {
    }

    /**
     * Interface definition for a callback to be invoked when the my-location button is tapped.
     */
    public interface OnMyLocationButtonClickListener {

        /**
         * Called when the my-location button is tapped.
         *
         * @return true if the listener has consumed the event; false to let the camera move to the
         * user location.
         */
        boolean onMyLocationButtonClick();
    }

// InfoWindow

    /**
     * Interface definition for providing the views of info windows.
     *
     * @see DaalMap#setInfoWindowAdapter(InfoWindowAdapter)
     */
    public interface InfoWindowAdapter {

        /**
         * Called when an info window's entire contents will be used.
         *
         * @param marker The marker whose info window contents will be rendered.
         * @return The view to be rendered in the InfoWindow.
         */
        View getInfoWindow(Marker marker);
    }
}
