// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.content.Context;

/**
 * The renderer's process-wide settings: the application context, the default style and the
 * client credentials.
 */
public final class NativeConfig {

  private static Context context;
  private static String defaultStyleUrl;
  private static String client;
  private static String key;

  private NativeConfig() {
  }

  public static void initialize(Context context, String defaultStyleUrl, String client, String key) {
    NativeConfig.context = context.getApplicationContext();
    NativeConfig.defaultStyleUrl = defaultStyleUrl;
    NativeConfig.client = client;
    NativeConfig.key = key;
  }

  public static Context getContext() {
    return context;
  }

  static String getDefaultStyleUrl() {
    return defaultStyleUrl;
  }
}
