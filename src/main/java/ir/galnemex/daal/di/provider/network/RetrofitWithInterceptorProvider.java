/*
 * Dagger Factory for the Retrofit variant built with a TokenAuthInterceptor. get() pulls a Context
 * and an interceptor from its two Providers and routes them through provideRetrofit to the
 * two-argument RetrofitFactory overload. It differs from RetrofitProvider only in also requiring
 * the interceptor.
 */
package ir.galnemex.daal.di.provider.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;

import retrofit2.Retrofit;

public final class RetrofitWithInterceptorProvider implements Factory<Retrofit> {
    private final Provider<Context> contextProvider;

    private final Provider<TokenAuthInterceptor> interceptor;

    public RetrofitWithInterceptorProvider(
            Provider<Context> contextProvider, Provider<TokenAuthInterceptor> interceptor) {
        this.contextProvider = contextProvider;
        this.interceptor = interceptor;
    }

    @Override
    public Retrofit get() {
        // The context is fetched before the interceptor, since Java evaluates arguments left to
        // right.
        return provideRetrofit(contextProvider.get(), interceptor.get());
    }

    public static RetrofitWithInterceptorProvider create(
            Provider<Context> contextProvider, Provider<TokenAuthInterceptor> interceptor) {
        return new RetrofitWithInterceptorProvider(contextProvider, interceptor);
    }

    /**
     * A null from RetrofitFactory is rejected with a NullPointerException carrying the message
     * below.
     */
    public static Retrofit provideRetrofit(Context context, TokenAuthInterceptor interceptor) {
        return Preconditions.checkNotNull(RetrofitFactory.createRetrofit(context, interceptor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
