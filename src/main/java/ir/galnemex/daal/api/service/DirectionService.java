/*
 * Retrofit endpoints for routing and related logging: route requests and updates, edge durations,
 * route status and location logs, plus the app configuration. Most share the token path segment
 * and the dk and session_id queries.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.geo.DirectionsResponse;
import ir.galnemex.geo.EdgeInfo;
import ir.galnemex.daal.models.configuration.MainConfiguration;
import ir.galnemex.daal.models.location.LogPoint;
import ir.galnemex.daal.models.map.RoutingStatus;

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

public interface DirectionService {

    @GET("LBS/api/v1/api-token/{token}/geo/direction/duration")
    Call<List<EdgeInfo>> getDirectionDuration(@Path("token") String token, @Query("dk") String dk,
                                              @Query("session_id") String sessionId);

    /**
     * The status is posted as the body, although its parameter is named uid.
     */
    @POST("LBS/api/v1/api-token/{token}/geo/direction/log_status")
    Call<Void> logRoutingStatus(@Path("token") String token, @Query("dk") String dk,
                                @Query("session_id") String sessionId, @Header("Content-Type") String type, @Body RoutingStatus uid);

    /**
     * This is the only endpoint here without the token path segment and on the v2 path. It passes
     * fbt and version as query values.
     */
    @GET("LBS/api/v2/app_config")
    Call<MainConfiguration> getAppConfig(@Query("dk") String dk, @Query("session_id") String sessionId,
                                         @Query("fbt") String user, @Query("version") String version, @Header("Accept-Type") String format);

    /**
     * The whole list of points is sent as one body, with sid as an extra query parameter next to
     * session_id.
     */
    @POST("LBS/api/v1/api-token/{token}/log/location")
    Call<Void> logLocation(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                           @Header("Content-Type") String type, @Query("sid") String sessionUid, @Body List<LogPoint> logs);

    /**
     * Posts a list of uid strings and receives edge information in return.
     */
    @POST("LBS/api/v1/api-token/{token}/geo/direction/inform")
    Call<List<EdgeInfo>> informDirection(@Path("token") String token, @Query("dk") String dk,
                                         @Query("session_id") String sessionId, @Header("Content-Type") String type, @Body List<String> uids);

    /**
     * Route options are spread from the map into separate query parameters. updateDirection takes
     * the same arguments against the update path.
     */
    @GET("LBS/api/v1/api-token/{token}/geo/direction")
    Call<DirectionsResponse> getDirection(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                                          @QueryMap Map<String, String> options, @Header("Accept-Type") String format);

    @GET("LBS/api/v1/api-token/{token}/geo/direction/update")
    Call<DirectionsResponse> updateDirection(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                                             @QueryMap Map<String, String> options, @Header("Accept-Type") String format);

}
