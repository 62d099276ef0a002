/*
 * Supplies PreferencesHelper. get() fetches a PreferencesStore from its provider, wraps it through
 * PreferencesModule.createPreferenceHelper and rejects a null result. It sits one step above
 * PreferenceStoreFactory, which produces the same store type.
 */
package ir.galnemex.daal.di.provider.preferences2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.galnemex.daal.components.preferences.PreferencesStore;
import ir.galnemex.daal.helper.PreferencesHelper;
import javax.inject.Provider;

public final class HelperFactory implements Factory<PreferencesHelper>{
  private final Provider<PreferencesStore> preferenceStoreProvider;

  public HelperFactory(Provider<PreferencesStore> preferenceStoreProvider) {
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public PreferencesHelper get() {
    return providePreferenceHelper();
  }

  public static HelperFactory create(Provider<PreferencesStore> preferenceStoreProvider) {
    return new HelperFactory(preferenceStoreProvider);

  }

  public PreferencesHelper providePreferenceHelper() {
    // The store provider is queried on each call, so whether helpers share a store depends on that
    // provider, not on this class.
    return provideNonNullPreferenceHelper(preferenceStoreProvider.get());
  }

  public static PreferencesHelper provideNonNullPreferenceHelper(PreferencesStore preferenceStore) {
    return Preconditions.checkNotNull(PreferencesModule.createPreferenceHelper(preferenceStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
