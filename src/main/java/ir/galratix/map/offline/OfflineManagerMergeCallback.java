/*
 * Adapter that wraps each native merged region in an OfflineRegion, keeping order and length, and
 * passes the array, or the error string unchanged, to the stored MergeOfflineRegionsCallback.
 */
package ir.galratix.map.offline;

import ir.galratix.map.internal.NativeMergeOfflineRegionsCallback;
import ir.galratix.map.internal.NativeOfflineRegion;

/**
 * Bridges the native merge listener to a {@link OfflineManager.MergeOfflineRegionsCallback}.
 */
class OfflineManagerMergeCallback implements NativeMergeOfflineRegionsCallback {

  /**
   * Must be set before the native side calls back, since both methods dereference it.
   */
  OfflineManager.MergeOfflineRegionsCallback callback;

  @Override
  public void onMerge(NativeOfflineRegion[] nativeRegions) {
    int length = nativeRegions.length;
    OfflineRegion[] regions = new OfflineRegion[length];
    for (int i = 0; i < length; i++) {
      NativeOfflineRegion native_region = nativeRegions[i];
      regions[i] = new OfflineRegion(native_region);
    }
    callback.onMerge(regions);
  }

  @Override
  public void onError(String s) {
    callback.onError(s);
  }
}
