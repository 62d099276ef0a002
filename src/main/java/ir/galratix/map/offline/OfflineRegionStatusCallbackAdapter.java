/*
 * Adapter that wraps each native status in an OfflineRegionStatus and forwards it, or the error
 * string as-is, to the stored callback.
 */
package ir.galratix.map.offline;

import ir.galratix.map.internal.NativeOfflineRegionStatus;
import ir.galratix.map.internal.NativeOfflineRegionStatusCallback;

/**
 * Bridges the native status listener to a {@link OfflineRegion.OfflineRegionStatusCallback}.
 */
class OfflineRegionStatusCallbackAdapter implements NativeOfflineRegionStatusCallback {

  /**
   * Must be assigned before any native call arrives.
   */
  OfflineRegion.OfflineRegionStatusCallback callback;

  @Override
  public void onStatus(NativeOfflineRegionStatus aggregatedStatus) {
    callback.onStatus(new OfflineRegionStatus(aggregatedStatus));
  }

  @Override
  public void onError(String error) {
    callback.onError(error);
  }
}
