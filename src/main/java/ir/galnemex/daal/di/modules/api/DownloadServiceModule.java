/*
 * Creates a DownloadService proxy from the given Retrofit; each call returns a new proxy object.
 */
package ir.galnemex.daal.di.modules.api;

import ir.galnemex.daal.api.service.DownloadService;
import retrofit2.Retrofit;

public class DownloadServiceModule {

    static DownloadService createService(
            Retrofit retrofit
    ) {
        return retrofit.create(DownloadService.class);
    }
}
