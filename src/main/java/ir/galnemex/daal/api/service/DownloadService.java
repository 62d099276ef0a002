package ir.galnemex.daal.api.service;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET
    com.github.a.a.a.a.b_2.a_2 downloadFile(@Url String url);

}
