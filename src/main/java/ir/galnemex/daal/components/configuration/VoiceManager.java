/*
 * Keeps the list of voice choices, starting with two built-in entries and replacing it with a
 * non-empty server list when fetch succeeds. An optional listener is told after each replacement.
 * Failures and empty replies keep the current list.
 */
package ir.galnemex.daal.components.configuration;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;

import java.util.ArrayList;
import java.util.List;

public class VoiceManager {

    private ConfigurationApiService api;

    private List<VoiceDetail> voices;
    private VoiceListener listener;
    private boolean loading;

    public VoiceManager(ConfigurationApiService api) {
        loading = false;

        this.api = api;
        loadDefaults();
    }

    public void setListener(VoiceListener listener) {
        this.listener = listener;
    }

    private VoiceDetail createMaleVoice() {
        return new VoiceDetail("default_man", "مرد", 1, null, null);
    }

    /**
     * Static, unlike createMaleVoice, so it can be called without a manager instance. Each call
     * returns a new object.
     */
    public static VoiceDetail createFemaleVoice() {
        return new VoiceDetail("default_woman", "زن", 1, null, null);
    }

    public List<VoiceDetail> getVoices() {
        return voices;
    }

    public synchronized void fetch() {
        // Calls that arrive while a request runs are ignored. onVoicesFetched resets the flag on
        // both outcomes.
        if (loading)
            return;
        loading = true;
        api.getVoices(new ConfigurationApiService.Callback<List<VoiceDetail>>() {
            @Override
            public void onSuccess(List<VoiceDetail> result) {
                onVoicesFetched(result);
            }

            @Override
            public void onError(int errorCode) {
                onVoicesFetched(null);
            }
        });
    }

    private synchronized void onVoicesFetched(List<VoiceDetail> newVoices) {
        loading = false;
        if (newVoices == null || newVoices.isEmpty()) {
            return;
        }
        // getVoices returns this reference, so lists handed out earlier still hold the old voices
        // after a replacement.
        voices = newVoices;
        if (listener != null) {
            listener.onConfigurationChanged();
        }
    }

    private void loadDefaults() {
        voices = new ArrayList<>();
        // The female entry is added first, so the default order is woman, then man.
        voices.add(createFemaleVoice());
        voices.add(createMaleVoice());
    }

    public interface VoiceListener {

        void onConfigurationChanged();

    }
}
