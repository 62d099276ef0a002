/*
 * Supplies SharedPreferences. get() reads a Context and returns the app's default preferences
 * through PreferencesModule.providePreferences, after a null check.
 */
package ir.galnemex.daal.di.provider.preferences2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  public SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreferences();
  }

  public static SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new SharedPreferencesFactory(contextProvider);
  }

  public SharedPreferences provideSharedPreferences() {
    // A new lookup happens on every call. Android returns the default preferences file for the
    // context's package, so repeated calls reach the same stored data.
    return provideNonNullSharedPreferences(contextProvider.get());
  }

  public static SharedPreferences provideNonNullSharedPreferences(Context context) {
    return Preconditions.checkNotNull(PreferencesModule.providePreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
