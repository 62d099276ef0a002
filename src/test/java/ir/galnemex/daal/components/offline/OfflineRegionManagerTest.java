/*
 * Drives one offline region through its whole life on a Robolectric activity. A map is obtained
 * from MapView and an OfflineRegionManager is built on it. The first unstarted region is
 * downloaded, its row in the offline maps list is bound, and the region is then removed. Each
 * asynchronous step only completes once the main looper is idled, so every call that posts work is
 * followed by an idle before its results are asserted. The region is checked in three places that
 * must agree: the manager's lists, the Sugar table of OfflineRegion and the map library's own
 * offline store.
 */
package ir.galnemex.daal.components.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.databinding.DataBindingUtil;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import com.orm.SugarContext;

import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.views.binding.ViewBindingComponent;
import ir.galnemex.daal.databinding.OfflineMapItemBinding;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.offline_map.OfflineRegion;
import ir.galnemex.daal.models.offline_map.RawOfflineRegion;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.OfflineMapItem;
import ir.galratix.app.R;
import ir.galratix.map.DaalMap;
import ir.galratix.map.MapView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A built-in region is downloaded, completes, is listed, and deleting it removes it. */
@RunWith(RobolectricTestRunner.class)
public class OfflineRegionManagerTest {
    /**
     * Filled by the getMapAsync callback; it stays null until the main looper has run that
     * callback.
     */
    private DaalMap map;

    @Test
    public void regionIsDownloadedListedAndDeleted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sugar must be initialised before the manager saves regions or OfflineRegion.count reads
        // the table.
        SugarContext.init(activity.getApplicationContext());
        ir.galratix.map.Config.initialize(activity.getApplicationContext(), "client", "key");
        MapView mapView = new MapView(activity);
        mapView.onCreate(null);
        mapView.getMapAsync(daalMap -> map = daalMap);
        // getMapAsync delivers its map on the main looper, so this idle is what sets map before
        // the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(map);

        SettingsStore settings = new SettingsStore(new PreferencesHelper(new PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(activity), activity)));
        OfflineRegionManager manager = new OfflineRegionManager(
                new ir.galnemex.daal.components.configuration.OfflineRegionManager(null), activity, settings);
        // The idle after setMap lets the manager finish loading from the map, so the active and
        // unstarted lists read next reflect the region catalogue.
        manager.setMap(map);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.hasActiveRegions());
        // Remembered so later counts can be compared with it: the download must take exactly one
        // region out of this list, and the deletion must put it back.
        int unstarted = manager.getUnstartedRegions().size();
        assertTrue(unstarted > 0);

        RawOfflineRegion raw = manager.getUnstartedRegions().get(0);
        List<OfflineRegion> finished = new ArrayList<>();
        // Only onDownloadFinished records anything. A failed or stalled download therefore shows
        // up as finished still being empty at the next assertion.
        manager.startDownload(raw, new OfflineRegionManager.DownloadCallback() {
            public void onDownloadStarted(OfflineRegion region) { }
            public void onDownloadProgress(int percentage) { }
            public void onDownloadFinished(OfflineRegion region) { finished.add(region); }
            public void onDownloadFailed(OfflineRegion region) { }
            public void onPauseProgress(int percentage) { }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, finished.size());
        assertEquals(OfflineRegion.DOWNLOADED, finished.get(0).getStatus());
        assertEquals(1, manager.getActiveRegions().size());
        // The single active region must wrap the same raw region that was started, matched by id.
        assertEquals(raw.getId(), manager.getActiveRegions().get(0).getRawOfflineRegion().getId());
        assertEquals(unstarted - 1, manager.getUnstartedRegions().size());
        // One row in the Sugar table means the finished region was persisted exactly once.
        assertEquals(1, OfflineRegion.count(OfflineRegion.class));

        // The offline maps page's row of the downloaded map shows its name and date.
        OfflineMapItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.layout_offline_map_province_item, null, false, new ViewBindingComponent());
        row.setMapItem(new OfflineMapItem(finished.get(0)));
        row.executePendingBindings();
        // isShown is only true for a view attached to a window, so the row becomes the activity's
        // content before the visibility checks.
        activity.setContentView(row.getRoot());
        assertTrue(row.sizeText.isShown());
        // The row's sizeText is expected to show the raw region's title.
        assertEquals(raw.getTitle(), row.sizeText.getText().toString());
        assertTrue(row.dateText.isShown());
        assertTrue(row.dateText.getText().length() > 0);

        // After this call and an idle, the region must be gone from the manager and from Sugar.
        // The unstarted count must also be back to its starting value.
        manager.removeRegion(manager.getActiveRegions().get(0), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.hasActiveRegions());
        assertEquals(unstarted, manager.getUnstartedRegions().size());
        assertEquals(0, OfflineRegion.count(OfflineRegion.class));
        List<Integer> left = new ArrayList<>();
        // Asks the map library's OfflineManager directly. The callback adds the region count to
        // left, so a list holding a single 0 means the callback ran once and found nothing; an
        // empty list would mean it never ran.
        ir.galratix.map.offline.OfflineManager.getInstance(activity).listRegions(
                new ir.galratix.map.offline.OfflineManager.ListOfflineRegionsCallback() {
                    public void onList(ir.galratix.map.offline.OfflineRegion[] regions) { left.add(regions.length); }
                    public void onError(String error) { }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(0), left);
    }
}
