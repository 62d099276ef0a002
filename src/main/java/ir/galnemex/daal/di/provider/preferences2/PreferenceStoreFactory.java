/*
 * Supplies a PreferencesStore built from a Context and a SharedPreferences. get() reads both
 * providers, passes them to PreferencesModule.createPreferenceStore and null-checks the result.
 * The SharedPreferences type is what SharedPreferencesFactory produces, so the types chain from
 * SharedPreferences to PreferencesStore to PreferencesHelper.
 */
package ir.galnemex.daal.di.provider.preferences2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<PreferencesStore>{
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesStore get() {
    return providePreferenceStore();
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferenceStoreFactory(contextProvider, sharedPreferencesProvider);

  }

  public PreferencesStore providePreferenceStore() {
    // Context is read before SharedPreferences on every call. This matches this factory's
    // parameter order, not the store constructor's.
    return provideNonNullPreferenceStore(contextProvider.get(), sharedPreferencesProvider.get());
  }

  public static PreferencesStore provideNonNullPreferenceStore(Context context, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(PreferencesModule.createPreferenceStore(context, sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
