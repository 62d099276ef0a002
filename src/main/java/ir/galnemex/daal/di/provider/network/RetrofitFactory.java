package ir.galnemex.daal.di.provider.network;

import android.content.Context;

import ir.galnemex.daal.api.RetrofitBuilder;
import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;

import retrofit2.Retrofit;

public class RetrofitFactory {

    static Retrofit createRetrofit(Context context) {
        return RetrofitBuilder.createRetrofit(context);
    }

    /**
     * This overload serves RetrofitWithInterceptorProvider and passes the interceptor unchanged to
     * RetrofitBuilder.
     */
    static Retrofit createRetrofit(Context context, TokenAuthInterceptor interceptor) {
        return RetrofitBuilder.createRetrofit(context, interceptor);
    }
}
