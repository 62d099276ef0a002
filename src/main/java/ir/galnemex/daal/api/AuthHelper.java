/*
 * Holds the server URLs and the token logic the interceptors share: reading the stored token as an
 * Authorization header value, refreshing it through the auth endpoint, and hashing traceable data
 * into a per-device key. Token reads and refreshes both take one lock, so they never interleave on
 * the store.
 */
package ir.galnemex.daal.api;

import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.components.log.LogManager;
import ir.galnemex.daal.components.account.TokenStore;
import ir.galnemex.daal.models.Token;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AuthHelper {
    public static final boolean DEBUG = false;
    /**
     * With DEBUG false the scheme is https and the host below is the non-test one.
     */
    private static final String SCHEME = "http" + (DEBUG ? "" : "s");
    private static final String HOST = DEBUG ? "test.maps.example" : "maps.example";
    /**
     * When the daal.server.url system property is set, it replaces the whole base URL, and LBS_URL
     * is then derived from it.
     */
    public static final String BASE_URL = System.getProperty("daal.server.url", SCHEME + "://" + HOST + "/");
    public static final String LBS_URL = BASE_URL + "LBS/static/";
    private static final Object LOCK = new Object();

    public static String refreshAuthorization(AuthApi tokenRefresher, TokenStore tokenStore) throws IOException {
        String newToken;
        Token token;
        // Holding the lock across the network call makes refreshes run one at a time, and reads
        // wait until a refresh finishes.
        synchronized (LOCK) {
            token = tokenStore.getToken();
            // With no stored token, the sentinel string is returned; callers compare against it
            // rather than against null.
            if (token == null)
                return "%NOT_AUTHORIZED%$";
            try {
                newToken = tokenRefresher.refreshToken(token.getRefreshToken());
            } catch (Exception e) {
                if (e instanceof IOException)
                    throw (IOException) e;
                throw new IOException("Token Object Is not parsable");
            }
        }
        // The type comes from the token read before the refresh; for example, type Bearer and new
        // value abc give "Bearer abc". The sentinel is returned without a prefix.
        if (!"%NOT_AUTHORIZED%$".equals(newToken)) {
            return token.getTokenType() + " " + newToken;
        }
        return newToken;
    }

    public static String getAuthorization(TokenStore tokenStore) {
        Token token;
        synchronized (LOCK) {
            token = tokenStore.getToken();
            if (token == null)
                return "%NOT_AUTHORIZED%$";
        }
        return token.getTokenType() + " " + token.getAccessToken();
    }

    /**
     * Returns 40 lowercase hex digits of SHA-1 over a fixed salt, the device key, the Android id
     * and the data, so the same data hashes differently on different devices. Null data and a
     * missing SHA-1 provider both give an empty string.
     */
    public static String buildTraceKey(String traceableData, DeviceKeys deviceKeys) {
        if (traceableData == null) return "";

        String key = "TRACE_SALT" + deviceKeys.getDeviceKey() + deviceKeys.getAndroidId() + traceableData;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // getBytes uses the platform default charset.
            byte[] shaByteArray = md.digest(key.getBytes());

            StringBuilder sb = new StringBuilder();
            for (byte aShaByteArray : shaByteArray) {
                // Adding 0x100 forces three hex digits, and dropping the first keeps two with any
                // leading zero. For example, byte 0x0a gives 266, then "10a", then "0a".
                sb.append(Integer.toString((aShaByteArray & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            LogManager.logErrorWithError("generateUniqueTraceableKey", e);
            com.crashlytics.android.Crashlytics.logException(e);
        }
        return "";
    }
}
