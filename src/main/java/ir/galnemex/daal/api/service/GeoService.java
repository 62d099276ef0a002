/*
 * Retrofit endpoints for place search, nearby search and posting search feedback, all under the
 * token path segment with the dk and session_id queries.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.place.NearbyPlace;
import ir.galnemex.daal.api.models.SearchRequest;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface GeoService {

    /**
     * Search criteria come from the options map, with each entry becoming its own query parameter.
     * searchNearby has the same shape on the nearby path.
     */
    @GET("LBS/api/v1/api-token/{token}/geo/place")
    Call<List<NearbyPlace>> searchPlace(@Path("token") String token, @Query("dk") String dk,
                                        @Query("session_id") String sessionId, @QueryMap Map<String, String> options,
                                        @Header("Accept-Type") String format);

    @GET("LBS/api/v1/api-token/{token}/geo/nearby")
    Call<List<NearbyPlace>> searchNearby(@Path("token") String token, @Query("dk") String dk,
                                         @Query("session_id") String sessionId, @QueryMap Map<String, String> options,
                                         @Header("Accept-Type") String format);

    /**
     * Takes no header argument, so only headers set elsewhere in the client apply.
     */
    @POST("LBS/api/v1/api-token/{token}/geo/search_feedback")
    Call<Void> postSearchFeedback(@Path("token") String token, @Query("dk") String dk,
                                  @Query("session_id") String sessionId, @Body SearchRequest search);

}
