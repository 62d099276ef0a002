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
     * Uploads the file at path to url; the returned b_2 is the same request object that the
     * callback later receives.
     */
    public com.github.a.a.a.a.b_2 uploadFile(final String url, final String path, final UploadCallback callback) {
        File file = new File(path);
        com.github.a.a.a.a.b_2 upload = uploadApi.downloadFile(url)
                .a((request1, chunkLength, transferred, total) -> notifyProgress(callback, request1, chunkLength, transferred, total))
                .a(file);
        upload.a(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The Call handed to the callback is cast back to b_2, so UploadCallback gets the
                // same type that uploadFile returned.
                com.github.a.a.a.a.b_2 request = (com.github.a.a.a.a.b_2) call;
                if (response.isSuccessful()) callback.onSuccess(request);
                else callback.onError(request, 5);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures also report 5, the same code as an unsuccessful response.
                callback.onError((com.github.a.a.a.a.b_2) call, 5);
            }
        });
        return upload;
    }

    /**
     * chunkLength is not used; the percentage is transferred over total, truncated: 512 of 2048
     * gives 25, and 1 of 3 gives 33.
     */
    private static void notifyProgress(UploadCallback callback, com.github.a.a.a.a.b_2 call,
                                       long chunkLength, long transferred, long total) {
        callback.onProgress(call, (int) (transferred * 100.0F / total));
    }

    public static abstract class UploadCallback {

        public abstract void onSuccess(com.github.a.a.a.a.b_2 call);

        public abstract void onError(com.github.a.a.a.a.b_2 call, int errorCode);

        public abstract void onProgress(com.github.a.a.a.a.b_2 call, int progressPercentage);
    }
}
