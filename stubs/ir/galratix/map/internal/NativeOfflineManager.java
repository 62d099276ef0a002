// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the offline regions it is asked to create, for the life of the process. Answers come on a
 * later turn of the main looper.
 */
public class NativeOfflineManager {

  private static NativeOfflineManager instance;

  private final List<NativeOfflineRegion> regions = new ArrayList<>();
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  private NativeOfflineManager() {
  }

  public static synchronized NativeOfflineManager getInstance(Context context) {
    if (instance == null) {
      instance = new NativeOfflineManager();
    }
    return instance;
  }

  public void listOfflineRegions(NativeListOfflineRegionsCallback callback) {
    NativeOfflineRegion[] list = regions.toArray(new NativeOfflineRegion[0]);
    mainHandler.post(() -> callback.onList(list));
  }

  public void createOfflineRegion(NativeOfflineRegionDefinition definition, byte[] metadata,
                                  NativeCreateOfflineRegionCallback callback) {
    NativeOfflineRegion region = new NativeOfflineRegion(this, definition, metadata);
    regions.add(region);
    mainHandler.post(() -> callback.onCreate(region));
  }

  void delete(NativeOfflineRegion region, NativeOfflineRegionDeleteCallback callback) {
    regions.remove(region);
    mainHandler.post(callback::onDelete);
  }

  void post(Runnable runnable) {
    mainHandler.post(runnable);
  }
}
