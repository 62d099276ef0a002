/*
 * Turns a provider of DaalApplication into a factory. get() and getApplication() both fetch the
 * application from the provider and pass it to ApplicationModule.provideApplication, which returns
 * it as an Application. create() is a static way to call the constructor.
 */
package ir.galnemex.daal.di;

import android.app.Application;

import dagger.internal.Preconditions;

import ir.galnemex.daal.DaalApplication;

public final class ProvideApplicationFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<DaalApplication> provider;

  public ProvideApplicationFactory(javax.inject.Provider<DaalApplication> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return getApplication();
  }

  public Application getApplication() {
    // The provider is asked again on every call, and nothing is cached here.
    return provideApplication(provider.get());
  }

  public static ProvideApplicationFactory create(javax.inject.Provider<DaalApplication> provider) {
    return new ProvideApplicationFactory(provider);
  }

  public static Application provideApplication(DaalApplication instance) {
    // The module result goes through Preconditions.checkNotNull with a message forbidding a null return from this
    // provider method.
    return Preconditions.checkNotNull(ApplicationModule.provideApplication(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
