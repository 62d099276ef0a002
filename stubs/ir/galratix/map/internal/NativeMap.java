// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.android.gestures.RotateGestureDetector;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The map behind a NativeMapView. It keeps the camera, markers, images, sources and layers it is
 * given and answers for them; nothing is drawn. Camera moves take effect at once and tell the
 * camera listeners (started, move, idle) in that order.
 */
public class NativeMap {

  /** Camera move started by an API call, as the move-started listeners are told. */
  public static final int REASON_API_ANIMATION = 3;

  private final NativeMapView mapView;
  private final NativeCore core = new NativeCore();
  private final NativeProjection projection = new NativeProjection(this);
  private final NativeUiSettings uiSettings = new NativeUiSettings();
  private final LocationSource locationSource;

  private NativeCameraPosition cameraPosition =
          new NativeCameraPosition(new NativeLatLng(0, 0), 0, 0, 0);
  private double minZoom = 0;
  private double maxZoom = 25.5;
  private NativeLatLngBounds cameraTargetBounds;
  private final int[] padding = new int[4];

  private String styleUrl;
  private StyleLayers styleLayers;
  /** Layers in drawing order, bottom first. */
  private final List<Layer> layers = new ArrayList<>();
  private final Map<String, NativeGeoJsonSource> sources = new LinkedHashMap<>();
  private final Map<String, Bitmap> images = new HashMap<>();
  private final List<NativeMarker> markers = new ArrayList<>();
  private final Map<NativeMarker, View> infoWindows = new HashMap<>();

  private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
  private final List<OnMapLongClickListener> mapLongClickListeners = new ArrayList<>();
  private final List<OnCameraMoveStartedListener> cameraMoveStartedListeners = new ArrayList<>();
  private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
  private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
  private OnFpsChangedListener fpsChangedListener;
  private InfoWindowAdapter infoWindowAdapter;
  private OnInfoWindowClickListener infoWindowClickListener;
  private OnMarkerClickListener markerClickListener;
  private OnPoiClickListener poiClickListener;
  private OnPolylineTapListener polylineTapListener;

  NativeMap(NativeMapView mapView) {
    this.mapView = mapView;
    this.locationSource = new LocationSource(mapView.getContext());
  }

  NativeMapView getMapView() {
    return mapView;
  }

  NativeCore getCore() {
    return core;
  }

  // Style

  /**
   * The stand-in style has no data, only four named base layers: the background, a traffic layer,
   * a POI label layer and a place label layer on top. Loading a style keeps the layers, sources
   * and images added at run time.
   */
  public void setStyleUrl(String styleUrl) {
    this.styleUrl = styleUrl;
    if (styleLayers == null) {
      layers.add(0, new Layer("background", null));
      layers.add(1, new Layer("traffic", null));
      layers.add(2, new Layer("poi-label", null));
      layers.add(3, new Layer("place-label", null));
      styleLayers = new StyleLayers("traffic", "poi-label", "place-label");
    }
  }

  public String getStyleUrl() {
    return styleUrl;
  }

  public StyleLayers getStyleLayers() {
    return styleLayers;
  }

  public Layer getLayer(String layerId) {
    for (Layer layer : layers) {
      if (layer.getId().equals(layerId)) {
        return layer;
      }
    }
    return null;
  }

  public void addLayer(Layer layer) {
    layers.add(layer);
  }

  public void addLayerBelow(Layer layer, String below) {
    Layer other = getLayer(below);
    layers.add(other == null ? layers.size() : layers.indexOf(other), layer);
  }

  public void addLayerAbove(Layer layer, String above) {
    Layer other = getLayer(above);
    layers.add(other == null ? layers.size() : layers.indexOf(other) + 1, layer);
  }

  public void removeLayer(Layer layer) {
    layers.remove(layer);
  }

  public void removeLayer(String layerId) {
    removeLayerById(layerId);
  }

  public void removeLayerById(String layerId) {
    Layer layer = getLayer(layerId);
    if (layer != null) {
      layers.remove(layer);
    }
  }

  public void setLineJoin(NativeLayer layer, String lineJoin) {
    layer.setProperties(NativePropertyValues.lineJoin(lineJoin));
  }

  public void setLineCap(NativeLayer layer, String lineCap) {
    layer.setProperties(NativePropertyValues.lineCap(lineCap));
  }

