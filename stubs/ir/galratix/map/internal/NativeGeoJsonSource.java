// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.GeoJson;
import com.mapbox.geojson.Geometry;

/**
 * A source holding one GeoJSON feature (a bare geometry is taken as a feature without
 * properties).
 */
public class NativeGeoJsonSource {

  private final String id;
  private Feature feature;

  public NativeGeoJsonSource(String id, GeoJson geoJson) {
    this.id = id;
    this.feature = geoJson instanceof Feature ? (Feature) geoJson : Feature.fromGeometry((Geometry) geoJson);
  }

  public String getId() {
    return id;
  }

  public void setFeature(Feature feature) {
    this.feature = feature;
  }

  Feature getFeature() {
    return feature;
  }
}
