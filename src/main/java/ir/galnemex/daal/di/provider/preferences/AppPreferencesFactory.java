/*
 * Wraps a PreferencesHelper in a new SettingsStore for AppPreferencesProvider; callers outside
 * this package cannot reach it.
 */
package ir.galnemex.daal.di.provider.preferences;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.helper.PreferencesHelper;

public class AppPreferencesFactory {

    static SettingsStore createAppPreferences(PreferencesHelper deviceHelper) {
        return new SettingsStore(deviceHelper);
    }
}
