package ir.galratix.map.annotations;

import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeGeoJsonSource;
import ir.galratix.map.internal.NativeLayer;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativePropertyValues;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a polyline on the map. This consists of a set of coordinates in latitude and longitude,
 * and a line color.
 *
 * @see PolylineOptions
 */
public class Polyline extends Annotation {
  private final NativeMap core;
  /**
   * Shared by all polylines, so each new one gets the next id: "daal-polyline-0",
   * "daal-polyline-1", and so on.
   */
  private static int idCounter;

  private String lineJoin;
  private String lineCap;
  private float lineOpacity;
  private int color;
  private float lineWidth;
  private List<Point> points = new ArrayList<>();
  private String layerId;
  private NativeLayer layer;
  /**
   * Explicit Annotatable initialisation.
   */
  Polyline(PolylineOptions polyline, DaalMap map) {
    super(map);
    this.core = MapAccessor.getCoreMap(map);
    lineOpacity = polyline.getLineOpacity();
    lineJoin = polyline.getLineJoin();
    lineCap = polyline.getLineCap();
    color = polyline.getColor();
    lineWidth = polyline.getLineWidth();
    layerId = "daal-polyline-" + idCounter;
    idCounter++;

    // GeoJSON points take longitude first, so the order is swapped here. A null point list throws
    // NullPointerException.
    for (LatLng l : polyline.getPoints()) {
      points.add(Point.fromLngLat(l.getLongitude(), l.getLatitude()));
    }

    LineString lineString = LineString.fromLngLats(points);

    // Drop a layer or source left over under the same id
    if (core.getLayer(getLayerId()) != null) {
      core.removeLayerById(getLayerId());
    }

    if (core.getSource(buildSourceId()) != null) {
      core.removeSource(buildSourceId());
    }

    core.addSource(new NativeGeoJsonSource(buildSourceId(), lineString));

    layer = createLayer();
  }

  private NativeLayer createLayer() {
    NativeLayer polylineLayer = new NativeLayer(getLayerId(), buildSourceId());
    polylineLayer.setProperties(
            NativePropertyValues.lineJoin(lineJoin),
            NativePropertyValues.lineCap(lineCap),
            NativePropertyValues.lineOpacity(lineOpacity),
            NativePropertyValues.lineColor(color),
            NativePropertyValues.lineWidth(lineWidth)
    );
    return polylineLayer;
  }

  /**
   * Derived from the layer id, e.g. "daal-polyline-3__SourceDRT", so each polyline has its own
   * source.
   */
  private String buildSourceId() {
    return layerId + "__SourceDRT";
  }

  public void setLineJoin(String s) {
    core.setLineJoin(layer, s);
  }

  @Override
  void onRemoved() {
    if (core.getLayer(getLayerId()) != null) {
      core.removeLayerById(getLayerId());
    }

    if (core.getSource(buildSourceId()) != null) {
      core.removeSource(buildSourceId());
    }
  }

  public void setLineCap(String s) {
    core.setLineCap(layer, s);
  }

  public void removeLayer() {
    core.removeLayer(layer);
  }

  /**
   * Adds the line layer on top of all layers.
   */
  public void addToMap() {
    core.addLayer(layer);
  }

  /**
   * Adds the line layer just below the given layer.
   */
  public void placeBelow(String layerId) {
    core.addLayerBelow(layer, layerId);
  }

  /**
   * Adds the line layer just above the given layer.
   */
  public void placeAbove(String layerId) {
    core.addLayerAbove(layer, layerId);
  }
  public String getLayerId() {
    return layerId;
  }

  public class Editor {

  }
}
