// Stand-in for the native map renderer layer (a vector-map SDK under ir.galratix.map), which is not
// rebuilt here: plain Java with no rendering, keeping only what the map module calls.
package ir.galratix.map.internal;

/**
 * A region kept by the NativeOfflineManager. There is no tile server to fetch from, so a region
 * set active is complete at once: its observer is told a status with every tile of the region
 * (over its zoom levels) counted as done.
 */
public class NativeOfflineRegion {

  public static final int STATE_INACTIVE = 0;
  public static final int STATE_ACTIVE = 1;

  private final NativeOfflineManager manager;
  private final NativeOfflineRegionDefinition definition;
  private final byte[] metadata;
  private NativeOfflineRegionObserver observer;
  private int downloadState = STATE_INACTIVE;

  NativeOfflineRegion(NativeOfflineManager manager, NativeOfflineRegionDefinition definition,
                      byte[] metadata) {
    this.manager = manager;
    this.definition = definition;
    this.metadata = metadata;
  }

  public byte[] getMetadata() {
    return metadata;
  }

  /**
   * Null removes the observer.
   */
  public void setObserver(NativeOfflineRegionObserver observer) {
    this.observer = observer;
  }

  public void setDownloadState(int state) {
    this.downloadState = state;
    if (state == STATE_ACTIVE) {
      long tiles = tileCount();
      NativeOfflineRegionStatus status = new NativeOfflineRegionStatus(tiles, tiles, true);
      manager.post(() -> {
        NativeOfflineRegionObserver current = observer;
        if (current != null && downloadState == STATE_ACTIVE) {
          current.onStatusChanged(status);
        }
      });
    }
  }

  public void delete(NativeOfflineRegionDeleteCallback callback) {
    manager.delete(this, callback);
  }

  /** Tiles of 512 pixels that the region's bounds touch on each whole zoom level of its range. */
  private long tileCount() {
    NativeLatLngBounds bounds = definition.getBounds();
    if (bounds == null) {
      return 0;
    }
    long count = 0;
    for (int zoom = (int) Math.ceil(definition.getMinZoom()); zoom <= (int) Math.floor(definition.getMaxZoom()); zoom++) {
      double tiles = Math.pow(2, zoom);
      long x0 = tile(NativeProjection.worldX(bounds.getLonWest()), tiles);
      long x1 = tile(NativeProjection.worldX(bounds.getLonEast()), tiles);
      long y0 = tile(NativeProjection.worldY(bounds.getLatNorth()), tiles);
      long y1 = tile(NativeProjection.worldY(bounds.getLatSouth()), tiles);
      count += (x1 - x0 + 1) * (y1 - y0 + 1);
    }
    return count;
  }

  private static long tile(double world, double tiles) {
    return (long) Math.min(tiles - 1, Math.max(0, Math.floor(world / NativeProjection.TILE_SIZE * tiles)));
  }
}
