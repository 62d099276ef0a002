// Stand-in for com.github.samizerouta.retrofit2.adapter.download.Download (retrofit2-download-
// adapter, not served here): a call whose response body goes into a file. The callback gets this
// Download as its Call, after the body is in the file.
package com.github.samizerouta.retrofit2.adapter.download;

import java.io.File;
import java.util.concurrent.Executor;

import okhttp3.ResponseBody;
import retrofit2.Call;

public interface Download extends Call<ResponseBody> {

    /**
     * What a {@code @Streaming} service method returns: set a progress listener, then name the
     * file to get the Download.
     */
    final class Builder {
        private final Call<ResponseBody> call;
        private final Executor callbackExecutor;
        private ProgressListener listener;

        Builder(Call<ResponseBody> call, Executor callbackExecutor) {
            this.call = call;
            this.callbackExecutor = callbackExecutor;
        }

        public Builder progress(ProgressListener listener) {
            this.listener = listener;
            return this;
        }

        public Download to(File file) {
            return new DownloadCall(call, callbackExecutor, listener, file);
        }
    }
}
