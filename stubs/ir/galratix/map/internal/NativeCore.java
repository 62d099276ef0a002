// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * The renderer core behind one map view. Without a renderer it holds nothing.
 */
public final class NativeCore {

  NativeCore() {
  }
}
