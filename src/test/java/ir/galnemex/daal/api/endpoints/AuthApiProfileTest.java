/*
 * Drives phone login and profile calls through the app's AuthApi and endpoint UserService against
 * a DaalServer from AppServer. One static server holds accounts across both tests. setUp wires
 * fresh objects by hand: one TokenStore is shared by AuthApi, the signed-in Retrofit's
 * TokenAuthInterceptor and UserService. The await helper turns each callback API into a blocking
 * call that returns "ok" or the error code.
 */
package ir.galnemex.daal.api.endpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.orm.SugarContext;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;
import ir.galnemex.daal.api.service.AuthService;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.components.account.UserStore;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import ir.galnemex.daal.models.user.User;
import ir.galnemex.daal.server.DaalServer;
import ir.galnemex.daal.testing.AppServer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

/**
 * Phone login with the printed code through the app's AuthApi; profile update and
 * username check through the app's UserService, signed in, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.LEGACY) // a sandbox of its own, where AuthHelper first loads after daal.server.url is set
public class AuthApiProfileTest {
    /**
     * Shared by both tests and started once, so accounts made in one test remain on the server for
     * the other.
     */
    private static DaalServer server;
    private TokenStore tokenStore;
    private AuthApi auth;
    private UserService users;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // SugarContext is opened before each test and closed in tearDown, so each test gets its
        // own init and terminate pair.
        SugarContext.init(context);
        tokenStore = new TokenStore();
        DeviceKeys keys = new DeviceKeys(new PreferencesHelper(new PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(context), context)), new OneSignalManager(), context);
        auth = new AuthApi();
        ApiServiceInjector.setSettings(auth, keys);
        AuthApiInjector.injectTokenStore(auth, tokenStore);
        AuthApiInjector.injectSessionStore(auth, new UserStore());
        // Login calls go through a Retrofit without the auth interceptor.
        AuthApiInjector.injectService(auth, ApiClientFactory.createRetrofit(context).create(AuthService.class));
        // Profile calls go through this Retrofit, whose TokenAuthInterceptor is built from auth
        // and the same tokenStore that login fills.
        Retrofit signedIn = ApiClientFactory.createRetrofitWithAuth(context, new TokenAuthInterceptor(auth, tokenStore));
        users = new UserService();
        ApiServiceInjector.setSettings(users, keys);
        // The fully qualified name is needed because the unqualified UserService in this package
        // is the endpoint class held in the users field.
        UserServiceInjector.setUserApi(users, signedIn.create(ir.galnemex.daal.api.service.UserService.class));
        UserServiceInjector.setSessionStore(users, tokenStore);
    }

    @After
    public void tearDown() {
        SugarContext.terminate();
    }

    /** Runs the request and returns "ok" or the error code the callback got. */
    private String await(Consumer<AuthApi.AuthCallback> request) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        request.accept(new AuthApi.AuthCallback(null) {
            @Override
            public void onSuccess(Object data) {
                result.set("ok");
            }

            @Override
            public void onError(int errorCode) {
                result.set("" + errorCode);
            }
        });
        // Waits up to 60 seconds, idling the main looper each round so posted callbacks run; if no
        // callback arrives in that time, await returns null.
        for (int i = 0; i < 1200 && result.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    /**
     * Asks the server to send a code, then logs in with the last code the server recorded for that
     * phone; both steps must succeed.
     */
    private void signIn(String phone) throws Exception {
        assertEquals("ok", await(callback -> auth.verify(phone, callback)));
        assertEquals("ok", await(callback -> auth.login(phone, server.lastOtp(phone), callback)));
    }

    @Test
    public void thePrintedCodeSignsInAndAWrongOneIsRefused() throws Exception {
        assertEquals("ok", await(callback -> auth.verify("+989121110001", callback)));
        // A wrong code is refused with error code 4; the correct code still works on the next
        // line.
        assertEquals("4", await(callback -> auth.login("+989121110001", "00000x", callback)));
        assertEquals("ok", await(callback -> auth.login("+989121110001", server.lastOtp("+989121110001"), callback)));
        assertNotNull(tokenStore.getToken().getAccessToken());
    }

    @Test
    public void aSavedUsernameIsTakenForOthers() throws Exception {
        signIn("+989121110002");
        User me = new User(null, null, "a@example.org", "rahnavard", "Sara", null);
        assertEquals("ok", await(callback -> users.updateUser(me, callback)));

        // Signing in with a second phone means the calls below are expected to run as the second
        // account.
        signIn("+989121110003");
        // "Rahnavard" differs from the saved "rahnavard" only in letter case, and the test expects
        // it to be refused as taken.
        assertEquals("4", await(callback -> users.registerUsername("Rahnavard", callback)));
        assertEquals("ok", await(callback -> users.registerUsername("rahnavard2", callback)));
        // Saving the first account's username through a profile update is refused with the same
        // error code 4.
        assertEquals("4", await(callback -> users.updateUser(new User(null, null, null, "rahnavard", null, null), callback)));
    }
}
