package ir.galratix.map.offline;

import ir.galratix.map.internal.NativeOfflineRegionError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents the error reported for offline regions.
 */
public class OfflineRegionError {

  /**
   * Source-retained marker with no declared values; it leaves no trace at runtime.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ErrorReason {
  }

  /**
   * Internal native Java Object
   */
  private final NativeOfflineRegionError nativeError;

  /**
   * Internal constructor
   */
  protected OfflineRegionError(NativeOfflineRegionError offlineRegionError) {
    nativeError = offlineRegionError;
  }

  public String getMessage() {
    // Message text comes straight from the native error.
    return nativeError.getMessage();
  }
}
