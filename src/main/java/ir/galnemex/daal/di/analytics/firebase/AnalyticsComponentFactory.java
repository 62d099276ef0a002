/*
 * Assembles an AnalyticsTracker from five dependencies. get() resolves each provider and passes
 * the results to provideAnalyticsManager. That method delegates construction to
 * AnalyticsComponentModule and throws a NullPointerException with the shown message if the module
 * returns null. The factory keeps only the five providers and caches nothing, so every get()
 * re-queries all of them and builds a new tracker.
 */
package ir.galnemex.daal.di.analytics.firebase;

import android.app.Application;

import com.amplitude.api.AmplitudeClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ir.galnemex.daal.components.analytics.AmplitudeLogger;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.analytics.OneSignalManager;

public final class AnalyticsComponentFactory implements Factory<AnalyticsTracker> {
  /**
   * No provider is resolved in the constructor. Each one is read only inside get(), so a failure
   * while building any dependency surfaces only when a tracker is requested, not when the factory
   * is created.
   */
  private final Provider<AmplitudeClient> amplitudeProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<AmplitudeLogger> amplitudeAnalyticsProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<OneSignalManager> analyticsConfigProvider;

  public AnalyticsComponentFactory(Provider<AmplitudeClient> amplitudeProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AmplitudeLogger> amplitudeAnalyticsProvider,
      Provider<Application> applicationProvider,
      Provider<OneSignalManager> analyticsConfigProvider) {
    this.amplitudeProvider = amplitudeProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.amplitudeAnalyticsProvider = amplitudeAnalyticsProvider;
    this.applicationProvider = applicationProvider;
    this.analyticsConfigProvider = analyticsConfigProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Java evaluates these arguments left to right, so the Amplitude client is resolved first and
    // the OneSignalManager last. That order matches the parameter order of provideAnalyticsManager
    // and of the module method.
    return provideAnalyticsManager(amplitudeProvider.get(), firebaseAnalyticsProvider.get(), amplitudeAnalyticsProvider.get(), applicationProvider.get(), analyticsConfigProvider.get());
  }

  public static AnalyticsComponentFactory create(Provider<AmplitudeClient> amplitudeProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<AmplitudeLogger> amplitudeAnalyticsProvider,
      Provider<Application> applicationProvider,
      Provider<OneSignalManager> analyticsConfigProvider) {
    return new AnalyticsComponentFactory(amplitudeProvider, firebaseAnalyticsProvider, amplitudeAnalyticsProvider, applicationProvider, analyticsConfigProvider);
  }

  /**
   * Usable without a factory instance when the caller already holds all five objects. The
   * arguments are forwarded unchanged, and only the returned tracker is checked for null.
   */
  public static AnalyticsTracker provideAnalyticsManager(AmplitudeClient amplitude,
      FirebaseAnalytics firebaseAnalytics, AmplitudeLogger amplitudeLogger,
      Application application, OneSignalManager oneSignalManager) {
    return Preconditions.checkNotNull(AnalyticsComponentModule.createAnalyticsManager(amplitude, firebaseAnalytics, amplitudeLogger, application, oneSignalManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
