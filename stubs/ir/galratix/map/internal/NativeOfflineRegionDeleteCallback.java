// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * Answer of an offline call: The region was deleted.
 */
public interface NativeOfflineRegionDeleteCallback {

  void onDelete();

  void onError(String error);
}
