package ir.galratix.map.offline;

import ir.galratix.map.internal.NativeOfflineRegion;
import ir.galratix.map.internal.NativeOfflineRegionDeleteCallback;
import ir.galratix.map.internal.NativeOfflineRegionError;
import ir.galratix.map.internal.NativeOfflineRegionObserver;
import ir.galratix.map.internal.NativeOfflineRegionStatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines and manages an offline region.
 * <p>
 * To delete a region call {@link #delete(OfflineRegionDeleteCallback)}.
 * </p>
 * <p>
 * To observe a region, set a observer by calling {@link #setObserver(OfflineRegionObserver)}
 * </p>
 *
 * @see OfflineManager get the region list
 * @see OfflineRegionDefinition defines the region to download
 */
public class OfflineRegion {

  /**
   * The download state of an {@link OfflineRegion} instance.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface DownloadState { }

  /**
   * Completion handler that is called when the region is deleted.
   */
  public interface OfflineRegionDeleteCallback {
    void onDelete();
    void onError(String error);
  }

  /**
   * Defines an offline region status callback
   */
  public interface OfflineRegionStatusCallback {
    void onStatus(OfflineRegionStatus status);
    void onError(String error);
  }

  /**
   * Defines a observer on region download state
   */
  public interface OfflineRegionObserver {
    void onStatus(OfflineRegionStatus status);
    void onError(OfflineRegionError error);
  }

  /**
   * Callback that's invoked when updating metadata.
   */
  public interface OfflineRegionUpdateMetadataCallback {
    void onUpdate(byte[] metadata);
    void onError(String error);
  }

  /**
   * Every public method delegates to this native region.
   */
  private final NativeOfflineRegion nativeRegion;

  /**
   * Instances are created by {@link OfflineManager}.
   **/
  protected OfflineRegion(NativeOfflineRegion nativeRegion) {
    this.nativeRegion = nativeRegion;
  }

  /**
   * Set the download state of the offline region.
   *
   * @param state the state to set for this offline region
   */
  public void setDownloadState(@DownloadState int state) {
    // The int is passed through unchecked; @DownloadState is source-retained and only informs lint
    // tools.
    nativeRegion.setDownloadState(state);
  }

  /**
   * Deletes an offline region.
   *
   * @param callback The callback that is invoked when the region is deleted or returns an error message
   */
  public void delete(final OfflineRegionDeleteCallback callback) {
    // Each call registers a fresh adapter that forwards the native result and error message
    // unchanged.
    nativeRegion.delete(new NativeOfflineRegionDeleteCallback() {
      @Override
      public void onDelete() {
        callback.onDelete();
      }

      @Override
      public void onError(String s) {
        callback.onError(s);
      }
    });
  }

  /**
   * Returns the metadata associated with the offline region.
   */
  public byte[] getMetadata() {
    // The array from the native region is returned here without copying.
    return nativeRegion.getMetadata();
  }

  /**
   * Sets an offline region observer
   * <p>
   * Invoke this method with a {@code null} parameter to remove the observer instance.
   * </p>
   *
   * @param offlineRegionObserver The offline region observer instance
   */
  public void setObserver(final OfflineRegionObserver offlineRegionObserver) {
    // Null clears the native observer instead of installing a wrapper that would forward to null.
    if (offlineRegionObserver == null) {
      nativeRegion.setObserver(null);
    } else {
      NativeOfflineRegionObserver observer = new NativeOfflineRegionObserver() {
        @Override
        public void onStatusChanged(NativeOfflineRegionStatus nativeStatus) {
          // A new OfflineRegionStatus wrapper is created for every status event.
          offlineRegionObserver.onStatus(new OfflineRegionStatus(nativeStatus));
        }

        @Override
        public void onError(NativeOfflineRegionError nativeError) {
          // Likewise, each error is wrapped in a new OfflineRegionError.
          offlineRegionObserver.onError(new OfflineRegionError(nativeError));
        }

        // OfflineRegionObserver has no method for the tile count limit notice, so it is dropped
        // here.
        @Override
        public void mapboxTileCountLimitExceeded(long limit) {
        }
      };
      nativeRegion.setObserver(observer);
    }
  }
}
