// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A symbol layer drawing icons at a source's points.
 */
public class NativeSymbolLayer extends Layer {

  public NativeSymbolLayer(String id, String sourceId) {
    super(id, sourceId);
  }
}
