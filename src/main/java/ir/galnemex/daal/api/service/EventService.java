/*
 * Retrofit endpoints for traffic events: nearby lookup, the type list, creation, deletion and
 * feedback. Each uses the token path segment with the dk and session_id queries, and the
 * event-specific calls add an eventUid path segment.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.geo.TrafficEvent;
import ir.galnemex.daal.models.event.Feedback;
import ir.galnemex.daal.models.event.FeedbackEvents;
import ir.galnemex.daal.models.event.Type;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface EventService {

    /**
     * Position and radius go in the query as lat, lon and rad. rad is a long, so a fractional
     * radius cannot be sent.
     */
    @GET("LBS/api/v1/api-token/{token}/event/nearby")
    Call<List<TrafficEvent>> getNearbyEvents(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                                             @Query("lat") double lat, @Query("lon") double lon, @Query("rad") long rad, @Header("Content-Type") String type);

    @GET("LBS/api/v1/api-token/{token}/event/types")
    Call<List<Type>> getEventTypes(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                                   @Header("Content-Type") String type);

    @POST("LBS/api/v1/api-token/{token}/event")
    Call<Void> createEvent(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                           @Header("Content-Type") String type, @Body TrafficEvent event);

    /**
     * Both token and eventUid fill path segments, so neither may be null; Retrofit throws on a
     * null path value.
     */
    @DELETE("LBS/api/v1/api-token/{token}/event/{eventUid}")
    Call<Void> deleteEvent(@Path("token") String token, @Path("eventUid") String eventUid, @Query("dk") String dk,
                           @Query("session_id") String sessionId, @Header("Content-Type") String type);

    /**
     * Shares its path with getEventFeedback: this POST submits a Feedback body, and the GET reads
     * back FeedbackEvents.
     */
    @POST("LBS/api/v1/api-token/{token}/event/feedback/{eventUid}")
    Call<Void> submitFeedback(@Path("token") String token, @Path("eventUid") String eventUid, @Query("dk") String dk,
                              @Query("session_id") String sessionId, @Header("Content-Type") String type, @Body Feedback feedback);

    /**
     * Unlike its neighbours, it sends the format as an Accept header rather than as Content-Type.
     */
    @GET("LBS/api/v1/api-token/{token}/event/feedback/{eventUid}")
    Call<FeedbackEvents> getEventFeedback(@Path("token") String token, @Path("eventUid") String eventUid,
                                          @Query("dk") String dk, @Query("session_id") String sessionId, @Header("Accept") String accept);


}
