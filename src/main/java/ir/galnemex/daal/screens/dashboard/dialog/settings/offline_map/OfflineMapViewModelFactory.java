/*
 * Dagger factory that builds a new OfflineMapViewModel on each get call. It draws fresh
 * dependencies from its two providers. Each new instance builds its own settings list.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.offline_map;

import dagger.internal.Factory;

import ir.galnemex.daal.components.offline.OfflineRegionManager;
import ir.galnemex.daal.components.settings.SettingsStore;

import javax.inject.Provider;

public final class OfflineMapViewModelFactory implements Factory<OfflineMapViewModel> {
    /**
     * Read on every get call, so scoping depends on how the provider is bound.
     */
    private final Provider<SettingsStore> settingsStoreProvider;

    private final Provider<OfflineRegionManager> mapDownloaderProvider;

    public OfflineMapViewModelFactory(Provider<SettingsStore> settingsStoreProvider, Provider<OfflineRegionManager> mapDownloaderProvider) {
        this.settingsStoreProvider = settingsStoreProvider;
        this.mapDownloaderProvider = mapDownloaderProvider;
    }

    @Override
    public OfflineMapViewModel get() {
        return newViewModel(settingsStoreProvider.get(), mapDownloaderProvider.get());
    }

    public static OfflineMapViewModelFactory create(Provider<SettingsStore> settingsStoreProvider, Provider<OfflineRegionManager> mapDownloaderProvider) {
        return new OfflineMapViewModelFactory(settingsStoreProvider, mapDownloaderProvider);
    }

    /**
     * Constructs directly without providers; the constructor immediately queries the region
     * manager to build the settings items.
     */
    public static OfflineMapViewModel newViewModel(SettingsStore settingsStore, OfflineRegionManager mapDownloader) {
        return new OfflineMapViewModel(settingsStore, mapDownloader);
    }
}
