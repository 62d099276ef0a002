/*
 * Sets the fragment's two dependency fields directly. viewModelFactory must be in place before
 * onCreate, because createViewModel reads it there.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class OfflineMapSettingsInjector {
    public static void injectSettingsStore(OfflineMapSettingsFragment instance, SettingsStore settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void injectHelper(OfflineMapSettingsFragment instance, ViewModelFactory helper) {
        instance.viewModelFactory = helper;
    }
}
