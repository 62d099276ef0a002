/*
 * Creates SettingsViewModel instances from a Provider of SettingsStore. Each get or provide call
 * asks the provider for a store and builds a new view model, so nothing is cached here; create is
 * a static shortcut for the constructor.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings;

import dagger.internal.Factory;
import ir.galnemex.daal.components.settings.SettingsStore;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsStore> settingsStoreProvider;

  public SettingsViewModel_Factory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SettingsViewModel get() {  return provide();}

  /**
   * The provider is asked again on every call, so whether view models share one store depends on
   * how the provider was bound.
   */
  public SettingsViewModel provide() {  return newInstance(settingsStoreProvider.get());}

  public static SettingsViewModel_Factory create(Provider<SettingsStore> settingsStoreProvider) {  return new SettingsViewModel_Factory(settingsStoreProvider);}

  /** Returns a newly created instance of {@code SettingsViewModel}. */
  public static SettingsViewModel newInstance(SettingsStore settingsStore) {  return new SettingsViewModel(settingsStore);}
}
