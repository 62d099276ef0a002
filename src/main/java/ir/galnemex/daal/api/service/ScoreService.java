/*
 * Retrofit endpoints for user scoring: the current score, activity posting, ranking and
 * achievements. All run under the token path segment with the dk and session_id queries, plus a
 * Content-Type set by the caller through the format parameter.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.daal.models.score.Achievements;
import ir.galnemex.daal.models.score.Score;
import ir.galnemex.daal.models.score.UserActivity;
import ir.galnemex.daal.models.score.UserRank;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ScoreService {

    @GET("LBS/api/v1/api-token/{token}/score")
    Call<Score> getScore(@Path("token") String token, @Query("dk") String dk,
                         @Query("session_id") String sessionId, @Header("Content-Type") String format);

    /**
     * Posts one UserActivity as the body, and the Void result carries only success or failure.
     */
    @POST("LBS/api/v1/api-token/{token}/score/activity")
    Call<Void> postActivity(@Path("token") String token, @Query("dk") String dk,
                            @Query("session_id") String sessionId, @Header("Content-Type") String format,
                            @Body UserActivity userActivity);

    /**
     * type is an extra query value passed through as given, separate from the format header.
     */
    @GET("LBS/api/v1/api-token/{token}/score/ranking")
    Call<List<UserRank>> getRanking(@Path("token") String token, @Query("dk") String dk,
                                    @Query("session_id") String sessionId, @Query("type") String type,
                                    @Header("Content-Type") String format);

    /**
     * Shares its path prefix with getScore and differs only in the achievements segment and the
     * result type.
     */
    @GET("LBS/api/v1/api-token/{token}/score/achievements")
    Call<Achievements> getAchievements(@Path("token") String token, @Query("dk") String dk,
                                       @Query("session_id") String sessionId, @Header("Content-Type") String format);

}
