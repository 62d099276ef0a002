package ir.galratix.map.offline;

import android.content.Context;

import ir.galratix.map.geometry.GeometryConverter;
import ir.galratix.map.internal.NativeCreateOfflineRegionCallback;
import ir.galratix.map.internal.NativeLatLngBounds;
import ir.galratix.map.internal.NativeListOfflineRegionsCallback;
import ir.galratix.map.internal.NativeOfflineManager;
import ir.galratix.map.internal.NativeOfflineRegion;
import ir.galratix.map.internal.NativeOfflineRegionDefinition;

/**
 * The offline manager is the main entry point to the offline functions:
 * the creation and listing of offline regions.
 * <p>
 * The API is asynchronous and returns results by invoking
 * callbacks that you provide.
 * </p>
 *
 * @see OfflineRegion OfflineRegion a class that handles downloading the content for offline usage
 * @see OfflineRegionDefinition OfflineRegionDefinition a class that defines a region for offline usage
 */
public class OfflineManager {

  /**
   * Callback that is invoked when listing offline regions.
   */
  public interface ListOfflineRegionsCallback {
    void onList(OfflineRegion[] offlineRegions);
    void onError(String error);
  }

  /**
   * Callback that is invoked when creating an offline region.
   */
  public interface CreateOfflineRegionCallback {
    void onCreate(OfflineRegion offlineRegion);
    void onError(String error);
  }

  /**
   * Callback that is invoked when merging offline regions.
   */
  public interface MergeOfflineRegionsCallback {
    void onMerge(OfflineRegion[] offlineRegions);
    void onError(String error);
  }

  /**
   * Lazily created single instance, guarded by the synchronized getInstance.
   */
  private static OfflineManager instance;

  private NativeOfflineManager nativeManager;

  /**
   * Private, so instances come only from getInstance.
   */
  private OfflineManager(NativeOfflineManager nativeManager) {
    this.nativeManager = nativeManager;
  }

  /**
   * Utility to convert an {@link ir.galratix.map.offline.OfflineRegionDefinition} to a {@link NativeLatLngBounds}
   */
  private static NativeLatLngBounds toNativeBounds(OfflineRegionDefinition definition) {
    return GeometryConverter.toNativeLatLngBounds(definition.getBounds());
  }

  /**
   * Gets the offline manager.
   *
   * @param context The {@link Context} used to obtain the native offline manager.
   * @return The singleton offline manager.
   */
  public static synchronized OfflineManager getInstance(Context context) {
    // The context is used only on the first call; later calls return the existing instance
    // whatever context is passed.
    if (instance == null) {
      instance = new OfflineManager(NativeOfflineManager.getInstance(context));
    }
    return instance;
  }

  /**
   * Lists all existing offline regions.
   *
   * @param callback The callback that will be invoked upon completion.
   */
  public void listRegions(final ListOfflineRegionsCallback callback) {
    nativeManager.listOfflineRegions(new NativeListOfflineRegionsCallback() {
        @Override
        public void onList(NativeOfflineRegion[] nativeRegions) {
          // Each native region gets a new OfflineRegion wrapper in the same order, so two listings
          // give distinct wrapper objects for the same region.
          OfflineRegion[] regions = new OfflineRegion[nativeRegions.length];
          for (int i = 0; i < nativeRegions.length; i++) {
            NativeOfflineRegion nativeRegion = nativeRegions[i];
            regions[i] = new OfflineRegion(nativeRegion);
          }
          callback.onList(regions);
        }

        @Override
        public void onError(String error) {
          // Error text is forwarded unchanged.
          callback.onError(error);
        }
    });
  }

  /**
   * Creates a new offline region.
   *
   * @param definition A description of the region to be downloaded.
   * @param metadata Arbitrary data stored with the region.
   * @param callback The callback that will be invoked upon completion.
   */
  public void createRegion(OfflineRegionDefinition definition, byte[] metadata,
                           final CreateOfflineRegionCallback callback) {

    NativeOfflineRegionDefinition nativeDefinition;
    // Known definition types hand over their prebuilt native definition directly.
    if (definition instanceof OfflineTilePyramidRegionDefinition) {
      nativeDefinition = ((OfflineTilePyramidRegionDefinition) definition).nativeDefinition;
    } else if (definition instanceof OfflineGeometryRegionDefinition) {
      nativeDefinition = ((OfflineGeometryRegionDefinition) definition).nativeDefinition;
    } else {
      // Any other implementation is wrapped in a lambda that calls getBounds() and converts the
      // result each time it runs; bounds are the only thing this lambda takes from the definition.
      nativeDefinition = () -> OfflineManager.toNativeBounds(definition);
    }
    // Metadata bytes are passed through as given.
    nativeManager.createOfflineRegion(nativeDefinition, metadata, new NativeCreateOfflineRegionCallback() {
      @Override
      public void onCreate(NativeOfflineRegion nativeRegion) {
        // Each created region is wrapped in a new OfflineRegion.
        callback.onCreate(new OfflineRegion(nativeRegion));
      }

      @Override
      public void onError(String s) {
        callback.onError(s);
      }
    });
  }
}
