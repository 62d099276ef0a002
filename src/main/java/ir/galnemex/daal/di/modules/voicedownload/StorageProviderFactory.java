/*
 * Supplies VoiceDownloader objects built from an Android Context and a FileUploadService. provide
 * resolves the Context first, then the service. provideInstance forwards both to
 * StorageProviders.provideStorage and rejects a null result. This VoiceDownloader is the type
 * TrackingProviderFactory asks for through storageProvider.
 */
package ir.galnemex.daal.di.modules.voicedownload;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.endpoints.FileUploadService;
import ir.galnemex.daal.components.voice.VoiceDownloader;

/**
 * Factory is implemented raw, so get returns Object and provide returns the typed VoiceDownloader.
 */
public final class StorageProviderFactory implements Factory {
    private final Provider<Context> contextProvider;

    private final Provider<FileUploadService> serviceProvider;

    public StorageProviderFactory(Provider<Context> contextProvider,
            Provider<FileUploadService> serviceProvider) {
        this.contextProvider = contextProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public VoiceDownloader provide() {
        return provideInstance(contextProvider.get(), serviceProvider.get());
    }

    public static StorageProviderFactory create(
            Provider<Context> contextProvider, Provider<FileUploadService> serviceProvider) {
        return new StorageProviderFactory(contextProvider, serviceProvider);
    }

    public static VoiceDownloader provideInstance(
            Context contextProvider, FileUploadService serviceProvider) {
        return Preconditions.checkNotNull(StorageProviders.provideStorage(contextProvider, serviceProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
