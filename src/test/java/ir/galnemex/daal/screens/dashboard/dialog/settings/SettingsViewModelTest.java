/*
 * Robolectric tests for the settings dialog. They check that SettingsViewModel sends each clicked
 * row to the right SettingsView callback, that an action on a switch row flips its stored setting,
 * that the volume stays at its default, and that SettingsAdapter reports row-count changes to its
 * observers. Each test builds a SettingsStore through store(), on the Robolectric application's
 * default shared preferences. The anonymous view records every callback as a short string in
 * calls, so one toString comparison checks both which callbacks ran and their order.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.AdvancedSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.BooleanSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.QuickSettingItem;
import ir.galratix.app.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsViewModelTest {

    /**
     * Holds one entry per view callback, in arrival order. Its toString gives the "[a, b]" form
     * the assertions compare against.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * The advanced callback records its value argument, while the map and quick callbacks record
     * their key. So an expected string such as "advanced sound_settings" names the value that
     * reached the view.
     */
    private final SettingsViewModel.SettingsView view = new SettingsViewModel.SettingsView() {
        @Override public void onRateRequested() { calls.add("rate"); }
        @Override public void onAboutRequested() { calls.add("about"); }
        @Override public void onOfflineMapDownloadRequested() { calls.add("offline"); }
        @Override public void onAdvancedRequested(int titleResId, String key, String value) { calls.add("advanced " + value); }
        @Override public void onMapSettingsRequested(int titleResId, Map<String, String> options, String key, String value) { calls.add("map " + key); }
        @Override public void onQuickSettingsRequested(int titleResId, int optionsResId, String key) { calls.add("quick " + key); }
    };

    /**
     * Stacks PreferencesStore, PreferencesHelper and SettingsStore on the default shared
     * preferences, so two stores made within one test share the same stored values.
     */
    private static SettingsStore store() {
        Context context = RuntimeEnvironment.getApplication();
        return new SettingsStore(new PreferencesHelper(
                new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context)));
    }

    @Test
    public void rowClicksReachTheSettingsScreenByKind() {
        SettingsStore store = store();
        SettingsViewModel viewModel = new SettingsViewModel(store);
        // The view is added before any click, so every routed callback lands in calls.
        viewModel.addView(view);

        // Three advanced rows differ only in key and resources, so the routing is chosen by key.
        // "about" and "download_offline_map" get dedicated callbacks, and "sound_settings" falls
        // through to the advanced callback. The quick row takes its current value from the store.
        viewModel.onSettingClicked(new AdvancedSettingItem("about", R.string.about, R.drawable.list_icon_about));
        viewModel.onSettingClicked(new AdvancedSettingItem("download_offline_map", R.string.map_download_offline, 0));
        viewModel.onSettingClicked(new AdvancedSettingItem("sound_settings", R.string.sound, 0));
        viewModel.onSettingClicked(new QuickSettingItem(R.string.display, "display_setting", store.getSetting("display_setting"), R.array.display_items));

        assertEquals("[about, offline, advanced sound_settings, quick display_setting]", calls.toString());
    }

    @Test
    public void switchRowTogglesItsStoredSettingAndFollowsIt() {
        SettingsStore store = store();
        BooleanSettingItem autoZoom = new BooleanSettingItem(R.string.auto_zoom, "auto_zoom_setting", store);
        // The starting value is read first, so the test holds whatever default the fresh
        // preferences give.
        boolean before = autoZoom.getChecked().get();

        new SettingsViewModel(store).onSettingAction(autoZoom);

        // The setting is stored as an int: any nonzero value counts as on. The item's own
        // observable must agree with the store after the toggle.
        assertEquals(!before, store.getSetting("auto_zoom_setting").get() != 0);
        assertEquals(!before, autoZoom.getChecked().get());
    }

    @Test
    public void onAFreshInstallTheVolumeRowLeavesTheVoiceAtItsDefaultVolume() {
        SettingsStore store = store();
        // The sound page's volume row reads the setting as SettingsItemFactory does.
        store.getSetting("app_volume_setting");

        // On fresh preferences, the read above must not disturb the volume, so getAppVolume still
        // reports 5.
        assertEquals(5, store.getAppVolume());
    }

    @Test
    public void theAdapterTellsItsListWhenAPageBringsMoreOrFewerRows() {
        // The observer keeps a running row count. onChanged resets it to the adapter's count, and
        // range inserts and removals add or subtract. So the totals come out right whichever kind
        // of notification setItems sends.
        SettingsAdapter adapter = new SettingsAdapter(new SettingsViewModel(store()));
        int[] rowsSeen = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { rowsSeen[0] = adapter.getItemCount(); }
            @Override public void onItemRangeInserted(int start, int count) { rowsSeen[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { rowsSeen[0] -= count; }
        });

        // Going from 0 to 2 rows and then from 2 to 1 covers both a grow and a shrink. A setItems
        // that sent no notification would leave the count at 0.
        adapter.setItems(Arrays.asList(new HeaderSettingItem(R.string.sound), new HeaderSettingItem(R.string.display)));
        assertEquals(2, rowsSeen[0]);
        adapter.setItems(Collections.singletonList(new HeaderSettingItem(R.string.sound)));
        assertEquals(1, rowsSeen[0]);
    }
}
