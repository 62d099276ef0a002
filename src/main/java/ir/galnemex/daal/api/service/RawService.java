/*
 * Sends a GET to any URL and converts the body to a String.
 */
package ir.galnemex.daal.api.service;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RawService {

    @GET
    Call<String> fetchText(@Url String url);

}