  public void addSource(NativeGeoJsonSource source) {
    sources.put(source.getId(), source);
  }

  public NativeGeoJsonSource getSource(String sourceId) {
    return sources.get(sourceId);
  }

  public void removeSource(String sourceId) {
    sources.remove(sourceId);
  }

  /**
   * The map keeps its own copy, so the caller may recycle the bitmap.
   */
  public void addImage(String name, Bitmap bitmap) {
    images.put(name, bitmap.copy(Bitmap.Config.ARGB_8888, false));
  }

  public Bitmap getImage(String name) {
    return images.get(name);
  }

  public void removeImage(String name) {
    images.remove(name);
  }

  /**
   * Features of the given layers' sources that have a point or a line segment inside the box,
   * in screen pixels. Hidden layers are skipped.
   */
  public List<Feature> queryRenderedFeatures(RectF box, String... layerIds) {
    List<Feature> result = new ArrayList<>();
    for (String layerId : layerIds) {
      Layer layer = getLayer(layerId);
      if (layer == null || layer.getSourceId() == null || "none".equals(layer.getProperty("visibility"))) {
        continue;
      }
      NativeGeoJsonSource source = sources.get(layer.getSourceId());
      if (source == null) {
        continue;
      }
      Feature feature = source.getFeature();
      if (feature != null && hits(feature.geometry(), box)) {
        result.add(feature);
      }
    }
    return result;
  }

  private boolean hits(Geometry geometry, RectF box) {
    if (geometry instanceof Point) {
      PointF p = toScreen((Point) geometry);
      return box.contains(p.x, p.y);
    }
    if (geometry instanceof LineString) {
      List<Point> points = ((LineString) geometry).coordinates();
      for (int i = 0; i < points.size(); i++) {
        PointF a = toScreen(points.get(i));
        if (box.contains(a.x, a.y)) {
          return true;
        }
        if (i > 0 && crosses(toScreen(points.get(i - 1)), a, box)) {
          return true;
        }
      }
    }
    return false;
  }

  private PointF toScreen(Point point) {
    return projection.toScreenLocation(new NativeLatLng(point.latitude(), point.longitude()));
  }

  /** Whether the segment from a to b passes through the box (Liang-Barsky clipping). */
  private static boolean crosses(PointF a, PointF b, RectF box) {
    double t0 = 0;
    double t1 = 1;
    double dx = b.x - a.x;
    double dy = b.y - a.y;
    double[] p = {-dx, dx, -dy, dy};
    double[] q = {a.x - box.left, box.right - a.x, a.y - box.top, box.bottom - a.y};
    for (int i = 0; i < 4; i++) {
      if (p[i] == 0) {
        if (q[i] < 0) {
          return false;
        }
      } else {
        double t = q[i] / p[i];
        if (p[i] < 0) {
          t0 = Math.max(t0, t);
        } else {
          t1 = Math.min(t1, t);
        }
      }
    }
    return t0 <= t1;
  }

  // Markers

  public NativeMarker addMarker(NativeMarkerOptions options) {
    NativeMarker marker = new NativeMarker(this, options.getPosition(), options.getIcon());
    markers.add(marker);
    return marker;
  }

  /**
   * Shows the marker as a symbol that gives way to (is hidden under) overlapping ones.
   */
  public void addSymbol(NativeMarker marker) {
    marker.allowOverlap = false;
    updateMarker(marker);
  }

  /**
   * Shows the marker as a symbol that is drawn even where it overlaps others.
   */
  public void addSymbolAllowOverlap(NativeMarker marker) {
    marker.allowOverlap = true;
    updateMarker(marker);
  }

  /**
   * Puts the marker back on the map if it was taken off.
   */
  public void updateMarker(NativeMarker marker) {
    if (!markers.contains(marker)) {
      markers.add(marker);
    }
  }

  public void removeMarker(NativeMarker marker) {
    hideInfoWindow(marker);
    markers.remove(marker);
  }

