// Stand-in for the progress listener of retrofit2-download-adapter (not served here): told after
// each chunk written to the file, on Retrofit's callback executor. contentLength is -1 when the
// server gives none.
package com.github.samizerouta.retrofit2.adapter.download;

public interface ProgressListener {

    void onProgress(Download download, long bytesRead, long totalBytesRead, long contentLength);
}
