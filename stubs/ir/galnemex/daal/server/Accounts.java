// Server stand-in: part of the local replacement for the app's server (AuthHelper.BASE_URL).
// Sign-in is not rebuilt: a plain OTP stand-in (the code is printed to stdout), tokens, and the
// user profile stored per token, username check and logout.
package ir.galnemex.daal.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Users are keyed by phone number; an access token ("Bearer TOKEN") names its user. */
public class Accounts {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> otpByPhone = new HashMap<>();
    private final Map<String, String> phoneByAuthCode = new HashMap<>();
    private final Map<String, String> phoneByAccess = new HashMap<>();
    private final Map<String, String> phoneByRefresh = new HashMap<>();
    private final Map<String, JsonObject> userByPhone = new HashMap<>();

    /** Starts a login: makes a 5-digit code and prints it, as an SMS stand-in. */
    public synchronized String sendOtp(String phone) {
        String code = String.format("%05d", random.nextInt(100000));
        otpByPhone.put(phone, code);
        System.out.println("[daal server stand-in] OTP for " + phone + ": " + code);
        return code;
    }

    public synchronized String lastOtp(String phone) {
        return otpByPhone.get(phone);
    }

    /** The one-time authorization code for a right phone and OTP (used once), else null. */
    public synchronized String checkOtp(String phone, String otp) {
        if (phone == null || otp == null || !otp.equals(otpByPhone.get(phone))) return null;
        otpByPhone.remove(phone);
        String code = UUID.randomUUID().toString();
        phoneByAuthCode.put(code, phone);
        if (!userByPhone.containsKey(phone)) {
            JsonObject user = new JsonObject();
            user.addProperty("uid", UUID.randomUUID().toString());
            user.addProperty("phoneNumber", phone);
            userByPhone.put(phone, user);
        }
        return code;
    }

    /** The app's Token JSON for an authorization code (used once), else null. */
    public synchronized JsonObject exchange(String authCode) {
        String phone = authCode == null ? null : phoneByAuthCode.remove(authCode);
        return phone == null ? null : issue(phone);
    }

    /** New tokens for a refresh token, which is used up; null for an unknown one. */
    public synchronized JsonObject refresh(String refreshToken) {
        String phone = refreshToken == null ? null : phoneByRefresh.remove(refreshToken);
        return phone == null ? null : issue(phone);
    }

    private JsonObject issue(String phone) {
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        phoneByAccess.put(access, phone);
        phoneByRefresh.put(refresh, phone);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("token_type", "bearer");
        token.addProperty("refresh_token", refresh);
        token.addProperty("expires_in", 3600);
        return token;
    }

    /** The user an Authorization header ("bearer TOKEN") names, or null. */
    public synchronized JsonObject user(String authorization) {
        if (authorization == null) return null;
        String token = authorization.contains(" ") ? authorization.substring(authorization.indexOf(' ') + 1) : authorization;
        String phone = phoneByAccess.get(token.trim());
        return phone == null ? null : userByPhone.get(phone);
    }

    /** Ends the session of the token; false when it names no one. */
    public synchronized boolean logout(String authorization) {
        if (user(authorization) == null) return false;
        String token = authorization.substring(authorization.indexOf(' ') + 1).trim();
        phoneByAccess.remove(token);
        return true;
    }

    /** True when no other user has this username (case ignored). */
    public synchronized boolean usernameFree(String username, JsonObject self) {
        for (JsonObject u : userByPhone.values()) {
            if (u != self && u.has("username") && u.get("username").getAsString().equalsIgnoreCase(username)) return false;
        }
        return true;
    }

    /**
     * Saves the editable fields (username, fullName, email, avatarHash); uid and phone stay. 400
     * for a username taken by someone else.
     */
    public synchronized int save(JsonObject self, JsonObject changes) {
        if (changes.has("username") && !changes.get("username").isJsonNull()) {
            String name = changes.get("username").getAsString();
            if (name.trim().isEmpty() || !usernameFree(name, self)) return 400;
        }
        for (String field : new String[]{"username", "fullName", "email", "avatarHash"}) {
            if (changes.has(field)) self.add(field, changes.get(field));
        }
        return 200;
    }

    /** Name shown for a user uid: the username, else null (the app shows its default name). */
    public synchronized Map<String, String> titles() {
        Map<String, String> titles = new HashMap<>();
        for (JsonObject u : userByPhone.values())
            titles.put(u.get("uid").getAsString(), u.has("username") && !u.get("username").isJsonNull() ? u.get("username").getAsString() : null);
        return titles;
    }
}
