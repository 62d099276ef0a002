// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * Told of a region's download progress and errors.
 */
public interface NativeOfflineRegionObserver {

  void onStatusChanged(NativeOfflineRegionStatus status);

  void onError(NativeOfflineRegionError error);

  void mapboxTileCountLimitExceeded(long limit);
}
