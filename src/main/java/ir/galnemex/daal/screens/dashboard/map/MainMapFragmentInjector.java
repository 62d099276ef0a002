/*
 * Static setters that write dependencies straight into a MainMapFragment's protected fields,
 * reachable because both classes share a package.
 */
package ir.galnemex.daal.screens.dashboard.map;

import android.content.Context;
import android.databinding.ObservableInt;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.cursorimage.CursorBitmaps;
import ir.galnemex.daal.components.offline.OfflineRegionManager;

public final class MainMapFragmentInjector {
  /**
   * Each setter only assigns. The fragment reads the context, binding, bitmaps and location helper
   * once its map is ready, so these must run before that.
   */
  public static void injectAnalytics(MainMapFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectDataBinding(MainMapFragment instance, ObservableInt dataBinding) {
    instance.dataBinding = dataBinding;
  }

  public static void injectContext(MainMapFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationHelper(MainMapFragment instance, OfflineRegionManager locationHelper) {
    instance.locationHelper = locationHelper;
  }

  public static void injectLocationProvider(MainMapFragment instance, CursorBitmaps locationProvider) {
    instance.locationProvider = locationProvider;
  }

}
