/*
 * Keeps the per-map registry of annotations and creates them against the native map. Markers are
 * kept in a map keyed by their native handle, so getMarker can turn a native marker back into its
 * public wrapper. Polylines sit in a list, newest first, which the tap handler walks. Removal goes
 * through removeAnnotation, which drops the registry entry and then lets the annotation clean up
 * its own native parts.
 */
package ir.galratix.map.annotations;

import android.graphics.PointF;
import android.graphics.RectF;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.internal.NativeConfig;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativeMarker;
import ir.galratix.map.internal.NativePointOfInterest;
import ir.galratix.map.internal.NativePolygon;
import ir.galratix.map.navigation.FlatMarker;
import ir.galratix.map.navigation.FlatMarkerFactory;
import ir.galratix.map.navigation.FlatMarkerOptions;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class AnnotationsManager {

  private final DaalMap map;
  private final NativeMap nativeMap;

  private Map<NativeMarker, Marker> markers;
  private Map<NativePolygon, Polygon> polygons;

  private final LinkedList<Polyline> polylines;
  private DaalMap.OnPolylineClickListener polylineClickListener;

  AnnotationsManager(DaalMap core) {
    this.map = core;
    this.nativeMap = MapAccessor.getCoreMap(core);
    markers = new HashMap<>();
    polygons = new HashMap<>();

    polylines = new LinkedList<>();
    // The native map reports polyline taps here, and the boolean result tells it whether the tap
    // was consumed.
    nativeMap.setOnPolylineTapListener(point -> handlePolylineTap(point));
  }

  /**
   * Hit-tests a square reaching one eight-dp dimension past the tap on each side. For example, if
   * it resolves to 16 px, a tap at (100, 200) queries (84, 184) to (116, 216). The first polyline
   * whose layer has a rendered feature there wins, and the tap counts as handled even with no
   * listener set. False means no polyline was hit.
   */
  private boolean handlePolylineTap(PointF point) {
    float size = NativeConfig.getContext().getResources().getDimension(ir.galratix.app.R.dimen.mapbox_eight_dp);
    RectF bbox = new RectF(point.x - size, point.y - size, point.x + size, point.y + size);
    for (Polyline polyline : polylines) {
      if (!nativeMap.queryRenderedFeatures(bbox, polyline.getLayerId()).isEmpty()) {
        DaalMap.OnPolylineClickListener listener = this.polylineClickListener;
        if (listener != null) {
          listener.onPolylineClick(polyline);
        }
        return true;
      }
    }
    return false;
  }

  public BubbleTip addBubbleTip(BubbleTipOptions options) {
    BubbleTip tip = new BubbleTip(options, map);
    tip.addSource();
    return tip;
  }

  public Marker addMarker(MarkerOptions options, boolean joinOverlappingMarkers) {
    NativeMap nativeMap = this.nativeMap;
    // The native marker is created first and the wrapper is registered under it, so getMarker can
    // find the wrapper from native callbacks.
    NativeMarker marker = nativeMap.addMarker(options.getCore());
    Marker result = new Marker(map, marker);
    markers.put(marker, result);
    // Uses addSymbol when overlapping markers may be joined, and otherwise addSymbolAllowOverlap.
    if (joinOverlappingMarkers) {
      addMarkerSymbol(result, nativeMap);
    } else {
      addMarkerSymbolAllowOverlap(result, nativeMap);
    }
    return result;
  }

  public Marker getMarker(NativeMarker marker) {
    return markers.get(marker);
  }

  public PointOfInterest createPointOfInterest(NativePointOfInterest nativePointOfInterest) {
    return new PointOfInterest(nativePointOfInterest);
  }

  public Polyline addPolyline(PolylineOptions options) {
    // Newest polyline first, so taps are matched against it before older ones
    Polyline polyline = new Polyline(options, map);
    polylines.addFirst(polyline);
    return polyline;
  }

  public FlatMarker addFlatMarker(FlatMarkerOptions options) {
    return FlatMarkerFactory.create(map, options);
  }

  public void setOnPolylineClickListener(DaalMap.OnPolylineClickListener polylineClickListener) {
    this.polylineClickListener = polylineClickListener;
  }

  /**
   * Only markers, polylines and polygons have registry entries here. Any other annotation, such as
   * a BubbleTip, goes straight to onRemoved.
   */
  public void removeAnnotation(Annotation annotation) {
    if(annotation instanceof Marker ) {
      markers.remove(((Marker) annotation).nativeMarker);
    } else if ( annotation instanceof  Polyline ) {
      polylines.remove(annotation);
    } else if ( annotation instanceof  Polygon ) {
      polygons.remove(((Polygon)annotation).core);
    }
    annotation.onRemoved();
  }


  /**
   * Takes the marker off the map. The Marker itself stays usable, so updateMarker can put it back.
   */
  public void removeMarker(Marker marker, NativeMap nativeMap) {
    // Dropping the registry entry means getMarker returns null for a hidden marker until
    // updateMarker registers it again. The wrapper keeps its native handle throughout.
    markers.remove(marker.nativeMarker);
    nativeMap.removeMarker(marker.nativeMarker);
  }

  /**
   * Puts the marker (back) on the map, with its current icon and position.
   */
  public void updateMarker(Marker marker, NativeMap nativeMap) {
    markers.put(marker.nativeMarker, marker);
    nativeMap.updateMarker(marker.nativeMarker);
  }

  public void addMarkerSymbol(Marker marker, NativeMap nativeMap) {
    nativeMap.addSymbol(marker.nativeMarker);
  }

  public void addMarkerSymbolAllowOverlap(Marker marker, NativeMap nativeMap) {
    nativeMap.addSymbolAllowOverlap(marker.nativeMarker);
  }
}
