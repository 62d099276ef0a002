/*
 * Builds QuickSettingsViewModel on a real SettingsStore, real battery monitors, RouteState and
 * ItemCountWatcher, and passes null as the last constructor argument. setUp runs before each test,
 * so each one starts from fresh, unselected preferences. The tests then check when
 * onMapStyleSelected writes through to the store.
 */
package ir.galnemex.daal.screens.dashboard.layouts.quick_setting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ir.galnemex.daal.components.battery.BatteryMonitor;
import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.battery.PowerSaveModeMonitor;
import ir.galnemex.daal.components.directions.RouteState;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.state.BooleanStateHolder;
import ir.galnemex.daal.components.watcher.ItemCountWatcher;
import ir.galnemex.daal.helper.PreferencesHelper;

/**
 * The quick settings panel picks the map style, and the choice is stored as the map style
 * setting; while battery saving holds the map style at 1, a choice is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickSettingsViewModelTest {

    /**
     * The same store is passed to the view model, so the assertions read what the view model
     * wrote.
     */
    private SettingsStore settings;
    private QuickSettingsViewModel viewModel;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        settings = new SettingsStore(new PreferencesHelper(
                new PreferencesStore(PreferenceManager.getDefaultSharedPreferences(context), context)));
        BatteryMonitor battery = new BatteryMonitor(context);
        RouteState routeState = new RouteState();
        // Power saving is built from a BatteryMonitor and a PowerSaveModeMonitor sharing the same
        // battery. The ItemCountWatcher watches the same RouteState that the view model gets.
        viewModel = new QuickSettingsViewModel(routeState,
                new PowerSaveController(battery, new PowerSaveModeMonitor(context, battery)),
                settings, new ItemCountWatcher(routeState, new BooleanStateHolder()), null);
    }

    @Test
    public void choosingAMapStyleStoresIt() {
        // Selecting style 2 with nothing holding the style should update both the stored setting
        // and ecoMode to 2.
        viewModel.onMapStyleSelected(2);

        assertEquals(2, settings.getMapStyleSetting().get());
        assertEquals(2, viewModel.ecoMode.get());
    }

    @Test
    public void aChoiceIsIgnoredWhileBatterySavingHoldsTheStyle() {
        // Setting mapStyle to 1 before the choice puts the view model in the held state. The
        // stored style then stays at the fresh default of 0, not 2.
        viewModel.mapStyle.set(1);

        viewModel.onMapStyleSelected(2);

        assertEquals(0, settings.getMapStyleSetting().get());
    }
}
