/*
 * Implements the map controller on top of a DaalMap, turning screen-level requests into camera
 * moves, markers, route lines and bubble tips. The constructor builds one dispatcher per map
 * event, so callers register and remove listeners through add/remove pairs. It also installs an
 * info-window adapter backed by a marker-to-view table. A bound integer, watched through a
 * property callback, selects night mode: it turns POIs off and makes several camera calls jump
 * instead of animate. Two flat markers with overlays, one for plain following and one for route
 * following, share a lock and are swapped by the clear helpers. Call release to unregister the
 * binding callback.
 */
package ir.galnemex.daal.screens.dashboard.map;

import android.content.Context;
import android.content.res.Resources;
import android.databinding.Observable;
import android.databinding.ObservableInt;
import android.view.View;

import ir.galratix.app.R;
import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.BubbleTip;
import ir.galratix.map.annotations.BubbleTipOptions;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galratix.map.annotations.Polyline;
import ir.galratix.map.camera.CameraUpdate;
import ir.galratix.map.default_constants.Style;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galratix.map.navigation.FlatMarker;
import ir.galnemex.daal.components.cursorimage.CursorBitmaps;
import ir.galnemex.daal.components.map.MapController;
import ir.galnemex.daal.components.map.listeners.CameraChangeListener;
import ir.galnemex.daal.components.map.listeners.OnCameraMoveListener;
import ir.galnemex.daal.components.map.listeners.OnMapClickListener;
import ir.galnemex.daal.components.map.listeners.OnMapLoadedListener;
import ir.galnemex.daal.components.map.listeners.OnMapLongClickListener;
import ir.galnemex.daal.components.map.listener.dispatcher.CameraIdleDispatcher;
import ir.galnemex.daal.components.map.listener.dispatcher.CameraMoveDispatcher;
import ir.galnemex.daal.components.map.listener.dispatcher.MapClickDispatcher;
import ir.galnemex.daal.components.map.listener.dispatcher.MapLoadedDispatcher;
import ir.galnemex.daal.components.map.listener.dispatcher.MapLongClickDispatcher;
import ir.galnemex.daal.components.map.listener.dispatcher.MarkerClickDispatcher;
import ir.galnemex.daal.components.map.listener.dispatcher.MarkerRenderer;
import ir.galnemex.daal.components.map.listener.dispatcher.PoiClickDispatcher;
import ir.galnemex.daal.components.map.marker.CameraMarkerOverlay;
import ir.galnemex.daal.components.map.marker.RouteMarkerOverlay;
import ir.galnemex.daal.components.map.overlay.InfoWindowClickDispatcher;
import ir.galnemex.daal.components.map.overlay.MapUtils;
import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.daal.utils.LocationConverter;
import ir.galnemex.daal.utils.ScreenUtils;
import ir.galnemex.geo.Route;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DaalMapController extends MapController {
    private Context context;
    /**
     * Guards creation and replacement of the flat markers and overlays in animateToZoom and
     * drawRoute.
     */
    private final Object lock = new Object();
    private CameraMarkerOverlay cameraOverlay = null;
    private RouteMarkerOverlay routeOverlay = null;
    /**
     * Info-window views keyed by marker. It is filled by the add...View methods and emptied per
     * marker in removeMarker, so a marker added any other way gets null from getInfoWindow.
     */
    private Map<Marker, View> markerViews = new HashMap<>();
    private FlatMarker cameraMarker;
    private FlatMarker routeMarker;
    /**
     * Set only by setTrafficEnabled. It is separate from isNightMode(), which reads the binding;
     * both are passed to MapUtils.followLocation.
     */
    private boolean nightMode = false;
    /**
     * Uid of the route drawn by drawRoute; reset to null whenever the route overlay is removed.
     */
    private String markerTitle = null;
    private ObservableInt binding;
    private CursorBitmaps locationProvider;
    /**
     * Last style index applied by setMapType. It starts at 0, so a first call with type 0 returns
     * without setting a style.
     */
    private int mapStyleIndex = 0;
    /**
     * Re-applies POI visibility whenever the bound mode value changes.
     */
    private final Observable.OnPropertyChangedCallback nightModeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateNightMode();
        }
    };

    private CameraIdleDispatcher cameraIdleDispatcher;
    private MarkerClickDispatcher markerClickDispatcher;
    private InfoWindowClickDispatcher infoWindowClickDispatcher;
    private MapLongClickDispatcher mapLongClickDispatcher;
    private MarkerRenderer markerRenderer;
    private MapLoadedDispatcher mapLoadedDispatcher;
    private PoiClickDispatcher poiClickDispatcher;
    private CameraMoveDispatcher cameraMoveDispatcher;
    private MapClickDispatcher mapClickDispatcher;

    DaalMapController(DaalMap map, Context context, ObservableInt dataBinding, CursorBitmaps locationProvider) {
        // The map must be set first because updateNightMode below reads it through getMap.
        setMap(map);
        this.context = context;
        binding = dataBinding;
        this.locationProvider = locationProvider;
        // Registering and then calling updateNightMode once applies the current mode immediately
        // instead of waiting for the first change.
        binding.addOnPropertyChangedCallback(nightModeCallback);
        updateNightMode();
        cameraIdleDispatcher = new CameraIdleDispatcher(map);
        markerClickDispatcher = new MarkerClickDispatcher(map);
        infoWindowClickDispatcher = new InfoWindowClickDispatcher();
        mapLongClickDispatcher = new MapLongClickDispatcher(map);
        mapLoadedDispatcher = new MapLoadedDispatcher(map);
        poiClickDispatcher = new PoiClickDispatcher(map);
        cameraMoveDispatcher = new CameraMoveDispatcher(map);
        mapClickDispatcher = new MapClickDispatcher(map);
        markerRenderer = new MarkerRenderer(map);
        // Every marker's info window is looked up in markerViews.
        map.setInfoWindowAdapter(marker -> getInfoWindow(marker));
        map.setOnInfoWindowClickListener(infoWindowClickDispatcher);
    }

    private View getInfoWindow(Marker marker) {
        return markerViews.get(marker);
    }

    private void updateNightMode() {
        DaalMap map = getMap();
        if (map != null) {
            // POIs show only outside night mode, e.g. a bound value of 1 hides them and 0 shows
            // them; with no map yet nothing happens.
            map.setPoiEnabled(!isNightMode());
        }
    }

    /**
     * Unregisters the binding callback so later mode changes no longer reach this controller; the
     * fragment calls it when its view is destroyed.
     */
    void release() {
        binding.removeOnPropertyChangedCallback(nightModeCallback);
    }

    // The bound mode value 1 stands for night mode
    private boolean isNightMode() {
        return (binding.get() == 1);
    }

    @Override
    public float getZoomLevel() {
        // Camera values come from the current camera position and are narrowed to float for the
        // interface.
        return (float) getMap().getCameraPosition().getZoom();
    }

    @Override
    public float getTilt() {
        return (float) getMap().getCameraPosition().getTilt();
    }

    @Override
    public float getBearing() {
        return (float) getMap().getCameraPosition().getBearing();
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        getMap().getUiSettings().setCompassEnabled(enabled);
    }

    @Override
    public void animateToZoom(LatLng location, float zoom, boolean animate) {
        synchronized (lock) {
            // Removes any route-following overlay, its marker and the stored route uid before
            // camera-marker following starts.
            clearCameraMarker();
            // The camera marker and overlay are created once and reused; later calls only follow
            // the new location.
            if (cameraMarker == null || cameraOverlay == null) {
                cameraMarker = MapUtils.addFlatMarker(getMap(), location, 0, locationProvider.getNormalBitmap());
                cameraOverlay = new CameraMarkerOverlay(getMap(), cameraMarker);
            }
            // Camera-marker following always uses bearing 0; the traffic flag and the bound night
            // mode are passed separately.
            MapUtils.followLocation(location, cameraOverlay, nightMode, 0, zoom, animate, isNightMode());
        }
    }

    @Override
    public void drawRoute(Route route, LatLng location, float zoom, float azimuth, boolean animate) {
        synchronized (lock) {
            // Drops the camera-following overlay and marker before route following starts.
            clearRouteMarker();
            // A new navigation marker is made only when no route overlay exists, and it starts at
            // the given azimuth.
            if (routeOverlay == null) {
                routeMarker = MapUtils.addFlatMarker(getMap(), location, azimuth, locationProvider.getNavigationBitmap());
                routeOverlay = new RouteMarkerOverlay(getMap(), routeMarker);
                markerTitle = route.getUid();
            } else if (!org.apache.commons.lang.StringUtils.equals(markerTitle, route.getUid())) {
                markerTitle = route.getUid();
            }
            MapUtils.followLocation(location, routeOverlay, nightMode, azimuth, zoom, animate, isNightMode());
        }
    }

    @Override
    public void clearMap() {
        // Removes both follow overlays and their markers; each helper returns early when its
        // overlay is null, so a second call does nothing.
        clearCameraMarker();
        clearRouteMarker();
    }

    private void clearCameraMarker() {
        // The marker is only removed together with its overlay; with no overlay the method returns
        // before touching it.
        if (routeOverlay == null) return;
        routeOverlay.remove();
        routeOverlay = null;
        markerTitle = null;
        if (routeMarker != null) {
            routeMarker.remove();
            routeMarker = null;
        }
    }

    private void clearRouteMarker() {
        // As above, the marker is removed only when its overlay still exists.
        if (cameraOverlay == null) return;
        cameraOverlay.remove();
        cameraOverlay = null;
        if (cameraMarker != null) {
            cameraMarker.remove();
            cameraMarker = null;
        }
    }

    @Override
    public void zoomIn() {
        // Sets a top padding of half the screen height, e.g. 960 px on a 1920 px screen; zoomOut
        // resets all padding to zero.
        int padding = (int) (ScreenUtils.getScreenHeight() * 0.5f);
        getMap().setPadding(0, padding, 0, 0);
    }

    @Override
    public void zoomOut() {
        getMap().setPadding(0, 0, 0, 0);
    }

    @Override
    public void setZoomLevel(float zoom) {
        MapUtils.setZoom(getMap(), 0f);
    }

    @Override
    public Marker addMarkerWithIcon(LatLng location, int drawable) {
        return MapUtils.addIconMarker(getMap(), location, drawable);
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        return getMap().addMarker(options);
    }

    @Override
    public Marker addMarkerWithIconView(LatLng location, int drawable, View markerInfoView) {
        Marker marker = MapUtils.addIconMarker(getMap(), location, drawable);
        // Stores the view so the info-window adapter returns it for this marker; removeMarker
        // deletes the entry.
        markerViews.put(marker, markerInfoView);
        return marker;
    }

    @Override
    public Marker addMarkerWithTitleView(LatLng location, String title, View markerInfoView) {
        // The marker is built by MapUtils.addPicassoMarker from the title, and the view is stored
        // the same way as for icon markers.
        Marker marker = MapUtils.addPicassoMarker(getMap(), context, location, title);
        markerViews.put(marker, markerInfoView);
        return marker;
    }

    @Override
    public Marker addMarkerWithIconViewAt(LatLng location, int drawable, View markerInfoView) {
        Marker marker = addMarkerWithIconView(location, drawable, markerInfoView);
        // Opens the window right away, and the adapter fills it with the view just stored.
        marker.showInfoWindow();
        return marker;
    }

    @Override
    public void selectMarker(Marker marker) {
        marker.showInfoWindow();
    }

    @Override
    public void removeMarker(Marker marker) {
        // A null marker is ignored. The view entry is dropped before the marker leaves the map.
        if (marker == null) return;
        markerViews.remove(marker);
        getMap().removeMarker(marker);
    }

    @Override
    public RouteOverlay addRouteOverlay(Route route, int outlineColor, int strokeColor, int strokeWidth, boolean destionationPinEnabled) {
        // A disabled destination pin is passed to MapUtils as drawable id 0.
        return MapUtils.drawRoute(getMap(), route, outlineColor, strokeColor, strokeWidth, destionationPinEnabled ? R.drawable.pin_destonation : 0);
    }

    @Override
    public Polyline addPolyline(String encodedPath, int color, int width) {
        return MapUtils.addEncodedPolyline(getMap(), encodedPath, color, width);
    }

    @Override
    public LatLngBounds getVisibleBounds() {
        return getMap().getProjection().getVisibleRegion().getLatLngBounds();
    }

    @Override
    public void animateToLocation(LatLng location, float zoom, float tilt, boolean animate) {
        // In night mode the camera moves through moveCameraToLocation, which first converts the
        // location to the map's LatLng type; otherwise MapUtils animates it.
        if (isNightMode()) {
            moveCameraToLocation(location, zoom, tilt, animate);
        } else {
            MapUtils.animateToLocation(getMap(), location, zoom, tilt, animate);
        }
    }

    @Override
    public void moveCamera(CameraUpdate cameraUpdate) {
        if (isNightMode()) {
            moveCameraInstantly(cameraUpdate);
        } else {
            // Outside night mode the update animates over 400 ms with no completion callback.
            getMap().animateCamera(cameraUpdate, 400, null);
        }
    }

    public void moveCameraToLocation(LatLng location, float zoom, float tilt, boolean animate) {
        MapUtils.moveCamera(getMap(), LocationConverter.toMapLatLng(location), zoom, tilt, animate);
    }

    @Override
    public void moveCameraInstantly(CameraUpdate cameraUpdate) {
        getMap().moveCamera(cameraUpdate);
    }

    @Override
    public void animateToLocationWithBearing(LatLng location, float zoom, int bearing, boolean animate) {
        if (isNightMode()) {
            // Same arguments either way; night mode only picks the move variant over the animated
            // one.
            MapUtils.moveCamera(getMap(), location, zoom, bearing, animate);
        } else {
            MapUtils.animateCamera(getMap(), location, zoom, bearing, animate);
        }
    }

    @Override
    public void drawPath(List<ir.galratix.map.geometry.LatLng> points, float zoom, float tilt) {
        // Fitting the camera to the points is left to MapUtils, which gets this controller and the
        // context.
        MapUtils.fitBounds(this, points, zoom, tilt, context);
    }

    @Override
    public void setTiltAndZoom(boolean animate, float zoom) {
        // The bound night mode is passed so MapUtils can adjust the tilt change to it.
        MapUtils.setTilted(getMap(), animate, zoom, isNightMode());
    }

    @Override
    public void setMapType(int mapType) {
        // Repeating the current type returns early without restyling.
        if (mapType == mapStyleIndex) return;
        Style style = null;
        // Types 1 and 2 both use the night style but are stored as different indexes; any other
        // value passes a null style and leaves the index as it was.
        switch (mapType) {
            case 0:
                style = Style.STANDARD_DAY;
                mapStyleIndex = 0;
                break;
            case 1:
                style = Style.STANDARD_NIGHT;
                mapStyleIndex = 1;
                break;
            case 2:
                style = Style.STANDARD_NIGHT;
                mapStyleIndex = 2;
                break;
        }
        getMap().setStyle(style);
    }

    @Override
    public void setOnMarkerClickListener(DaalMap.OnMarkerClickListener listener) {
        // Each listener pair forwards to its dispatcher, built around the map in the constructor;
        // the set... methods add a listener rather than replace one.
        markerClickDispatcher.addListener(listener);
    }
    @Override
    public void removeOnMarkerClickListener(DaalMap.OnMarkerClickListener listener) {
        markerClickDispatcher.removeListener(listener);
    }

    @Override
    public void addCameraIdleListener(CameraChangeListener listener) {
        cameraIdleDispatcher.addListener(listener);
    }

    @Override
    public void removeCameraIdleListener(CameraChangeListener listener) {
        cameraIdleDispatcher.removeListener(listener);
    }

    @Override
    public void addMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickDispatcher.addListener(listener);
    }
    @Override
    public void removeMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickDispatcher.removeListener(listener);
    }

    @Override
    public void addMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedDispatcher.addListener(listener);
    }

    @Override
    public void removeMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedDispatcher.removeListener(listener);
    }

    @Override
    public void setOnPoiClickListener(DaalMap.OnPoiClickListener listener) {
        poiClickDispatcher.addListener(listener);
    }
    @Override
    public void removeOnPoiClickListener(DaalMap.OnPoiClickListener listener) {
        poiClickDispatcher.removeListener(listener);
    }

    @Override
    public void addCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveDispatcher.addListener(listener);
    }
    @Override
    public void removeCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveDispatcher.removeListener(listener);
    }

    @Override
    public void addMapClickListener(OnMapClickListener listener) {
        mapClickDispatcher.addListener(listener);
    }
    @Override
    public void removeMapClickListener(OnMapClickListener listener) {
        mapClickDispatcher.removeListener(listener);
    }

    @Override
    public void setOnInfoWindowClickListener(DaalMap.OnInfoWindowClickListener listener) {
        infoWindowClickDispatcher.addListener(listener);
    }

    @Override
    public void removeOnInfoWindowClickListener(DaalMap.OnInfoWindowClickListener listener) {
        infoWindowClickDispatcher.removeListener(listener);
    }

    @Override
    public void setTrafficEnabled(boolean b) {
        nightMode = b;
    }

    @Override
    public BubbleTip addBubbleTip(LatLng location, String text, float textSize, int bubbleTintColor, int arrowTintColor, boolean bubbleVisibility) {
        DaalMap map = getMap();
        // Returns null when the map, context, location or text is missing, before any resource
        // lookup.
        if (map == null || context == null
                || location == null
                || text == null) {
            return null;
        }

        Resources r = context.getResources();
        return map.addBubbleTip(new BubbleTipOptions()
                .setPosition(LocationConverter.toMapLatLng(location))
                .setText(text)
                .setTextSize(textSize)
                .setFillColor(r.getColor(bubbleTintColor))
                .setStrokeColor(r.getColor(arrowTintColor))
                .setTextColor(r.getColor(R.color.white))
                .setTypeface(ScreenUtils.getTypeface(context))
                .setIconsEnabled(bubbleVisibility));
    }
}
