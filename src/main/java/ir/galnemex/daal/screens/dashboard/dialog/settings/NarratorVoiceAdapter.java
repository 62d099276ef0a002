/*
 * Shows narrator voices as radio rows in a list view and reacts to taps and voice downloads. Each
 * download callback updates a progress map and then rebuilds or redraws the rows. A tap either
 * starts a download for a voice that needs one or selects the voice. Selecting updates the radio
 * icons and logs an analytics event, and 200 ms later it stores the narrator key and dismisses the
 * dialog. The downloader keeps the listener until stopListening is called.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.settings.SettingsStore;
import ir.galnemex.daal.components.views.dialog.DialogHelper;
import ir.galnemex.daal.components.voice.VoiceDownloader;
import ir.galnemex.daal.components.voice.VoiceManager;
import ir.galnemex.daal.databinding.SettingsBinding2;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NarratorVoiceAdapter extends BaseAdapter {
    private VoiceManager voiceProvider;

    private SettingsStore settingsPreferences;

    private VoiceDownloader downloadManager;

    /**
     * Parallel to voices by index: onItemClick maps a row position straight into voices, so both
     * lists must keep the same order and length.
     */
    private List<RadioSettingItem> items = new ArrayList<>();
    private List<VoiceDetail> voices;
    private Activity activity;
    private Dialog dialog;
    /**
     * No entry means no download activity, 0 or more is the last reported progress, and -1 marks a
     * failure; lookups rely on VoiceDetail's equals and hashCode.
     */
    private Map<VoiceDetail, Integer> downloadProgress = new HashMap<>();

    private String tag;
    private AnalyticsTracker analytics;

    NarratorVoiceAdapter(String tag, Activity activity, Dialog dialog, VoiceManager voiceProvider,
                         SettingsStore settingsPreferences, VoiceDownloader downloadManager, AnalyticsTracker analyticsTracker) {
        this.tag = tag;
        this.activity = activity;
        this.dialog = dialog;
        this.voiceProvider = voiceProvider;
        this.settingsPreferences = settingsPreferences;
        this.downloadManager = downloadManager;
        this.analytics = analyticsTracker;
        voices = voiceProvider.getVoiceDetails();
        rebuildItems();

        downloadManager.addListener(downloadListener);
    }

    private final VoiceDownloader.VoiceDownloadListener downloadListener = new VoiceDownloader.VoiceDownloadListener() {
        @Override
        public void onDownloadStarted(VoiceDetail voiceDetail) {
            downloadProgress.put(voiceDetail, 0);
            refresh();
        }

        @Override
        public void onDownloadFailed(VoiceDetail voiceDetail) {
            downloadProgress.put(voiceDetail, -1);
            refresh();
        }

        @Override
        public void onDownloadComplete(VoiceDetail voiceDetail) {
            // Completion drops the progress entry and selects the voice, which changes the radio
            // icons in place, so the rows are only redrawn, not rebuilt.
            downloadProgress.remove(voiceDetail);
            selectVoice(voiceDetail);
            notifyDataSetChanged();
        }

        @Override
        public void onDownloadProgress(VoiceDetail voiceDetail, float v) {
            // The float progress is truncated, so 42.7 is stored and shown as 42.
            downloadProgress.put(voiceDetail, (int) v);
            refresh();
        }
    };

    private void refresh() {
        // rebuildItems only appends, so without clearing first each refresh would duplicate every
        // row.
        items.clear();
        rebuildItems();
        notifyDataSetChanged();
    }

    private void rebuildItems() {
        String selectedVoice = voiceProvider.getSelectedVoice().get();
        for (VoiceDetail voice : voices) {
            items.add(
                    new RadioSettingItem(voice.getTitle(), getStatusText(voice), voice.getKey(),
                            org.apache.commons.lang.StringUtils.equals(selectedVoice, voice.getKey()))
            );
        }
    }

    void stopListening() {
        downloadManager.removeListener(downloadListener);
    }

    /**
     * Progress overrides the download label: progress 35 puts "35" into the downloading text, -1
     * shows failure, and with neither condition the status is null.
     */
    private String getStatusText(VoiceDetail voiceDetail) {
        String status = null;
        if (isDownloadable(voiceDetail)) {
            status = activity.getResources().getString(R.string.download);
        }
        if (downloadProgress.containsKey(voiceDetail)) {
            int progress = downloadProgress.get(voiceDetail);
            // A negative progress marks a failed download
            if (progress < 0) {

                status = activity.getResources().getString(R.string.download_failed);
            } else {
                status = activity.getResources().getString(R.string.downloading_in_progress, String.valueOf(progress));
            }
        }
        return status;
    }

    private boolean isDownloadable(VoiceDetail voiceDetail) {
        // A default voice is never downloadable; otherwise a voice is downloadable when its
        // version is newer than the downloaded one, e.g. version 3 over downloaded version 2.
        return !voiceProvider.isDefaultVoice(voiceDetail.getKey()) && voiceDetail.getVersion() > voiceDetail.getDownloadedVersion();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SettingsBinding2 binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.narrator_setting_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        }
        binding = (SettingsBinding2) convertView.getTag();
        binding.setSettingsItem(items.get(position));

        // Set on every bind because a recycled view still carries the click listener of the row it
        // showed before.
        convertView.setOnClickListener((view) -> onItemClick(position, view));
        return convertView;
    }

    private void onItemClick(int position, View view) {
        VoiceDetail voiceDetail = voices.get(position);

        // A tap never selects a downloadable voice. It starts a download unless one is running,
        // and a failed entry (-1) counts as not running, so tapping retries.
        if (isDownloadable(voiceDetail)) {
            if (!isDownloading(voiceDetail)) {
                downloadManager.download(voiceDetail);
            }
            return;
        }

        selectVoice(voiceDetail);
    }

    private void selectVoice(VoiceDetail voiceDetail) {
        for (RadioSettingItem item : items) {
            boolean isSelected = org.apache.commons.lang.StringUtils.equals(voiceDetail.getKey(), item.getKey());
            item.setSelected(isSelected);
        }

        analytics.logFirebaseEventWithString(tag, "narrator_value", voiceDetail.getKey());

        // Storing the narrator and dismissing run 200 ms later on a Handler bound to the calling
        // thread's Looper, after the new radio icon has been set.
        new Handler().postDelayed(() -> dismissDialog(voiceDetail), 200);
    }

    private void dismissDialog(VoiceDetail voiceDetail) {
        settingsPreferences.setNarrator(voiceDetail.getKey());
        DialogHelper.dismissDialog(dialog);
    }

    private boolean isDownloading(VoiceDetail voiceDetail) {
        return downloadProgress.containsKey(voiceDetail) && downloadProgress.get(voiceDetail) >= 0;
    }


}
