/*
 * Provides GeoService to Dagger by resolving Retrofit on each get() and delegating to
 * GeoServiceModule. A null result is rejected with a NullPointerException, and nothing is cached.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.GeoService;
import retrofit2.Retrofit;

public final class GeoServiceFactory implements Factory<GeoService> {
  private final Provider<Retrofit> retrofitProvider;

  public GeoServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeoService get() {
    return provideService(retrofitProvider.get());
  }

  public static GeoServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new GeoServiceFactory(retrofitProvider);
  }

  /**
   * Accepts a ready Retrofit and bypasses the provider. The message in the check is what appears
   * if the module returns null.
   */
  public static GeoService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(GeoServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
