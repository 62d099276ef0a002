/*
 * Provides DownloadService to Dagger. Every get() resolves Retrofit afresh and delegates to
 * DownloadServiceModule, throwing a NullPointerException if the module yields null.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.DownloadService;
import retrofit2.Retrofit;

public final class DownloadServiceFactory implements Factory<DownloadService> {
  private final Provider<Retrofit> retrofitProvider;

  public DownloadServiceFactory(Provider<Retrofit> retrofitProvider) {
    // Only stores the provider. Retrofit is not resolved until get() runs, so building this
    // factory never triggers Retrofit's own construction.
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DownloadService get() {
    return provideService(retrofitProvider.get());
  }

  public static DownloadServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new DownloadServiceFactory(retrofitProvider);
  }

  public static DownloadService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(DownloadServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
