/*
 * Checks TokenAuthInterceptor's token refresh end to end against a local DaalServer started by
 * AppServer. AuthApi is built with its no-argument constructor and wired through AuthApiInjector
 * to a TokenStore, a UserStore and a Retrofit AuthService pointed at that server. The interceptor
 * sits only in the OkHttpClient under test. One test signs in to get a refresh token the server
 * honours and pairs it with a spoiled access token. It expects the guarded call to end in 200 with
 * a new token stored. The other gives an unknown refresh token and expects 401 and an empty store.
 */
package ir.galnemex.daal.api.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.orm.SugarContext;

import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.api.endpoints.AuthApiInjector;
import ir.galnemex.daal.api.service.AuthService;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.models.Token;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;

/**
 * A request with a stale access token gets a 401, the interceptor refreshes the token through
 * AuthApi (stored in TokenStore) and repeats the request with the new one.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenAuthInterceptorTest {
    /**
     * Path prefix of the device-user endpoints with the API key as a segment; signIn and both
     * tests append to it, so the trailing slash must stay.
     */
    private static final String API = "LBS/api/v1/api-token/8fffaeda-5166-4eab-ade3-18b6eb60259a/";
    /**
     * A new server for each test, so sign-ins and OTPs from one test never reach the next.
     */
    private DaalServer server;
    /**
     * Shared by the interceptor and AuthApi; tests seed it before a call and read it afterwards to
     * see what the interceptor stored.
     */
    private TokenStore tokenStore;
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        SugarContext.init(RuntimeEnvironment.getApplication());
        server = AppServer.start();
        tokenStore = new TokenStore();
        AuthApi authApi = new AuthApi();
        AuthApiInjector.injectTokenStore(authApi, tokenStore);
        AuthApiInjector.injectSessionStore(authApi, new UserStore());
        AuthApiInjector.injectService(authApi, new Retrofit.Builder().baseUrl(server.url()).build().create(AuthService.class));
        // The only client carrying the interceptor; the test sees just the final response, whether
        // or not a refresh and a repeat happened inside.
        client = new OkHttpClient.Builder().addInterceptor(new TokenAuthInterceptor(authApi, tokenStore)).build();
    }

    @After
    public void tearDown() {
        // Teardown undoes setUp in reverse: the server stops first, then SugarContext is
        // terminated.
        server.stop();
        SugarContext.terminate();
    }

    /** Signs in on the server stand-in and returns its token JSON. */
    private String signIn(String phone) throws Exception {
        // A plain client without the interceptor, so sign-in requests carry no token and can never
        // set off a refresh.
        OkHttpClient plain = new OkHttpClient();
        // Step one makes the server issue an OTP for the phone; the response is closed unread
        // because only that side effect matters.
        plain.newCall(new Request.Builder().url(server.url() + API + "device_user/login")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"phoneNumber\":\"" + phone + "\"}")).build()).execute().close();
        // Step two trades the OTP, read straight from the server by lastOtp, for a one-time code;
        // the form field names must be the ones the server checks.
        Response check = plain.newCall(new Request.Builder().url(server.url() + "LBS/j_spring_otptoken_security_check")
                .post(new FormBody.Builder().add("j_phoneNumber", phone).add("j_optToken", server.lastOtp(phone)).build()).build()).execute();
        // A body without a "code" member ends here in a NullPointerException.
        String code = new Gson().fromJson(check.body().string(), com.google.gson.JsonObject.class).get("code").getAsString();
        // Step three exchanges the code at the OAuth token endpoint with an empty form, returning
        // the raw JSON for the caller to parse.
        return plain.newCall(new Request.Builder().url(server.url() + "LBS/oauth/token?grant_type=authorization_code&code=" + code)
                .post(new FormBody.Builder().build()).build()).execute().body().string();
    }

    @Test
    public void staleTokenIsRefreshedAndTheRequestRepeated() throws Exception {
        Token token = new Gson().fromJson(signIn("09120000001"), Token.class);
        String refresh = token.getRefreshToken();
        // Only the access token is spoiled; the JSON uses the wire names access_token and
        // refresh_token that Token maps.
        Token stale = new Gson().fromJson("{\"access_token\":\"expired\",\"token_type\":\"bearer\",\"refresh_token\":\"" + refresh + "\"}", Token.class);
        tokenStore.setToken(stale);

        Response response = client.newCall(new Request.Builder().url(server.url() + API + "device_user").build()).execute();

        assertEquals(200, response.code());
        // The store must hold the refreshed token, not merely let the call pass.
        assertNotEquals("expired", tokenStore.getToken().getAccessToken());
    }

    @Test
    public void rejectedRefreshClearsTheTokenAndAnswers401() throws Exception {
        // The refresh token is unknown to the server, so the refresh request itself is rejected.
        tokenStore.setToken(new Gson().fromJson("{\"access_token\":\"expired\",\"token_type\":\"bearer\",\"refresh_token\":\"unknown\"}", Token.class));

        Response response = client.newCall(new Request.Builder().url(server.url() + API + "device_user").build()).execute();

        // The 401 reaches the caller rather than being retried again, and the store ends up empty.
        assertEquals(401, response.code());
        assertNull(tokenStore.getToken());
    }
}
