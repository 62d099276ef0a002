// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.util.Log;

/**
 * The renderer's log.
 */
public final class Logger {

  private Logger() {
  }

  public static void e(String tag, String message) {
    Log.e(tag, message);
  }
}
