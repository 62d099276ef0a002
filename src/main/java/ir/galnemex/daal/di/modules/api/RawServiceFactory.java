/*
 * Provides RawService to Dagger. get() resolves Retrofit via the provider and passes it through
 * provideService to RawServiceModule, failing on a null result. Each call builds a new proxy.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.RawService;
import retrofit2.Retrofit;

public final class RawServiceFactory implements Factory<RawService> {
  private final Provider<Retrofit> retrofitProvider;

  public RawServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RawService get() {
    return provideService(retrofitProvider.get());
  }

  public static RawServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new RawServiceFactory(retrofitProvider);
  }

  /**
   * Static path for callers that already own a Retrofit. Only the module's return value is
   * null-checked.
   */
  public static RawService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(RawServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
