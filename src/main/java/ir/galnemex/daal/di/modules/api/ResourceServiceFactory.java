/*
 * Provides ResourceService to Dagger. Each get() fetches Retrofit from the provider, delegates to
 * ResourceServiceModule, and throws if the result is null. The factory keeps only the provider and
 * caches nothing.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.ResourceService;
import retrofit2.Retrofit;

public final class ResourceServiceFactory implements Factory<ResourceService> {
  private final Provider<Retrofit> retrofitProvider;

  public ResourceServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResourceService get() {
    return provideService(retrofitProvider.get());
  }

  public static ResourceServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ResourceServiceFactory(retrofitProvider);
  }

  /**
   * Callable without a factory instance given a Retrofit. A null from the module raises a
   * NullPointerException with the shown text.
   */
  public static ResourceService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ResourceServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
