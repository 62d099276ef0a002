/*
 * Adds the stored Authorization header to each request. On a 401 it refreshes the token once and
 * repeats the request with the new header. A second 401 from the repeated request is returned as
 * is, so there is no retry loop. When the refresh yields no token, a locally built 401 is returned
 * without another network call.
 */
package ir.galnemex.daal.api.interceptor;

import ir.galnemex.daal.api.AuthHelper;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.helper.MessageUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class TokenAuthInterceptor implements Interceptor {

    private AuthApi tokenRefresher;
    private TokenStore tokenStore;

    public TokenAuthInterceptor(AuthApi tokenRefresher, TokenStore tokenStore) {
        this.tokenRefresher = tokenRefresher;
        this.tokenStore = tokenStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        MessageUtils.logDebug("Retrofit", "Authenticator intercept is calling");
        Request originalRequest = chain.request();
        String oldToken = AuthHelper.getAuthorization(tokenStore);
        // Built before the call but returned only when the refresh gives the sentinel or null; its
        // body is empty.
        Response unauthorizedResponse = new Response.Builder()
                .request(originalRequest)
                .protocol(Protocol.HTTP_1_1)
                .code(401)
                .message("User is not Authorized")
                .body(okhttp3.ResponseBody.create(null, ""))
                .build();
        MessageUtils.logDebug("Retrofit", "Authorization key is obtained");
        // header replaces any Authorization value already on the request rather than adding a
        // second one.
        Response response = chain.proceed(originalRequest.newBuilder().header("Authorization", oldToken)
                .method(originalRequest.method(), originalRequest.body()).build());
        MessageUtils.logDebug("Retrofit", "Authenticator, Response Code is: " + response.code());
        if (response.code() == 401) {
            // The first response must be closed before proceed is called again, or its connection
            // stays held.
            response.close();
            String newToken = AuthHelper.refreshAuthorization(tokenRefresher, tokenStore);
            MessageUtils.logDebug("Retrofit", "Authenticator, Received Authorization");
            if ("%NOT_AUTHORIZED%$".equals(newToken) || newToken == null)
                return unauthorizedResponse;

            // Whatever this call returns, including another 401, goes straight back to the caller.
            return chain.proceed(originalRequest.newBuilder().header("Authorization", newToken)
                    .method(originalRequest.method(), originalRequest.body()).build());
        }
        return response;
    }
}
