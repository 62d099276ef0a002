package ir.galratix.map.offline;

import ir.galratix.map.internal.NativeOfflineRegionStatus;

/**
 * Represents the status of an offline region
 */
public class OfflineRegionStatus {

  /**
   * Internal native Java Object
   */
  private final NativeOfflineRegionStatus nativeStatus;

  /**
   * Internal constructor
   */
  protected OfflineRegionStatus(NativeOfflineRegionStatus offlineRegionStatus) {
    nativeStatus = offlineRegionStatus;
  }

  /**
   * If <code>true</code>, this offline region has been
   * fully downloaded.
   */
  public boolean isComplete() {
    return nativeStatus.isComplete();
  }

  /**
   * Number of required resources that need to be downloaded.
   */
  public long getRequiredResourceCount() {
    // When this count is not precise it is an estimate, so a ratio such as 50 of 200 (25%) is only
    // approximate; check for a required count of 0 before dividing.
    return nativeStatus.getRequiredResourceCount();
  }

  /**
   * Number of resources that have been completed downloading.
   */
  public long getCompletedResourceCount() {
    return nativeStatus.getCompletedResourceCount();
  }

  /**
   * If <code>true</code>, the required resources count
   * is precisely the number of resources needed.
   */
  public boolean isRequiredResourceCountPrecise() {
    return nativeStatus.isRequiredResourceCountPrecise();
  }
}
