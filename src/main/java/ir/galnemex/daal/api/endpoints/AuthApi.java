/*
 * Drives phone-based sign-in and session handling against AuthService. verify posts a phone number
 * through loginDevice. login sends the phone and a token to loginWithOtp and, on success, chains
 * into exchangeAuthCode, which trades the returned code for a Token, parses it with Gson and saves
 * it in TokenStore. refreshToken runs synchronously and either stores a new token or wipes both
 * TokenStore and UserStore. logout also wipes both stores once the server answers with an accepted
 * status.
 */
package ir.galnemex.daal.api.endpoints;

import android.app.Activity;

import ir.galnemex.daal.api.AuthHelper;
import ir.galnemex.daal.api.async.AsyncRequests;
import ir.galnemex.daal.api.listener.ApiCallback;
import ir.galnemex.daal.api.models.CodeResponse;
import ir.galnemex.daal.api.models.PhoneRequest;
import ir.galnemex.daal.api.service.AuthService;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.models.Token;
import ir.galnemex.daal.models.user.Invitation;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;

import javax.inject.Inject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

public class AuthApi extends BaseApiService {
    /**
     * Holds the signed-in user. It is cleared together with tokenStore when a refresh fails and
     * when logout is accepted.
     */
    @Inject
    protected UserStore sessionStore;
    @Inject
    protected TokenStore tokenStore;
    @Inject
    protected AuthService service;

    /**
     * Splits outcomes three ways: a 2xx status gives onSuccess(null), HTTP 400 gives onError(4),
     * and any other failing status gives onError(0). Nothing is stored locally.
     */
    public void verify(final String phone, final AuthCallback callback) {
        MessageUtils.logDebug("Retrofit", "Verify called with: " + phone);
        Call<Void> loginCall = service.loginDevice("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                new PhoneRequest(phone)
        );
        AsyncRequests.enqueue(loginCall, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                MessageUtils.logDebug("onResponse called with: " + response.isSuccessful() + " code:" + response.code());
                if (response.isSuccessful()) {
                    callback.onSuccess(null);
                } else if (response.code() == 400) {
                    callback.onError(4);
                } else {
                    callback.onError(0);
                }
            }
        });
    }

    /**
     * A successful response here is only the first of two steps: onSuccess fires later, from
     * exchangeAuthCode, after the token is stored. A failing status or a null body both end in
     * onError(4) with no second request.
     */
    public void login(String phone, String token, final AuthCallback callback) {
        MessageUtils.logDebug("Retrofit", "login called with: " + phone);
        Call<CodeResponse> loginCall = service.loginWithOtp("application/json; charset=utf-8", ApiParams.getClientId(), ApiParams.getUserId(), phone, token);
        AsyncRequests.enqueue(loginCall, new ApiCallback<CodeResponse>(callback, apiService) {
            @Override
            public void onResponse(Call<CodeResponse> call, Response<CodeResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    exchangeAuthCode(callback, response.body().getCode());
                } else {
                    callback.onError(4);
                }
            }
        });
    }

    /**
     * Uses the authorization_code grant. setToken runs before onSuccess, so listeners already find
     * the new token in TokenStore. Any exception from reading or parsing the body, or from
     * setToken, is swallowed and reported like a failed status, as onError(4).
     */
    private void exchangeAuthCode(final AuthCallback callback, String code) {
        Call<ResponseBody> tokenCall = service.requestToken("authorization_code", "client",
                "secret", code);
        AsyncRequests.enqueue(tokenCall, new ApiCallback<ResponseBody>(callback, apiService) {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        tokenStore.setToken(parseToken(response));
                        callback.onSuccess(null);
                        return;
                    } catch (Exception ignored) {
                    }
                }
                callback.onError(4);
            }
        });
    }

    /**
     * Blocks the calling thread on execute(). On a 2xx status it stores the parsed token and
     * returns its access token. On any other status it clears the stored token and user and
     * returns a fixed marker string instead, so callers must test for that string rather than
     * treat every return as a token. Network failures surface as IOException and clear nothing.
     */
    public String refreshToken(String refreshToken) throws IOException {
        Response<ResponseBody> response = service.refreshToken("refresh_token", "client",
                "secret", refreshToken).execute();
        if (response.isSuccessful()) {
            Token token = parseToken(response);
            tokenStore.setToken(token);
            return token.getAccessToken();
        } else {
            // Refresh failed: drop the stored token and user
            if (tokenStore.getToken() != null) {
                tokenStore.clear();
            }
            if (sessionStore.getUser() != null) {
                sessionStore.clear();
            }
            // The marker is returned even when neither store held anything to clear.
            return "%NOT_AUTHORIZED%$";
        }
    }

    /**
     * Reads the whole body as a string, which consumes it, so it can run only once per response.
     * Both callers reach it only after isSuccessful, where Retrofit supplies the body.
     */
    private Token parseToken(Response<ResponseBody> response) throws IOException {
        String string = response.body().string();
        Gson gson = new Gson();
        return gson.fromJson(string, Token.class);
    }

    /**
     * Treats 200, 204 and 403 alike: the local token and user are cleared and onSuccess(null)
     * fires, so a 403 still signs the device out locally. Any other status gives onError(5) and
     * leaves local state intact. The authorization value is built from tokenStore before the call
     * is queued.
     */
    public void logout(final AuthCallback callback) {
        Call<Void> call = service.logoutDevice("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                AuthHelper.getAuthorization(tokenStore));
        AsyncRequests.enqueue(call, new ApiCallback<Void>(callback, apiService) {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                int status = response.code();
                if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_NO_CONTENT || status == HttpURLConnection.HTTP_FORBIDDEN) {
                    if (tokenStore.getToken() != null) {
                        tokenStore.clear();
                    }
                    if (sessionStore.getUser() != null) {
                        sessionStore.clear();
                    }
                    callback.onSuccess(null);
                } else {
                    callback.onError(5);
                }
            }
        });
    }

    /**
     * Passes the Invitation body straight to onSuccess; any non-2xx status gives onError(5).
     */
    public void getInvitation(AuthCallback callback) {
        Call<Invitation> auth = service.getInvitation("8fffaeda-5166-4eab-ade3-18b6eb60259a",
                ApiParams.getClientId(),
                ApiParams.getUserId(),
                "application/json; charset=utf-8");
        AsyncRequests.enqueue(auth, new ApiCallback<Invitation>(callback, apiService) {

            @Override
            public void onResponse(Call<Invitation> call, Response<Invitation> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(5);
                }
            }
        });
    }

    /**
     * Listener type shared by every AuthApi method. It only forwards the Activity to
     * ApiErrorHandler.
     */
    public static abstract class AuthCallback extends ApiErrorHandler {
        public AuthCallback(Activity activity) {
            super(activity);
        }
    }
}
