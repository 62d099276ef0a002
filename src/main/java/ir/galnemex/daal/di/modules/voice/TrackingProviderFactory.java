/*
 * Builds components.voice.VoiceManager objects from a SettingsStore, a configuration-package
 * VoiceManager, a VoiceDownloader and an Android Context. Two different classes named VoiceManager
 * meet here. The imported one is the product, while the fully qualified one is an input supplied
 * by its own binding; ApiClientProviderFactory in this document produces that type. Each provide
 * call resolves the four Providers and passes them through provideInstance to
 * TrackingProviders.provideTracker, rejecting a null result.
 */
package ir.galnemex.daal.di.modules.voice;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;

public final class TrackingProviderFactory implements Factory {
    private final Provider<SettingsStore> repositoryProvider;

    /**
     * This type is fully qualified because the simple name VoiceManager already refers to the
     * imported voice-package class. The two are distinct types and cannot stand in for each other.
     */
    private final Provider<ir.galnemex.daal.components.configuration.VoiceManager> fieldProvider;

    private final Provider<VoiceDownloader> storageProvider;

    private final Provider<Context> contextProvider;

    public TrackingProviderFactory(Provider<SettingsStore> repositoryProvider,
            Provider<ir.galnemex.daal.components.configuration.VoiceManager> fieldProvider,
            Provider<VoiceDownloader> storageProvider,
            Provider<Context> contextProvider) {
        this.repositoryProvider = repositoryProvider;
        this.fieldProvider = fieldProvider;
        this.storageProvider = storageProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public VoiceManager provide() {
        // Resolution order is SettingsStore, the configuration VoiceManager, VoiceDownloader, then Context. If
        // an earlier Provider throws, the later ones are never asked.
        return provideInstance(
                repositoryProvider.get(), fieldProvider.get(), storageProvider.get(), contextProvider.get());
    }

    public static TrackingProviderFactory create(
            Provider<SettingsStore> repositoryProvider,
            Provider<ir.galnemex.daal.components.configuration.VoiceManager> fieldProvider,
            Provider<VoiceDownloader> storageProvider,
            Provider<Context> contextProvider) {
        return new TrackingProviderFactory(
                repositoryProvider, fieldProvider, storageProvider, contextProvider);
    }

    public static VoiceManager provideInstance(
            SettingsStore repositoryProvider,
            ir.galnemex.daal.components.configuration.VoiceManager fieldProvider,
            VoiceDownloader storageProvider,
            Context contextProvider) {
        // checkNotNull throws NullPointerException with this message if provideTracker returns
        // null; otherwise its result is returned as is.
        return Preconditions.checkNotNull(TrackingProviders.provideTracker(
                repositoryProvider, fieldProvider, storageProvider, contextProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