  /**
   * Shows the info window view that the adapter gives for the marker, over the map view just
   * above the marker. A click on it goes to the info window click listener. Nothing is shown
   * without an adapter or a view from it.
   */
  void showInfoWindow(NativeMarker marker) {
    hideInfoWindow(marker);
    if (infoWindowAdapter == null || !(mapView.getParent() instanceof ViewGroup)) {
      return;
    }
    View view = infoWindowAdapter.getInfoWindow(marker);
    if (view == null) {
      return;
    }
    view.setOnClickListener(v -> {
      if (infoWindowClickListener != null) {
        infoWindowClickListener.onInfoWindowClick(marker);
      }
    });
    // Placed from the left edge, as placeInfoWindow counts, also in a right-to-left layout.
    ((ViewGroup) mapView.getParent()).addView(view, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));
    infoWindows.put(marker, view);
    placeInfoWindow(marker, view);
  }

  void hideInfoWindow(NativeMarker marker) {
    View view = infoWindows.remove(marker);
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
  }

  private void placeInfoWindow(NativeMarker marker, View view) {
    view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    PointF p = projection.toScreenLocation(marker.getPosition());
    Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().bitmap();
    float iconHalfHeight = bitmap == null ? 0 : bitmap.getHeight() / 2f;
    view.setX(mapView.getLeft() + p.x - view.getMeasuredWidth() / 2f);
    view.setY(mapView.getTop() + p.y - iconHalfHeight - view.getMeasuredHeight());
  }

  // Camera

  public NativeCameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void moveCamera(NativeCameraUpdate update) {
    applyCamera(update.getCameraPosition(this));
  }

  /**
   * There is no animation: the camera goes to the end position at once and the callback is told
   * it finished.
   */
  public void animateCamera(NativeCameraUpdate update, int duration, NativeMapCallback callback) {
    applyCamera(update.getCameraPosition(this));
    if (callback != null) {
      callback.onFinish();
    }
  }

  private void applyCamera(NativeCameraPosition next) {
    NativeLatLng target = next.target != null ? next.target : cameraPosition.target;
    if (cameraTargetBounds != null) {
      target = new NativeLatLng(
              Math.max(cameraTargetBounds.getLatSouth(), Math.min(cameraTargetBounds.getLatNorth(), target.getLatitude())),
              Math.max(cameraTargetBounds.getLonWest(), Math.min(cameraTargetBounds.getLonEast(), target.getLongitude())));
    }
    double zoom = next.zoom >= 0 ? next.zoom : cameraPosition.zoom;
    zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    double tilt = next.tilt >= 0 ? Math.min(next.tilt, 60) : cameraPosition.tilt;
    double bearing = next.bearing >= 0 ? next.bearing % 360 : cameraPosition.bearing;
    for (OnCameraMoveStartedListener listener : new ArrayList<>(cameraMoveStartedListeners)) {
      listener.onCameraMoveStarted(REASON_API_ANIMATION);
    }
    cameraPosition = new NativeCameraPosition(target, zoom, tilt, bearing);
    for (Map.Entry<NativeMarker, View> entry : infoWindows.entrySet()) {
      placeInfoWindow(entry.getKey(), entry.getValue());
    }
    for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
      listener.onCameraMove();
    }
    for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
      listener.onCameraIdle();
    }
  }

  public void setMinZoomPreference(double minZoom) {
    this.minZoom = minZoom;
  }

  public void setMaxZoomPreference(double maxZoom) {
    this.maxZoom = maxZoom;
  }

  /**
   * Null lifts the limit.
   */
  public void setLatLngBoundsForCameraTarget(NativeLatLngBounds bounds) {
    this.cameraTargetBounds = bounds;
  }

  /**
   * The padding moves the point the camera target is shown at to the middle of the rest of the
   * view.
   */
  public void setPadding(int left, int top, int right, int bottom) {
    padding[0] = left;
    padding[1] = top;
    padding[2] = right;
    padding[3] = bottom;
  }

  public NativeProjection getProjection() {
    return projection;
  }

  public float getViewportWidth() {
    return mapView.getWidth();
  }

  public float getViewportHeight() {
    return mapView.getHeight();
  }

  float getCenterX() {
    return padding[0] + (getViewportWidth() - padding[0] - padding[2]) / 2;
  }

  float getCenterY() {
    return padding[1] + (getViewportHeight() - padding[1] - padding[3]) / 2;
  }

  public NativeUiSettings getUiSettings() {
    return uiSettings;
  }

  public LocationSource getLocationSource() {
    return locationSource;
  }

  // Listeners

  public void addOnMapClickListener(OnMapClickListener listener) {
    mapClickListeners.add(listener);
  }

  public void addOnMapLongClickListener(OnMapLongClickListener listener) {
    mapLongClickListeners.add(listener);
  }

  public void addOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    cameraMoveStartedListeners.add(listener);
  }

  public void addOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListeners.add(listener);
  }

  public void removeOnCameraMoveListener(OnCameraMoveListener listener) {
    cameraMoveListeners.remove(listener);
  }

  public void addOnCameraIdleListener(OnCameraIdleListener listener) {
    cameraIdleListeners.add(listener);
  }

  /** Nothing is drawn, so no frame rate is ever reported. */
  public void setOnFpsChangedListener(OnFpsChangedListener listener) {
    this.fpsChangedListener = listener;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    this.infoWindowAdapter = adapter;
  }

  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    this.infoWindowClickListener = listener;
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    this.markerClickListener = listener;
  }

  /** The stand-in style has no POIs, so this listener is kept but never called. */
  public void setOnPoiClickListener(OnPoiClickListener listener) {
    this.poiClickListener = listener;
  }

  public void setOnPolylineTapListener(OnPolylineTapListener listener) {
    this.polylineTapListener = listener;
  }

  /**
   * A tap on a marker goes to the marker click listener, and unless that consumes it, shows the
   * marker's info window. Any other tap closes the info windows and goes to the polyline tap
   * listener, then to the map click listeners at the tapped coordinate.
   */
  void onTap(PointF point) {
    NativeMarker marker = markerAt(point);
    if (marker != null) {
      if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
        showInfoWindow(marker);
      }
      return;
    }
    for (NativeMarker shown : new ArrayList<>(infoWindows.keySet())) {
      hideInfoWindow(shown);
    }
    if (polylineTapListener != null && polylineTapListener.onPolylineTap(point)) {
      return;
    }
    NativeLatLng latLng = projection.fromScreenLocation(point);
    for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
      listener.onMapClick(latLng);
    }
  }

  void onLongPress(PointF point) {
    NativeLatLng latLng = projection.fromScreenLocation(point);
    for (OnMapLongClickListener listener : new ArrayList<>(mapLongClickListeners)) {
      listener.onMapLongClick(latLng);
    }
  }

  /** The topmost marker whose icon (centred on its position) holds the point. */
  private NativeMarker markerAt(PointF point) {
    for (int i = markers.size() - 1; i >= 0; i--) {
      NativeMarker marker = markers.get(i);
      Bitmap bitmap = marker.getIcon() == null ? null : marker.getIcon().bitmap();
      float halfWidth = bitmap == null ? 16 : bitmap.getWidth() / 2f;
      float halfHeight = bitmap == null ? 16 : bitmap.getHeight() / 2f;
      PointF p = projection.toScreenLocation(marker.getPosition());
      if (Math.abs(p.x - point.x) <= halfWidth && Math.abs(p.y - point.y) <= halfHeight) {
        return marker;
      }
    }
    return null;
  }

  public interface OnMapClickListener {
    void onMapClick(NativeLatLng point);
  }

  public interface OnMapLongClickListener {
    void onMapLongClick(NativeLatLng point);
  }

  public interface OnCameraMoveStartedListener {
    void onCameraMoveStarted(int reason);
  }

  public interface OnCameraMoveListener {
    void onCameraMove();
  }

  public interface OnCameraMoveCanceledListener {
    void onCameraMoveCanceled();
  }

  public interface OnCameraIdleListener {
    void onCameraIdle();
  }

  public interface OnMoveListener {
    void onMoveBegin(MoveGestureDetector detector);

    void onMove(MoveGestureDetector detector);

    void onMoveEnd(MoveGestureDetector detector);
  }

  public interface OnRotateListener {
    void onRotateBegin(RotateGestureDetector detector);

    void onRotate(RotateGestureDetector detector);

    void onRotateEnd(RotateGestureDetector detector);
  }

  public interface OnFpsChangedListener {
    void onFpsChanged(double fps);
  }

  public interface InfoWindowAdapter {
    View getInfoWindow(NativeMarker marker);
  }

  public interface OnInfoWindowClickListener {
    boolean onInfoWindowClick(NativeMarker marker);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(NativeMarker marker);
  }

  public interface OnPoiClickListener {
    void onPoiClick(NativePointOfInterest pointOfInterest);
  }

  public interface OnPolylineTapListener {
    boolean onPolylineTap(PointF point);
  }

  public interface NativeMapCallback {
    void onFinish();

    void onCancel();
  }
}
