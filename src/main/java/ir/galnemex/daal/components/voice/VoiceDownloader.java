/*
 * Fetches a narrator voice's zip of clips and unpacks it into that voice's folder. download
 * creates the folder, tells listeners it has started, and passes the voice's address and a local
 * zip path to fileService. On success the zip is unpacked, the downloaded version is stored, and
 * listeners hear of completion; a failed unpack or a transfer error reports failure instead, and
 * the zip is deleted in every callback outcome. Listeners are changed under the object's lock and
 * copied before each notification.
 */
package ir.galnemex.daal.components.voice;

import android.content.Context;

import com.github.samizerouta.retrofit2.adapter.download.Download;

import ir.galnemex.daal.api.endpoints.FileUploadService;
import ir.galnemex.daal.models.configuration.voice.VoiceDetail;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Downloads a narrator voice: the voice's zip of clips is fetched from its voicesFileAddress,
 * unpacked into the voice's own folder and its version stored as downloaded.
 */
public class VoiceDownloader {

    private final Context context;
    private final FileUploadService fileService;
    /**
     * Guarded by this object's lock; every read goes through copyListeners.
     */
    private final List<VoiceDownloadListener> listeners = new ArrayList<>();

    public VoiceDownloader(Context context, FileUploadService fileService) {
        this.context = context;
        this.fileService = fileService;
    }

    public synchronized void addListener(VoiceDownloadListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(VoiceDownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * A key "x" gives filesDir/voices/x; VoiceManager.getVoiceFilePath searches this same path for
     * clips, so both depend on this layout.
     */
    static File getVoiceDir(Context context, String voiceKey) {
        return new File(new File(context.getFilesDir(), "voices"), voiceKey);
    }

    public void download(final VoiceDetail voice) {
        final File dir = getVoiceDir(context, voice.getKey());
        dir.mkdirs();
        // The zip lies beside the voice folder rather than inside it, so it never mixes with the
        // unpacked clips.
        final File archive = new File(dir.getParentFile(), voice.getKey() + ".zip");
        for (VoiceDownloadListener listener : copyListeners()) listener.onDownloadStarted(voice);
        fileService.uploadFile(voice.getVoicesFileAddress(), archive.getPath(), new FileUploadService.UploadCallback() {
            @Override
            public void onSuccess(Download call) {
                try {
                    unzip(archive, dir);
                    storeDownloaded(voice);
                    for (VoiceDownloadListener listener : copyListeners()) listener.onDownloadComplete(voice);
                } catch (IOException e) {
                    for (VoiceDownloadListener listener : copyListeners()) listener.onDownloadFailed(voice);
                } finally {
                    // Runs after both a good and a failed unpack, so no zip is left behind.
                    archive.delete();
                }
            }

            @Override
            public void onError(Download call, int errorCode) {
                archive.delete();
                for (VoiceDownloadListener listener : copyListeners()) listener.onDownloadFailed(voice);
            }

            @Override
            public void onProgress(Download call, int progressPercentage) {
                // The integer percentage widens to the listener's float parameter.
                for (VoiceDownloadListener listener : copyListeners()) listener.onDownloadProgress(voice, progressPercentage);
            }
        });
    }

    /**
     * Notifying from a copy lets a listener add or remove listeners during a callback without
     * breaking the loop.
     */
    private synchronized List<VoiceDownloadListener> copyListeners() {
        return new ArrayList<>(listeners);
    }

    /**
     * Updates and syncs the first stored voice with the same key and returns; with no match, saves
     * this voice as a new record.
     */
    private static void storeDownloaded(VoiceDetail voice) {
        voice.setDownloadedVersion(voice.getVersion());
        for (VoiceDetail stored : VoiceDetail.loadAll()) {
            if (voice.getKey().equals(stored.getKey())) {
                stored.setDownloadedVersion(voice.getVersion());
                stored.sync(voice);
                return;
            }
        }
        voice.save();
    }

    private static void unzip(File archive, File dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(archive))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) continue;
                // Only the last name part is kept, so folders in the zip are flattened. Two
                // entries with the same file name write to the same file, and the later one wins.
                File out = new File(dir, new File(entry.getName()).getName());
                try (OutputStream stream = new FileOutputStream(out)) {
                    int read;
                    while ((read = zip.read(buffer)) > 0) stream.write(buffer, 0, read);
                }
            }
        }
    }

    public interface VoiceDownloadListener {
        void onDownloadStarted(VoiceDetail voiceDetail);

        void onDownloadFailed(VoiceDetail voiceDetail);

        void onDownloadComplete(VoiceDetail voiceDetail);

        void onDownloadProgress(VoiceDetail voiceDetail, float progress);
    }
}
