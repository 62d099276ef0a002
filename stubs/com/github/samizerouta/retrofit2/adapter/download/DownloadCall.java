// Part of the stand-in for retrofit2-download-adapter (not served here): the Download that runs
// the call, streams a successful response body into the file with progress, then calls back on
// Retrofit's callback executor (the main thread on Android). A failed write removes the partial
// file and ends in onFailure.
package com.github.samizerouta.retrofit2.adapter.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class DownloadCall implements Download {

    private static final int CHUNK = 8192;

    private final Call<ResponseBody> delegate;
    private final Executor callbackExecutor;
    private final ProgressListener listener;
    private final File file;

    DownloadCall(Call<ResponseBody> delegate, Executor callbackExecutor, ProgressListener listener, File file) {
        this.delegate = delegate;
        this.callbackExecutor = callbackExecutor;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public Response<ResponseBody> execute() throws IOException {
        Response<ResponseBody> response = delegate.execute();
        if (response.isSuccessful()) {
            save(response.body());
        }
        return response;
    }

    @Override
    public void enqueue(final Callback<ResponseBody> callback) {
        delegate.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        save(response.body());
                    }
                    deliver(() -> callback.onResponse(DownloadCall.this, response));
                } catch (final IOException e) {
                    deliver(() -> callback.onFailure(DownloadCall.this, e));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                deliver(() -> callback.onFailure(DownloadCall.this, t));
            }
        });
    }

    private void save(ResponseBody body) throws IOException {
        final long contentLength = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[CHUNK];
            long total = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                total += read;
                if (listener != null) {
                    final long bytesRead = read;
                    final long totalBytesRead = total;
                    deliver(() -> listener.onProgress(this, bytesRead, totalBytesRead, contentLength));
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
    }

    private void deliver(Runnable runnable) {
        if (callbackExecutor == null) {
            runnable.run();
        } else {
            callbackExecutor.execute(runnable);
        }
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Download clone() {
        return new DownloadCall(delegate.clone(), callbackExecutor, listener, file);
    }

    @Override
    public Request request() {
        return delegate.request();
    }
}
