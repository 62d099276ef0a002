/*
 * Provides AuthService to Dagger by resolving Retrofit through the stored provider on every get()
 * and delegating to AuthServiceModule. No instance is kept between calls.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.AuthService;
import retrofit2.Retrofit;

public final class AuthServiceFactory implements Factory<AuthService> {
  private final Provider<Retrofit> retrofitProvider;

  public AuthServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthService get() {
    return provideService(retrofitProvider.get());
  }

  public static AuthServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AuthServiceFactory(retrofitProvider);
  }

  /**
   * Can be called directly when a Retrofit is already at hand, bypassing the provider. A null from
   * the module raises a NullPointerException carrying the shown message.
   */
  public static AuthService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(AuthServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
