/*
 * Retrofit endpoints that post auto-feedback reports and validations. Each takes the token path
 * segment, the dk and session_id queries, a Content-Type chosen by the caller, and a body
 * serialized by the configured converter.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackReport;
import ir.galnemex.daal.models.event.autoFeedback.AutoFeedbackValidate;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AutoFeedbackService {

    @POST("LBS/api/v1/api-token/{token}/autofeedback/report")
    Call<Void> reportAutoFeedback(@Path("token") String token, @Query("dk") String dk,
                                  @Query("session_id") String sessionId, @Header("Content-Type") String type,
                                  @Body AutoFeedbackReport body);

    /**
     * Same shape as reportAutoFeedback but with a different path and body type. The Void result
     * means only the status is read.
     */
    @POST("LBS/api/v1/api-token/{token}/autofeedback/validate")
    Call<Void> validateAutoFeedback(@Path("token") String token, @Query("dk") String dk,
                                    @Query("session_id") String sessionId, @Header("Content-Type") String type,
                                    @Body AutoFeedbackValidate body);

}
