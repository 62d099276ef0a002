package ir.galratix.map.navigation;

import com.mapbox.geojson.Point;

import ir.galratix.map.DaalMap;
import ir.galratix.map.MapAccessor;
import ir.galratix.map.geometry.LatLng;
import ir.galratix.map.internal.NativeGeoJsonSource;
import ir.galratix.map.internal.NativeMap;
import ir.galratix.map.internal.NativePropertyValues;
import ir.galratix.map.internal.NativeSymbolLayer;

/**
 * A marker that lies flat on the map: its icon turns with the map and points at its rotation.
 * It is drawn as a symbol layer over its own point source and image, named from its id.
 */
public class FlatMarker {

  private static int instanceCount;
  private final int id;
  private final NativeMap coreMap;

  FlatMarker(DaalMap map, FlatMarkerOptions options) {
    instanceCount++;
    this.id = instanceCount;
    this.coreMap = MapAccessor.getCoreMap(map);
    LatLng position = options.getPosition();
    coreMap.addImage(imageName(), options.getIcon().getBitmap());
    coreMap.addSource(new NativeGeoJsonSource(sourceId(),
            Point.fromLngLat(position.getLongitude(), position.getLatitude())));
    NativeSymbolLayer layer = new NativeSymbolLayer(layerId(), sourceId());
    layer.setProperties(
            NativePropertyValues.iconValue(imageName()),
            NativePropertyValues.keywordValue("map"),
            NativePropertyValues.iconRotate(options.getRotation()));
    coreMap.addLayer(layer);
  }

  private String layerId() {
    return "FlatMarker_" + id + "_layer";
  }

  private String sourceId() {
    return "FlatMarker_" + id + "_source";
  }

  private String imageName() {
    return "FlatMarker_" + id + "_icon";
  }

  /**
   * The layer goes before its source, which it still refers to.
   */
  public void remove() {
    coreMap.removeLayer(layerId());
    coreMap.removeSource(sourceId());
    coreMap.removeImage(imageName());
  }
}
