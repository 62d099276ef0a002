/*
 * Provides AutoFeedbackService to Dagger. get() resolves Retrofit, and provideService delegates to
 * AutoFeedbackServiceModule and rejects a null result.
 */
package ir.galnemex.daal.di.modules.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.api.service.AutoFeedbackService;
import retrofit2.Retrofit;

public final class AutoFeedbackServiceFactory implements Factory<AutoFeedbackService> {
  /**
   * Resolved lazily inside get(), not at construction. Each get() therefore sees whatever Retrofit
   * the provider returns at that moment and produces a new service proxy.
   */
  private final Provider<Retrofit> retrofitProvider;

  public AutoFeedbackServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AutoFeedbackService get() {
    return provideService(retrofitProvider.get());
  }

  public static AutoFeedbackServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new AutoFeedbackServiceFactory(retrofitProvider);
  }

  public static AutoFeedbackService provideService(Retrofit retrofit) {
    return Preconditions.checkNotNull(AutoFeedbackServiceModule.createService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
