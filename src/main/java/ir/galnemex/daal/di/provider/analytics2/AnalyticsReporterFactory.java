/*
 * Supplies DeviceKeys through Dagger's Factory interface. get() pulls a PreferencesHelper, a
 * OneSignalManager and a Context from the three stored providers and hands them to
 * AnalyticsModule.createAnalyticsReporter. It then checks the result for null. Nothing is cached
 * here, so each get() builds a new DeviceKeys. The static provideNonNull method lets callers that
 * already hold the three objects skip the providers.
 */
package ir.galnemex.daal.di.provider.analytics2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.galnemex.daal.components.analytics.OneSignalManager;
import ir.galnemex.daal.components.keys.DeviceKeys;
import ir.galnemex.daal.helper.PreferencesHelper;
import javax.inject.Provider;

public final class AnalyticsReporterFactory implements Factory<DeviceKeys> {
  private final Provider<PreferencesHelper> helperProvider;

  private final Provider<OneSignalManager> trackerProvider;

  private final Provider<Context> contextProvider;

  public AnalyticsReporterFactory(Provider<PreferencesHelper> helperProvider, Provider<OneSignalManager> trackerProvider, Provider<Context> contextProvider) {
    this.helperProvider = helperProvider;
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceKeys get() {
    return provideAnalyticsReporter();
  }

  public static AnalyticsReporterFactory create(Provider<PreferencesHelper> helperProvider, Provider<OneSignalManager> trackerProvider, Provider<Context> contextProvider) {
    return new AnalyticsReporterFactory(helperProvider, trackerProvider, contextProvider);
  }

  public DeviceKeys provideAnalyticsReporter() {
    // The providers are read in argument order (helper, then tracker, then context) on every call.
    return provideNonNullAnalyticsReporter(helperProvider.get(), trackerProvider.get(), contextProvider.get());
  }

  public static DeviceKeys provideNonNullAnalyticsReporter(PreferencesHelper helper, OneSignalManager tracker, Context context){
    return Preconditions.checkNotNull(AnalyticsModule.createAnalyticsReporter(helper, tracker, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
