/*
 * Provides AdsService to Dagger. get() obtains the Retrofit instance from its provider and passes
 * it to provideService, which asks AdsServiceModule for the implementation and throws if that is
 * null. No result is cached, so each get() returns a freshly created proxy.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.AdsService;
import retrofit2.Retrofit;

public final class AdsServiceFactory implements Factory<AdsService> {
  private final Provider<Retrofit> retrofitProvider;

  public AdsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AdsService get() {
    return provideService(retrofitProvider.get());
  }

  public static AdsServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AdsServiceFactory(retrofitProvider);
  }

  public static AdsService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(AdsServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
