package ir.galnemex.daal.components.map;

import android.view.View;

import ir.galratix.map.DaalMap;
import ir.galratix.map.annotations.BubbleTip;
import ir.galratix.map.annotations.Marker;
import ir.galratix.map.annotations.MarkerOptions;
import ir.galratix.map.annotations.Polyline;
import ir.galratix.map.camera.CameraUpdate;
import ir.galratix.map.geometry.LatLngBounds;
import ir.galnemex.daal.components.map.listeners.CameraChangeListener;
import ir.galnemex.daal.components.map.listeners.OnCameraMoveListener;
import ir.galnemex.daal.components.map.listeners.OnMapClickListener;
import ir.galnemex.daal.components.map.listeners.OnMapLoadedListener;
import ir.galnemex.daal.components.map.listeners.OnMapLongClickListener;
import ir.galnemex.daal.components.map.overlay.RouteOverlay;
import ir.galnemex.daal.models.location.LatLng;
import ir.galnemex.geo.Route;

import java.util.List;

/**
 * Abstract map facade whose subclasses implement camera, marker, overlay and listener operations
 * on a DaalMap, which they store through setMap and read through getMap.
 * NavigationCameraController drives navigation through this type by calling animateToLocation,
 * animateToZoom, drawRoute, setTiltAndZoom, setTrafficEnabled and setMapType.
 */
public abstract class MapController {

    /**
     * Null until a subclass calls setMap.
     */
    private DaalMap map;

    protected DaalMap getMap() {
        return map;
    }

    protected void setMap(DaalMap map) {
        this.map = map;
    }

    /**
     * NavigationCameraController passes 2 when power-save mode is 1. Otherwise it passes 1 when
     * the style setting is 2 or isNight holds, and 0 when it does not.
     */
    public abstract void setMapType(int mapType);

    public abstract Marker addMarker(MarkerOptions marker);

    public abstract Marker addMarkerWithIcon(LatLng latLng, int icon);

    public abstract Marker addMarkerWithTitleView(LatLng latLng, String title, View view);

    public abstract Marker addMarkerWithIconView(LatLng latLng, int icon, View view);

    public abstract Polyline addPolyline(String encodedPath, int color, int width);

    public abstract RouteOverlay addRouteOverlay(Route route, int color, int casingColor, int width, boolean alternative);

    public abstract Marker addMarkerWithIconViewAt(LatLng latLng, int icon, View view);

    public abstract void removeMarker(Marker marker);

    public abstract void setZoomLevel(float zoom);

    public abstract void moveCamera(CameraUpdate update);

    public abstract void moveCameraInstantly(CameraUpdate update);

    /**
     * NavigationCameraController.onStepChanged calls this for turn codes 1 to 4 with a non-null
     * route, passing the zoom it chose from speed or distance.
     */
    public abstract void drawRoute(Route route, LatLng position, float zoom, float bearing, boolean instantly);

    public abstract void addCameraMoveListener(OnCameraMoveListener listener);

    public abstract void addCameraIdleListener(CameraChangeListener listener);

    public abstract void removeCameraMoveListener(OnCameraMoveListener listener);

    public abstract void removeCameraIdleListener(CameraChangeListener listener);

    public abstract void addMapClickListener(OnMapClickListener listener);

    public abstract void addMapLongClickListener(OnMapLongClickListener listener);

    public abstract void addMapLoadedListener(OnMapLoadedListener listener);

    public abstract void removeMapClickListener(OnMapClickListener listener);

    public abstract void removeMapLongClickListener(OnMapLongClickListener listener);

    public abstract void removeMapLoadedListener(OnMapLoadedListener listener);

    /**
     * NavigationCameraController passes -1 as the zoom when its stored speed is negative;
     * otherwise it passes the speed- or distance-based zoom it computed.
     */
    public abstract void animateToLocation(LatLng position, float zoom, float bearing, boolean instantly);

    public abstract void animateToLocationWithBearing(LatLng position, float speedKMH, int bearing, boolean animate);

    /**
     * The path uses the map library's LatLng type rather than the app model LatLng that the other
     * methods take.
     */
    public abstract void drawPath(List<ir.galratix.map.geometry.LatLng> path, float width, float zoom);

    public abstract void setTrafficEnabled(boolean enabled);

    public abstract void setCompassEnabled(boolean compassEnabled);

    /**
     * NavigationCameraController.applyZoomForSpeed supplies a zoom from its speed table here.
     */
    public abstract void setTiltAndZoom(boolean instantly, float zoom);

    /**
     * NavigationCameraController uses this for turn codes 0 and 5, with fixed zooms of 16.5 and
     * 15.0.
     */
    public abstract void animateToZoom(LatLng position, float zoom, boolean instantly);

    public abstract void setOnMarkerClickListener(DaalMap.OnMarkerClickListener markerClickListener);

    public abstract void removeOnMarkerClickListener(DaalMap.OnMarkerClickListener markerClickListener);

    public abstract void setOnInfoWindowClickListener(DaalMap.OnInfoWindowClickListener infoWindowClickListener);

    public abstract void removeOnInfoWindowClickListener(DaalMap.OnInfoWindowClickListener infoWindowClickListener);

    public abstract void setOnPoiClickListener(DaalMap.OnPoiClickListener poiClickListener);

    public abstract void removeOnPoiClickListener(DaalMap.OnPoiClickListener poiClickListener);

    public abstract void selectMarker(Marker marker);

    public abstract float getZoomLevel();

    public abstract float getTilt();

    public abstract float getBearing();

    public abstract LatLngBounds getVisibleBounds();

    public abstract BubbleTip addBubbleTip(LatLng latLng, String text, float offsetY, int options, int iconRes, boolean center_on_tap);

    public abstract void zoomIn();

    public abstract void zoomOut();

    public abstract void clearMap();

}
