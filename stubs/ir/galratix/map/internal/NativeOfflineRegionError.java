// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * An error while downloading a region.
 */
public class NativeOfflineRegionError {

  private final String message;

  NativeOfflineRegionError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
