// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * How far a region's download is.
 */
public class NativeOfflineRegionStatus {

  private final long completedResourceCount;
  private final long requiredResourceCount;
  private final boolean requiredResourceCountPrecise;

  NativeOfflineRegionStatus(long completedResourceCount, long requiredResourceCount,
                            boolean requiredResourceCountPrecise) {
    this.completedResourceCount = completedResourceCount;
    this.requiredResourceCount = requiredResourceCount;
    this.requiredResourceCountPrecise = requiredResourceCountPrecise;
  }

  public long getCompletedResourceCount() {
    return completedResourceCount;
  }

  public long getRequiredResourceCount() {
    return requiredResourceCount;
  }

  public boolean isRequiredResourceCountPrecise() {
    return requiredResourceCountPrecise;
  }

  public boolean isComplete() {
    return completedResourceCount >= requiredResourceCount;
  }
}
