/*
 * Dagger factory that builds a new FileUploadService per get() or create() call. It injects the
 * fetch service, the device keys and then the transfer interface, each drawn fresh from its
 * provider.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.DownloadService;
import ir.galnemex.daal.components.keys.DeviceKeys;
import javax.inject.Provider;

public final class FileUploadServiceFactory implements Factory {
    private final Provider<RemoteResourceService> remoteServiceProvider;

    private final Provider<DeviceKeys> settingsProvider;

    private final Provider<DownloadService> uploadApiProvider;

    @Override
    public Object get() {
        // Each get() builds a separate instance; nothing is cached here.
        return create();
    }

    public FileUploadServiceFactory(
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<DownloadService> uploadApiProvider) {
        this.remoteServiceProvider = remoteServiceProvider;
        this.settingsProvider = settingsProvider;
        this.uploadApiProvider = uploadApiProvider;
    }

    public FileUploadService create() {
        final FileUploadService instance = newInstance();
        ApiServiceInjector.setApiService(instance, remoteServiceProvider.get());
        // Has the side effect of handing these keys to ApiParams as well.
        ApiServiceInjector.setSettings(instance, settingsProvider.get());
        FileUploadServiceInjector.setUploadApi(instance, uploadApiProvider.get());
        return instance;
    }

    /**
     * Static wiring entry point that only stores the three providers; none is read until create().
     */
    public static FileUploadServiceFactory create(
            final Provider<RemoteResourceService> remoteServiceProvider,
            final Provider<DeviceKeys> settingsProvider,
            final Provider<DownloadService> uploadApiProvider) {
        return new FileUploadServiceFactory(remoteServiceProvider, settingsProvider, uploadApiProvider);
    }

    /**
     * Returns a bare instance whose fields stay null until create() injects them.
     */
    public static FileUploadService newInstance() {
        return new FileUploadService();
    }
}
