/*
 * Dagger factory that builds a NavigationCameraController from four Providers. get and provide
 * each pull one value from every provider and construct a new controller, so repeated calls give
 * distinct controllers. create wraps the providers into a factory, and newInstance builds a
 * controller directly from ready values.
 */
package ir.galnemex.daal.components.map;

import dagger.internal.Factory;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.models.location.history.LastLocation;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so get returns Object and provide is the typed variant.
 */
public final class NavigationCameraControllerFactory implements Factory {
    private final Provider<SettingsStore> navigationSettingsProvider;
    private final Provider<LastLocation> lastLocationProvider;
    private final Provider<CalendarProvider> clockProvider;
    private final Provider<PowerSaveController> configurationProvider;

    public NavigationCameraControllerFactory(Provider<SettingsStore> navigationSettingsProvider,
                                             Provider<LastLocation> lastLocationProvider, Provider<CalendarProvider> clockProvider, Provider<PowerSaveController> configurationProvider) {
        this.navigationSettingsProvider = navigationSettingsProvider;
        this.lastLocationProvider = lastLocationProvider;
        this.clockProvider = clockProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    /**
     * The providers are read in constructor-parameter order: settings, last location, clock, then
     * the power-save controller.
     */
    public NavigationCameraController provide() {
        return newInstance(navigationSettingsProvider.get(), lastLocationProvider.get(), clockProvider
                .get(), configurationProvider.get());
    }

    public static NavigationCameraControllerFactory create(
            Provider<SettingsStore> navigationSettingsProvider,
            Provider<LastLocation> lastLocationProvider, Provider<CalendarProvider> clockProvider,
            Provider<PowerSaveController> configurationProvider) {
        return new NavigationCameraControllerFactory(navigationSettingsProvider, lastLocationProvider, clockProvider, configurationProvider);
    }

    /**
     * Lets callers build a controller without providers; provide delegates here.
     */
    public static NavigationCameraController newInstance(SettingsStore navigationSettings, LastLocation lastLocation,
                                                         CalendarProvider clock, PowerSaveController configuration) {
        return new NavigationCameraController(navigationSettings, lastLocation, clock, configuration);
    }
}
