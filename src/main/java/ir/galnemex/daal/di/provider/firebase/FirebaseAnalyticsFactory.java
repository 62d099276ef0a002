/*
 * Supplies FirebaseAnalytics. get() reads a Context from the provider and passes it to
 * FirebaseModule.createFirebaseAnalytics, which asks the Firebase library for its instance. A null
 * result is rejected with a NullPointerException.
 */
package ir.galnemex.daal.di.provider.firebase;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final Provider<Context> contextProvider;

  public FirebaseAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provideFirebaseAnalytics();
  }

  public static FirebaseAnalyticsFactory create(Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(contextProvider);
  }

  public FirebaseAnalytics provideFirebaseAnalytics() {
    return provideNonNullFirebaseAnalytics(contextProvider.get());
  }

  /**
   * Static, so callers already holding a Context can skip the provider; it applies the same null
   * check.
   */
  public static FirebaseAnalytics provideNonNullFirebaseAnalytics(Context context) {
    return Preconditions.checkNotNull(FirebaseModule.createFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
