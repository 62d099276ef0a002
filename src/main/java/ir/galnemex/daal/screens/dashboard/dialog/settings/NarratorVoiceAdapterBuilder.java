/*
 * Collects the tag, activity and dialog for one NarratorVoiceAdapter and passes them into a new
 * adapter, along with the four services given at construction. build checks these three values and
 * then clears them. Each build therefore needs setTag, setActivity and setDialog again, while the
 * services stay.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import android.app.Activity;
import android.app.Dialog;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;

import org.apache.commons.lang.NullArgumentException;

@SuppressWarnings("HardCodedStringLiteral")
public class NarratorVoiceAdapterBuilder {
    private VoiceManager voiceProvider;

    private SettingsStore settingsPreferences;

    private VoiceDownloader downloadManager;
    private String tag;
    private Activity activity;
    private Dialog dialog;
    private AnalyticsTracker analytics;

    public NarratorVoiceAdapterBuilder(VoiceManager voiceProvider, SettingsStore settingsPreferences,
                                       VoiceDownloader downloadManager, AnalyticsTracker analyticsTracker) {
        this.voiceProvider = voiceProvider;
        this.settingsPreferences = settingsPreferences;
        this.downloadManager = downloadManager;
        this.analytics = analyticsTracker;
    }

    public NarratorVoiceAdapterBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public NarratorVoiceAdapterBuilder setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public NarratorVoiceAdapterBuilder setDialog(Dialog dialog) {
        this.dialog = dialog;
        return this;
    }

    public NarratorVoiceAdapter build() {
        checkNotNull(tag, "tag");
        checkNotNull(activity, "activity");
        checkNotNull(dialog, "dialog");

        // Copied into locals because clearReferences nulls the fields before the adapter is
        // constructed.
        String tag = this.tag;
        Activity activity = this.activity;
        Dialog dialog = this.dialog;

        // Clearing keeps the builder from holding the activity and dialog after build returns.
        clearReferences();
        return new NarratorVoiceAdapter(tag, activity, dialog, voiceProvider, settingsPreferences, downloadManager, analytics);
    }

    private void checkNotNull(Object object, String name) {
        // A missing value throws NullArgumentException whose message begins with the given field
        // name.
        if (object == null) {
            throw new NullArgumentException(name + " cannot be null");
        }
    }

    private void clearReferences() {
        tag = null;
        dialog = null;
        activity = null;
    }
}
