/*
 * Caches the single stored token. It is loaded lazily from the record with id 1, and replacements
 * are written back to that same record; clear deletes the record and resets the cache.
 */
package ir.galnemex.daal.components.account;

import ir.galnemex.daal.models.Token;

public class TokenStore {

    private volatile Token token;
    private volatile boolean loaded = false;

    public Token getToken() {
        //using double check to guarantee atomicity
        if (!loaded || token == null) {
            synchronized (TokenStore.class) {
                // While no token exists, the null test keeps this branch open, so every call
                // queries the database again until a token is stored.
                if (!loaded || token == null) {
                    loaded = true;
                    token = loadToken();
                }
            }
        }
        return token;
    }

    public synchronized void setToken(final Token token) {
        if (token == null) {
            return;
        }

        if ((this.token == null) || (!this.token.equals(token))) {
            this.token = token;
            // Forcing id 1 makes save overwrite the one row that loadToken reads.
            this.token.setId((long) 1);
            this.token.save();
        }
    }

    public synchronized void clear() {
        loaded = false;
        if (token != null) {
            token.delete();
        }
        token = null;
    }

    private Token loadToken() {
        return Token.findById(Token.class, 1L);
    }

}
