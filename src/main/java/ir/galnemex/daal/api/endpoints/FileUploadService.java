/*
 * Starts a transfer for a URL bound to a local file and reports percent progress while it runs.
 * When it finishes, it reports success or code 5 through an UploadCallback. The request comes from
 * uploadApi, which FileUploadServiceInjector sets after construction.
 */
package ir.galnemex.daal.api.endpoints;

import java.io.File;

import ir.galnemex.daal.api.service.DownloadService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import ir.galnemex.daal.api.endpoints.Callback;
import retrofit2.Response;

public class FileUploadService extends BaseApiService {
    protected DownloadService uploadApi;

    /**
     * Uploads the file at path to url; the returned Download is the same request object that the
     * callback later receives.
     */
    public com.github.samizerouta.retrofit2.adapter.download.Download uploadFile(final String url, final String path, final UploadCallback callback) {
        File file = new File(path);
        // The chain builds the request from the URL, attaches the progress hook and binds it to
        // the file before it is enqueued below.
        com.github.samizerouta.retrofit2.adapter.download.Download upload = uploadApi.downloadFile(url)
                .progress((request1, chunkLength, transferred, total) -> notifyProgress(callback, request1, chunkLength, transferred, total))
                .to(file);
        upload.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The Call handed to the callback is cast back to Download, so UploadCallback gets the
                // same type that uploadFile returned.
                com.github.samizerouta.retrofit2.adapter.download.Download request = (com.github.samizerouta.retrofit2.adapter.download.Download) call;
                if (response.isSuccessful()) callback.onSuccess(request);
                else callback.onError(request, 5);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A missing response and a non-2xx status both report 5, so callers cannot tell
                // them apart.
                callback.onError((com.github.samizerouta.retrofit2.adapter.download.Download) call, 5);
            }
        });
        return upload;
    }

    /**
     * Example: 512 of 2048 bytes gives (int)(51200.0 / 2048) = 25, and the cast truncates toward
     * zero. With total 0 the float quotient is NaN or infinite, which casts to 0 or
     * Integer.MAX_VALUE.
     */
    private static void notifyProgress(UploadCallback callback, com.github.samizerouta.retrofit2.adapter.download.Download call,
                                       long chunkLength, long transferred, long total) {
        callback.onProgress(call, (int) (transferred * 100.0F / total));
    }

    public static abstract class UploadCallback {

        public abstract void onSuccess(com.github.samizerouta.retrofit2.adapter.download.Download call);

        public abstract void onError(com.github.samizerouta.retrofit2.adapter.download.Download call, int errorCode);

        public abstract void onProgress(com.github.samizerouta.retrofit2.adapter.download.Download call, int progressPercentage);
    }
}
