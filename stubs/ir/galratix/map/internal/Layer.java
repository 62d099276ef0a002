// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A style layer: an id, the source it draws (none for the style's base layers) and its paint and
 * layout properties.
 */
public class Layer {

  private final String id;
  private final String sourceId;
  private final Map<String, Object> properties = new LinkedHashMap<>();

  Layer(String id, String sourceId) {
    this.id = id;
    this.sourceId = sourceId;
  }

  public String getId() {
    return id;
  }

  String getSourceId() {
    return sourceId;
  }

  Object getProperty(String name) {
    return properties.get(name);
  }

  public void setProperties(NativeProperty... properties) {
    for (NativeProperty property : properties) {
      this.properties.put(property.name, property.value);
    }
  }
}
