/*
 * Adapter forwarding native metadata updates and error strings to the stored callback without
 * conversion, passing the same byte array reference.
 */
package ir.galratix.map.offline;

import ir.galratix.map.internal.NativeOfflineRegionUpdateMetadataCallback;

/**
 * Bridges the native metadata update listener to a {@link OfflineRegion.OfflineRegionUpdateMetadataCallback}.
 */
class OfflineRegionUpdateMetadataCallbackAdapter implements NativeOfflineRegionUpdateMetadataCallback {

  /**
   * Must be set before use.
   */
  OfflineRegion.OfflineRegionUpdateMetadataCallback callback;

  @Override
  public void onUpdate(byte[] metadata) {
    callback.onUpdate(metadata);
  }

  @Override
  public void onError(String error) {
    callback.onError(error);
  }
}
