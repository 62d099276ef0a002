/*
 * Wraps an AuthApi and a TokenStore in a new TokenAuthInterceptor; it is package-private so
 * AdapterFactory in this package can call it.
 */
package ir.galnemex.daal.di.adapter;

import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.components.account.TokenStore;

public class AdapterModule {

    static TokenAuthInterceptor createAdapter(AuthApi api, TokenStore settings) {
        return new TokenAuthInterceptor(api, settings);
    }

}
