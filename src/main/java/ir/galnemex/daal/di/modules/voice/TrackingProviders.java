package ir.galnemex.daal.di.modules.voice;

import android.content.Context;

import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;

public class TrackingProviders {
    /**
     * Each call creates a new VoiceManager. The configuration VoiceManager and VoiceDownloader passed in
     * are whatever their own bindings supply.
     */
    static VoiceManager provideTracker(
            SettingsStore repositoryProvider,
            ir.galnemex.daal.components.configuration.VoiceManager fieldProvider,
            VoiceDownloader storageProvider,
            Context contextProvider) {
        return new VoiceManager(repositoryProvider, fieldProvider, storageProvider, contextProvider);
    }

}
