/*
 * Forwards Retrofit creation to ir.galnemex.daal.api.ApiClientFactory. That class shares its
 * simple name with the client package's factory but is a separate class.
 */
package ir.galnemex.daal.di.provider.network;

import android.content.Context;

import ir.galnemex.daal.api.ApiClientFactory;
import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;

import retrofit2.Retrofit;

public class RetrofitFactory {

    /**
     * Used by RetrofitProvider, and passes only the context.
     */
    static Retrofit createRetrofit(Context context) {
        return ApiClientFactory.createRetrofit(context);
    }

    /**
     * This overload serves RetrofitWithInterceptorProvider and passes the interceptor unchanged to
     * ApiClientFactory.createRetrofitWithAuth.
     */
    static Retrofit createRetrofit(Context context, TokenAuthInterceptor interceptor) {
        return ApiClientFactory.createRetrofitWithAuth(context, interceptor);
    }
}
