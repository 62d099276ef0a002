/*
 * Builds a NarratorVoiceAdapterBuilder from a VoiceManager, a SettingsStore, a VoiceDownloader and
 * an AnalyticsTracker. get() reads all four providers in that order and passes the values to
 * createChecked, which calls SettingsFactories.createSettingsDialog and rejects a null result. The
 * static create and createChecked methods let either the dependency graph or a caller holding
 * ready values reach the same construction.
 */
package ir.galnemex.daal.di.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.screens.dashboard.dialog.settings.NarratorVoiceAdapterBuilder;

public final class SettingsDialogFactory implements Factory<NarratorVoiceAdapterBuilder> {
    /**
     * Each field supplies the type in its Provider parameter: settingsProvider the VoiceManager,
     * locationProvider the SettingsStore and preferencesProvider the VoiceDownloader.
     */
    private final Provider<VoiceManager> settingsProvider;
    private final Provider<SettingsStore> locationProvider;
    private final Provider<VoiceDownloader> preferencesProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;

    @Override
    public NarratorVoiceAdapterBuilder get() {
        return provideSettingsDialog();
    }

    public SettingsDialogFactory(Provider<VoiceManager> settingsProvider,
                                 Provider<SettingsStore> locationProvider,
                                 Provider<VoiceDownloader> preferencesProvider,
                                 Provider<AnalyticsTracker> analyticsProvider) {
        this.settingsProvider = settingsProvider;
        this.locationProvider = locationProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public NarratorVoiceAdapterBuilder provideSettingsDialog() {
        // Providers are read left to right, so the VoiceManager is obtained first; if one provider
        // throws, the later ones are not asked and nothing is built.
        return createChecked(settingsProvider.get(), locationProvider.get(), preferencesProvider.get(), analyticsProvider.get());
    }

    public static SettingsDialogFactory create(Provider<VoiceManager> settingsProvider,
                                               Provider<SettingsStore> locationProvider,
                                               Provider<VoiceDownloader> preferencesProvider,
                                               Provider<AnalyticsTracker> analyticsProvider) {
        return new SettingsDialogFactory(settingsProvider, locationProvider, preferencesProvider, analyticsProvider);
    }

    /**
     * Position, not name, links these arguments to the builder's constructor; for example,
     * storeApi becomes its second argument.
     */
    public static NarratorVoiceAdapterBuilder createChecked(VoiceManager voiceApi, SettingsStore storeApi, VoiceDownloader downloader, AnalyticsTracker tracker) {
        return Preconditions.checkNotNull(SettingsFactories.createSettingsDialog(voiceApi, storeApi, downloader, tracker), "Cannot return null from a non-@Nullable @Provides method");
    }
}
