/*
 * Supplies an EventService: get() fetches a Retrofit from its provider, and
 * ApiServiceProviders.createApiService turns it into an implementation of the EventService
 * interface. Preconditions.checkNotNull turns a null result into a NullPointerException. No
 * instance is kept, so each get() asks Retrofit for a new one.
 */
package ir.galnemex.daal.di.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.service.EventService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<EventService> {
    private final Provider<Retrofit> retrofit;

    public ApiServiceFactory(Provider<Retrofit> retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public EventService get() {
        return proxyProvideApiService(retrofit.get());
    }

    public static ApiServiceFactory create(Provider<Retrofit> retrofit) {
        return new ApiServiceFactory(retrofit);
    }

    public static EventService proxyProvideApiService(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiServiceProviders.createApiService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
