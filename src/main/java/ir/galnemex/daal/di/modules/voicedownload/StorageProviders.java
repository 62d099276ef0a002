/*
 * Creates a new VoiceDownloader on each provideStorage call, passing the Context and
 * FileUploadService in that order.
 */
package ir.galnemex.daal.di.modules.voicedownload;

import android.content.Context;

import ir.galnemex.daal.api.endpoints.FileUploadService;
import ir.galnemex.daal.components.voice.VoiceDownloader;

public class StorageProviders {

    static VoiceDownloader provideStorage(Context contextProvider, FileUploadService serviceProvider) {
        return new VoiceDownloader(contextProvider, serviceProvider);
    }

}
