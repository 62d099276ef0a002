/*
 * Dagger Factory for SettingsStore. get() resolves a PreferencesHelper from its Provider at call
 * time and passes it through provideAppPreferences to AppPreferencesFactory, so each call returns
 * a separate SettingsStore over that helper.
 */
package ir.galnemex.daal.di.provider.preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.helper.PreferencesHelper;

public final class AppPreferencesProvider implements Factory<SettingsStore> {
    private final Provider<PreferencesHelper> deviceHelper;

    public AppPreferencesProvider(Provider<PreferencesHelper> deviceHelper) {
        this.deviceHelper = deviceHelper;
    }

    @Override
    public SettingsStore get() {
        return provideAppPreferences(deviceHelper.get());
    }

    public static AppPreferencesProvider create(Provider<PreferencesHelper> deviceHelper) {
        return new AppPreferencesProvider(deviceHelper);
    }

    /**
     * Callable with a ready PreferencesHelper and no Factory. A null from the factory method
     * raises a NullPointerException with the message below.
     */
    public static SettingsStore provideAppPreferences(PreferencesHelper deviceHelper) {
        return Preconditions.checkNotNull(AppPreferencesFactory.createAppPreferences(deviceHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
