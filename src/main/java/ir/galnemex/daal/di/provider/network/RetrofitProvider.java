/*
 * Dagger Factory for a Retrofit instance. get() fetches a Context from its Provider at call time
 * and passes it through provideRetrofit to the one-argument RetrofitFactory overload.
 */
package ir.galnemex.daal.di.provider.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Yields the Retrofit built from the context alone, without TokenAuthInterceptor. RetrofitBuilder is
 * called again on every get().
 */
public final class RetrofitProvider implements Factory<Retrofit> {
    private final Provider<Context> contextProvider;

    public RetrofitProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Retrofit get() {
        return provideRetrofit(contextProvider.get());
    }

    public static RetrofitProvider create(Provider<Context> contextProvider) {
        return new RetrofitProvider(contextProvider);
    }

    /**
     * Static entry point usable without a Factory. A null result from RetrofitFactory becomes a
     * NullPointerException with the message below rather than a null Retrofit.
     */
    public static Retrofit provideRetrofit(Context context) {
        return Preconditions.checkNotNull(RetrofitFactory.createRetrofit(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
