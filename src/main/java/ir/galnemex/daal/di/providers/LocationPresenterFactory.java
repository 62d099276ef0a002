/*
 * Assembles a NavigationCameraController from a SettingsStore, a LastLocation, a CalendarProvider
 * and a PowerSaveController, each taken from its own provider when get() runs. The values go
 * through createChecked into ProviderFactories.createLocationPresenter, which passes them by
 * position to the controller's constructor. The result is null-checked before it is returned.
 */
package ir.galnemex.daal.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.battery.PowerSaveController;
import ir.galnemex.daal.components.time.CalendarProvider;
import ir.galnemex.daal.components.map.NavigationCameraController;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.models.location.history.LastLocation;

public final class LocationPresenterFactory implements Factory<NavigationCameraController> {
    /**
     * Each field supplies the type in its Provider parameter: sourceProvider yields the
     * SettingsStore, filterProvider the CalendarProvider and trackerProvider the
     * PowerSaveController.
     */
    private final Provider<SettingsStore> sourceProvider;
    private final Provider<LastLocation> locationProvider;
    private final Provider<CalendarProvider> filterProvider;
    private final Provider<PowerSaveController> trackerProvider;

    @Override
    public NavigationCameraController get() {
        return provideLocationPresenter();
    }

    public LocationPresenterFactory(Provider<SettingsStore> sourceProvider,
                                    Provider<LastLocation> locationProvider,
                                    Provider<CalendarProvider> filterProvider,
                                    Provider<PowerSaveController> trackerProvider) {
        this.sourceProvider = sourceProvider;
        this.locationProvider = locationProvider;
        this.filterProvider = filterProvider;
        this.trackerProvider = trackerProvider;
    }

    public NavigationCameraController provideLocationPresenter() {
        // The argument order SettingsStore, LastLocation, CalendarProvider, PowerSaveController
        // matches createChecked and is kept all the way to the constructor.
        return createChecked(sourceProvider.get(), locationProvider.get(), filterProvider.get(), trackerProvider.get());
    }

    public static LocationPresenterFactory create(Provider<SettingsStore> sourceProvider,
                                                  Provider<LastLocation> locationProvider,
                                                  Provider<CalendarProvider> filterProvider,
                                                  Provider<PowerSaveController> trackerProvider) {
        return new LocationPresenterFactory(sourceProvider, locationProvider, filterProvider, trackerProvider);
    }

    /**
     * Only position and type link these parameters to the fields; for example, the SettingsStore
     * arrives as apiService.
     */
    public static NavigationCameraController createChecked(SettingsStore apiService, LastLocation lastLocBound, CalendarProvider filterManger, PowerSaveController powerSaveTracker) {
        return Preconditions.checkNotNull(ProviderFactories.createLocationPresenter(apiService, lastLocBound, filterManger, powerSaveTracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
