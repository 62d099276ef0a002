// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Names the layers of the loaded style that the map module places its own layers against or
 * switches on and off.
 */
public class StyleLayers {

  public enum LayerKey {
    TRAFFIC_FIRST_LAYER_KEY,
    LABEL_FIRST_LAYER,
    LAST_LAYER_KEY
  }

  private final Map<LayerKey, String> layerIds = new EnumMap<>(LayerKey.class);
  private final List<String> trafficLayers;
  private final List<String> poiLayers;

  StyleLayers(String trafficLayer, String firstLabelLayer, String lastLayer) {
    layerIds.put(LayerKey.TRAFFIC_FIRST_LAYER_KEY, trafficLayer);
    layerIds.put(LayerKey.LABEL_FIRST_LAYER, firstLabelLayer);
    layerIds.put(LayerKey.LAST_LAYER_KEY, lastLayer);
    trafficLayers = Collections.singletonList(trafficLayer);
    poiLayers = Collections.singletonList(firstLabelLayer);
  }

  public String getLayerId(LayerKey key) {
    return layerIds.get(key);
  }

  public List<String> getTrafficLayers() {
    return trafficLayers;
  }

  public List<String> getPoiLayers() {
    return poiLayers;
  }
}
