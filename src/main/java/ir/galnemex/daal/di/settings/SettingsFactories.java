/*
 * Constructs a NarratorVoiceAdapterBuilder with new from four ready dependencies, passed in the
 * same order. SettingsDialogFactory calls it and adds the null check.
 */
package ir.galnemex.daal.di.settings;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.screens.dashboard.dialog.settings.NarratorVoiceAdapterBuilder;

public class SettingsFactories {

    static NarratorVoiceAdapterBuilder createSettingsDialog(VoiceManager settingsApi, SettingsStore sharedApi, VoiceDownloader downloader, AnalyticsTracker tracker) {
        return new NarratorVoiceAdapterBuilder(settingsApi, sharedApi, downloader, tracker);
    }

}
