/*
 * Holds the access, type and refresh strings that Gson fills from the JSON keys named in the
 * annotations, and persists them through SugarRecord. Two tokens are equal when all three strings
 * match, with null matching only null.
 */
package ir.galnemex.daal.models;

import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

/**
 * The OAuth token the server hands out at login and refresh, stored with Sugar under id 1.
 */
public class Token extends SugarRecord {

    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("refresh_token")
    private String refreshToken;

    public Token() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Token)) return false;
        Token other = (Token) o;
        return eq(accessToken, other.accessToken) && eq(tokenType, other.tokenType) && eq(refreshToken, other.refreshToken);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        // Hashing only accessToken keeps equal tokens hashing alike, since equality already
        // requires their access tokens to match.
        return accessToken == null ? 0 : accessToken.hashCode();
    }
}
