/*
 * Retrofit endpoints to read, save and check the device user under the token path segment with the
 * dk and session_id queries.
 */
package ir.galnemex.daal.api.service;

import ir.galnemex.daal.models.user.User;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserService {

    @GET("LBS/api/v1/api-token/{token}/device_user")
    Call<User> getUser(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                       @Header("Content-Type") String format);

    /**
     * Posts the User as the body to the same path that getUser reads from.
     */
    @POST("LBS/api/v1/api-token/{token}/device_user")
    Call<Void> saveUser(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                        @Header("Content-Type") String format, @Body User user);

    /**
     * The fixed identity Accept-Encoding asks for an uncompressed response, and username travels
     * as the u query value.
     */
    @Headers("Accept-Encoding: identity")
    @GET("LBS/api/v1/api-token/{token}/device_user/check")
    Call<Void> checkUser(@Path("token") String token, @Query("dk") String dk, @Query("session_id") String sessionId,
                         @Header("Content-Type") String format, @Query("u") String username);

}
