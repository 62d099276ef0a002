/*
 * Dagger Factory that produces the offline-package OfflineRegionManager. get() resolves the
 * configuration-package manager, a Context and a SettingsStore from three Providers and passes
 * them through provideSessionManager to SessionFactory. The configuration manager it consumes is
 * the same type that ApiClientProvider yields.
 */
package ir.galnemex.daal.di.provider.session;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.configuration.OfflineRegionManager;
import ir.galnemex.daal.components.settings.SettingsStore;

public final class SessionProvider implements Factory<ir.galnemex.daal.components.offline.OfflineRegionManager> {
    /**
     * Holds the imported configuration-package OfflineRegionManager, not the offline-package type
     * this Factory returns; the two share a simple name.
     */
    private final Provider<OfflineRegionManager> apiClient;

    private final Provider<Context> context;

    private final Provider<SettingsStore> preferences;

    public SessionProvider(Provider<OfflineRegionManager> apiClient, Provider<Context> context, Provider<SettingsStore> preferences) {
        this.apiClient = apiClient;
        this.context = context;
        this.preferences = preferences;
    }

    @Override
    public ir.galnemex.daal.components.offline.OfflineRegionManager get() {
        return provideSessionManager(apiClient.get(), context.get(), preferences.get());
    }

    public static SessionProvider create(Provider<OfflineRegionManager> apiClient, Provider<Context> context, Provider<SettingsStore> preferences) {
        return new SessionProvider(apiClient, context, preferences);
    }

    /**
     * Static builder usable with ready values. A null from SessionFactory is turned into a
     * NullPointerException with the message below.
     */
    public static ir.galnemex.daal.components.offline.OfflineRegionManager provideSessionManager(OfflineRegionManager apiClient, Context context, SettingsStore preferences) {
        return Preconditions.checkNotNull(SessionFactory.createSessionManager(apiClient, context, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
