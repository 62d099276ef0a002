/*
 * Walks one offline region through its life in OfflineManager: creation over a triangular polygon
 * with metadata, a status report after the download state is set, listing, and deletion. Each
 * asynchronous call answers through a callback. The main looper is therefore idled before reading
 * the results captured in local lists or arrays.
 */
package ir.galratix.map.offline;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.galratix.map.geometry.Point;
import ir.galratix.map.geometry.Polygon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineManagerTest {

    @Test
    public void createdRegionIsListedReportsItsStatusAndIsGoneOnceDeleted() {
        OfflineManager manager = OfflineManager.getInstance(RuntimeEnvironment.getApplication());
        Polygon area = Polygon.fromLngLats(Collections.singletonList(Arrays.asList(
                Point.fromLngLat(51.3, 35.6), Point.fromLngLat(51.5, 35.6), Point.fromLngLat(51.5, 35.8))));
        List<OfflineRegion> created = new ArrayList<>();
        manager.createRegion(new OfflineGeometryRegionDefinition("style", area, 0, 10, 1f),
                "uuid".getBytes(), new OfflineManager.CreateOfflineRegionCallback() {
                    @Override
                    public void onCreate(OfflineRegion offlineRegion) {
                        created.add(offlineRegion);
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        // created.get(0) fails if onCreate has not run by now. onError is ignored, so an error
        // surfaces only as that failure.
        OfflineRegion region = created.get(0);
        assertArrayEquals("uuid".getBytes(), region.getMetadata());

        List<OfflineRegionStatus> statuses = new ArrayList<>();
        region.setObserver(new OfflineRegion.OfflineRegionObserver() {
            @Override
            public void onStatus(OfflineRegionStatus status) {
                statuses.add(status);
            }

            @Override
            public void onError(OfflineRegionError error) {
            }
        });
        // The observer is registered before the state change so that it catches the first status
        // report.
        region.setDownloadState(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(statuses.get(0).isComplete());
        assertTrue(statuses.get(0).getRequiredResourceCount() >= 11);
        assertEquals(1, listed(manager));

        region.delete(new OfflineRegion.OfflineRegionDeleteCallback() {
            @Override
            public void onDelete() {
            }

            @Override
            public void onError(String error) {
            }
        });
        // No idle follows delete itself; listed idles the looper before reading, so the deletion
        // has run by then.
        assertEquals(0, listed(manager));
    }

    private static int listed(OfflineManager manager) {
        // −1 marks a list callback that never ran, as distinct from an empty list, which gives 0.
        int[] count = {-1};
        manager.listRegions(new OfflineManager.ListOfflineRegionsCallback() {
            @Override
            public void onList(OfflineRegion[] offlineRegions) {
                count[0] = offlineRegions.length;
            }

            @Override
            public void onError(String error) {
            }
        });
        // Idling runs the pending list callback before the count is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return count[0];
    }
}
