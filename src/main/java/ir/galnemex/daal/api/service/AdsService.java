/*
 * Retrofit endpoints for ad data: a takeover, nearby pins, ad reports and brand details, each
 * keyed by the token path segment plus dk and session_id query parameters.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.daal.api.models.PinsResponse;
import ir.galnemex.daal.models.ads.Brand;
import ir.galnemex.daal.models.ads.Report;
import ir.galnemex.daal.models.ads.Takeover;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface AdsService {

    /**
     * Coordinates travel as lat and lon query values. Retrofit omits any query or header argument
     * passed as null, but a null path value makes it throw.
     */
    @GET("LBS/api/v1/api-token/{token}/ads/takeover")
    Call<Takeover> getTakeover(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                               @Query("lat") double lat, @Query("lon") double lon, @Query("uid") String uid, @Header("Content-Type") String type);

    /**
     * Each entry of locations is appended as its own query parameter, and a null key or value in
     * the map makes Retrofit throw.
     */
    @GET("LBS/api/v2/api-token/{token}/ads/pin/nearby")
    Call<PinsResponse> getNearbyPins(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                                     @Query("lat") double lat, @Query("lon") double lon, @QueryMap Map<String, String> locations, @Header("Content-Type") String type);

    /**
     * The Void result ignores any response body, so only success or failure matters.
     */
    @POST("LBS/api/v1/api-token/{token}/ads/report")
    Call<Void> reportAd(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                        @Header("Content-Type") String type, @Body Report body);

    @GET("LBS/api/v1/api-token/{token}/ads/brand/{brand-uid}")
    Call<Brand> getBrand(@Path("token") String token, @Path("brand-uid") String brandUid,
                         @Query("dk") String dk, @Query("session_id") String sessionId, @Header("Content-Type") String type);

}
