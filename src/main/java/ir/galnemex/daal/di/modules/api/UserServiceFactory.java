/*
 * Provides UserService to Dagger. Every get() asks the provider for Retrofit and delegates to
 * UserServiceModule, throwing a NullPointerException if the module returns null. Nothing is cached
 * between calls.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.UserService;
import retrofit2.Retrofit;

public final class UserServiceFactory implements Factory<UserService> {
  private final Provider<Retrofit> retrofitProvider;

  public UserServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserService get() {
    return provideService(retrofitProvider.get());
  }

  public static UserServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new UserServiceFactory(retrofitProvider);
  }

  /**
   * Usable directly with an existing Retrofit, bypassing the provider. Only the module's result is
   * checked for null.
   */
  public static UserService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(UserServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
