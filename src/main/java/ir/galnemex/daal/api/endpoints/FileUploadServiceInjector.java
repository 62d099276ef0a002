/*
 * Writes the transfer interface into FileUploadService's protected field, which uploadFile reads.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.DownloadService;

public final class FileUploadServiceInjector {

    public static void setUploadApi(
            final FileUploadService instance,
            final DownloadService listener) {
        instance.uploadApi = listener;
    }

}
