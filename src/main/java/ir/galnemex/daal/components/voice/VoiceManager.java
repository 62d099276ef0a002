package ir.galnemex.daal.components.voice;

import android.content.ContentResolver;
import android.content.Context;
import android.databinding.ObservableField;
import android.net.Uri;

import ir.galnemex.daal.components.directions.RouteIconResolver;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The narrator voices: the ones the configuration offers, with what has been downloaded of each,
 * the one selected in the settings, and where the clip of a guidance event is for that voice. The
 * two built-in voices play the app's own raw clips.
 */
public class VoiceManager {

    private static final String DEFAULT_MAN = "default_man";

    private final SettingsStore settings;
    private final ir.galnemex.daal.components.configuration.VoiceManager config;
    private final VoiceDownloader downloader;
    private final Context context;

    public VoiceManager(SettingsStore settings, ir.galnemex.daal.components.configuration.VoiceManager config,
                        VoiceDownloader downloader, Context context) {
        this.settings = settings;
        this.config = config;
        this.downloader = downloader;
        this.context = context;
    }

    public void refresh() {
        config.fetch();
    }

    /**
     * The offered voices, each carrying the version of it that was downloaded.
     */
    public List<VoiceDetail> getVoiceDetails() {
        List<VoiceDetail> voices = config.getVoices();
        List<VoiceDetail> stored = VoiceDetail.loadAll();
        for (VoiceDetail voice : voices) {
            for (VoiceDetail saved : stored) {
                if (voice.getKey().equals(saved.getKey())) {
                    voice.setDownloadedVersion(saved.getDownloadedVersion());
                }
            }
        }
        return voices;
    }

    public Map<String, String> getVoiceTitles() {
        Map<String, String> titles = new LinkedHashMap<>();
        for (VoiceDetail voice : config.getVoices()) {
            titles.put(voice.getKey(), voice.getTitle());
        }
        return titles;
    }

    public ObservableField<String> getSelectedVoice() {
        return settings.getNarratorObservable();
    }

    public boolean isDefaultVoice(String key) {
        return key != null && key.startsWith("default_");
    }

    /**
     * A downloaded voice's clip is the file named after the event in that voice's folder; a
     * built-in voice, or a clip the download lacks, plays the raw clip of the built-in voice.
     */
    public String getVoiceFilePath(String name) {
        String voice = getSelectedVoice().get();
        if (!isDefaultVoice(voice)) {
            File[] clips = VoiceDownloader.getVoiceDir(context, voice).listFiles();
            if (clips != null) {
                for (File clip : clips) {
                    String fileName = clip.getName();
                    int dot = fileName.lastIndexOf('.');
                    if ((dot < 0 ? fileName : fileName.substring(0, dot)).equals(name)) {
                        return Uri.fromFile(clip).toString();
                    }
                }
            }
        }
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/"
                + RouteIconResolver.getSound(DEFAULT_MAN.equals(voice), name);
    }
}
