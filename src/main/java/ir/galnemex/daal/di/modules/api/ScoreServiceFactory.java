/*
 * Provides ScoreService to Dagger. get() resolves Retrofit and delegates through provideService to
 * ScoreServiceModule, rejecting null. No instance is retained, so each request creates a new
 * proxy.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.ScoreService;
import retrofit2.Retrofit;

public final class ScoreServiceFactory implements Factory<ScoreService> {
  private final Provider<Retrofit> retrofitProvider;

  public ScoreServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScoreService get() {
    return provideService(retrofitProvider.get());
  }

  public static ScoreServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new ScoreServiceFactory(retrofitProvider);
  }

  /**
   * Static so a caller with a Retrofit in hand can skip the provider. The check applies only to
   * the returned service.
   */
  public static ScoreService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(ScoreServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
