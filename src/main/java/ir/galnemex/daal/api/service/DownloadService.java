/*
 * Streams a GET of any URL unbuffered, returning a builder from the download call adapter.
 */
package ir.galnemex.daal.api.service;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET
    com.github.samizerouta.retrofit2.adapter.download.Download.Builder downloadFile(@Url String url);

}
