/*
 * Supplies an EventService by taking a Retrofit from its provider on each get() and calling
 * ApiServiceProviders.createAltApiService, which has Retrofit implement the EventService
 * interface. It produces the same type as ApiServiceFactory, and the two differ only in which
 * ApiServiceProviders method they call.
 */
package ir.galnemex.daal.di.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.service.EventService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AltApiServiceFactory implements Factory<EventService> {
    private final Provider<Retrofit> retrofit;

    public AltApiServiceFactory(Provider<Retrofit> retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public EventService get() {
        return proxyProvideAltApiService(retrofit.get());
    }

    public static AltApiServiceFactory create(Provider<Retrofit> retrofit) {
        return new AltApiServiceFactory(retrofit);
    }

    public static EventService proxyProvideAltApiService(Retrofit retrofit) {
        return Preconditions.checkNotNull(ApiServiceProviders.createAltApiService(retrofit),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
