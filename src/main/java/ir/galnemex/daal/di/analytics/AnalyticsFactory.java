/*
 * Builds an AmplitudeLogger for Dagger. get() pulls an AmplitudeClient from the injected provider
 * and hands it to AnalyticsModule, and a null result raises a NullPointerException. Nothing is
 * cached here, so each get() call yields a new logger.
 */
package ir.galnemex.daal.di.analytics;

import com.amplitude.api.AmplitudeClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.components.analytics.AmplitudeLogger;

public final class AnalyticsFactory implements Factory<AmplitudeLogger> {
  /**
   * Queried on every get(). Whether it returns the same client each time depends on how this
   * provider is bound.
   */
  private final Provider<AmplitudeClient> amplitudeProvider;

  public AnalyticsFactory(Provider<AmplitudeClient> amplitudeProvider) {
    this.amplitudeProvider = amplitudeProvider;
  }

  @Override
  public AmplitudeLogger get() {
    return provideAmplitudeAnalytics(amplitudeProvider.get());
  }

  public static AnalyticsFactory create(Provider<AmplitudeClient> amplitudeProvider) {
    return new AnalyticsFactory(amplitudeProvider);
  }

  public static AmplitudeLogger provideAmplitudeAnalytics(AmplitudeClient amplitude) {
    return Preconditions.checkNotNull(AnalyticsModule.createAmplitudeAnalytics(amplitude), "Cannot return null from a non-@Nullable @Provides method");
  }
}
