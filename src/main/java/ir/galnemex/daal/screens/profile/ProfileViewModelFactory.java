/*
 * A Dagger Factory for ProfileViewModel: each get() pulls a UserStore from the provider and passes
 * it to the constructor, so every call builds a new model. The static create and newInstance build
 * a factory from a provider, and a model from a store directly.
 */
package ir.galnemex.daal.screens.profile;

import dagger.internal.Factory;
import ir.galnemex.daal.components.account.UserStore;
import javax.inject.Provider;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final Provider<UserStore> providerProvider;

  public ProfileViewModelFactory(Provider<UserStore> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public ProfileViewModel get() {
    return createViewModel();
  }

  public ProfileViewModel createViewModel() {
    return newInstance(providerProvider.get());
  }

  public static ProfileViewModelFactory create(Provider<UserStore> providerProvider) {
    return new ProfileViewModelFactory(providerProvider);
  }

  public static ProfileViewModel newInstance(UserStore provider) {
    return new ProfileViewModel(provider);
  }
}
