// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A line layer drawing a source's lines.
 */
public class NativeLayer extends Layer {

  public NativeLayer(String id, String sourceId) {
    super(id, sourceId);
  }
}
