/*
 * Retrofit endpoints for device login and logout, OTP sign-in, OAuth token exchange and invitation
 * lookup. Both token calls post to the same LBS/oauth/token path, and grant_type selects code
 * exchange or refresh.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.daal.api.models.CodeResponse;
import ir.galnemex.daal.api.models.PhoneRequest;
import ir.galnemex.daal.models.user.Invitation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthService {

    @POST("LBS/api/v1/api-token/{token}/device_user/login")
    Call<Void> loginDevice(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                           @Body PhoneRequest body);

    /**
     * All parameters, client_secret included, travel in the query string rather than the body. The
     * raw ResponseBody must be closed by whoever reads it.
     */
    @POST("LBS/oauth/token")
    Call<ResponseBody> requestToken(@Query("grant_type") String grantType, @Query("client_id") String clientId,
                                    @Query("client_secret") String clientSecred, @Query("code") String code);

    /**
     * Form-encoded: phone and code are sent as the j_phoneNumber and j_optToken body fields, while
     * dk and session_id stay in the query.
     */
    @FormUrlEncoded
    @POST("LBS/j_spring_otptoken_security_check")
    Call<CodeResponse> loginWithOtp(@Header("Accept") String type, @Query("dk") String dk, @Query("session_id") String sessionId,
                                    @Field("j_phoneNumber") String phone, @Field("j_optToken") String code);

    @POST("LBS/oauth/token")
    Call<ResponseBody> refreshToken(@Query("grant_type") String grantType, @Query("client_id") String clientId,
                                    @Query("client_secret") String clientSecred, @Query("refresh_token") String code);

    /**
     * The authorization value is sent verbatim as the Authorization header, and a null value omits
     * the header.
     */
    @POST("LBS/api/v1/api-token/{token}/device_user/logout")
    Call<Void> logoutDevice(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                            @Header("Authorization") String authorization);

    @GET("LBS/api/v1/api-token/{token}/device/invitation")
    Call<Invitation> getInvitation(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                                   @Header("Accept-Type") String format);

}
