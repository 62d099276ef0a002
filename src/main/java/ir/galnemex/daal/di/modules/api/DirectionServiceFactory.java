/*
 * Provides DirectionService to Dagger. get() fetches Retrofit from the provider and hands it to
 * provideService, which calls DirectionServiceModule and throws on null. The factory keeps only
 * the provider and caches nothing.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.DirectionService;
import retrofit2.Retrofit;

public final class DirectionServiceFactory implements Factory<DirectionService> {
  private final Provider<Retrofit> retrofitProvider;

  public DirectionServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DirectionService get() {
    return provideService(retrofitProvider.get());
  }

  public static DirectionServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DirectionServiceFactory(retrofitProvider);
  }

  /**
   * Static so callers holding a Retrofit can skip the factory instance. The null check guards only
   * the returned service, not the argument.
   */
  public static DirectionService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(DirectionServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
