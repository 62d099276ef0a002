/*
 * Turns a provider of DaalApplication into a factory for its Context. get() and getContext() fetch
 * the application and pass it to ApplicationModule.provideContext, which returns the application
 * context. create() is a static way to call the constructor.
 */
package ir.galnemex.daal.di;

import android.content.Context;

import dagger.internal.Preconditions;

import ir.galnemex.daal.DaalApplication;

public final class ProvideContextFactory implements dagger.internal.Factory {
  private final javax.inject.Provider<DaalApplication> provider;

  public ProvideContextFactory(javax.inject.Provider<DaalApplication> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return getContext();
  }

  public Context getContext() {
    // Each call asks the provider again and does not keep the result.
    return provideContext(provider.get());
  }

  public static ProvideContextFactory create(javax.inject.Provider<DaalApplication> provider) {
    return new ProvideContextFactory(provider);
  }

  public static Context provideContext(DaalApplication instance) {
    // The result is passed to Preconditions.checkNotNull along with a message forbidding null from this provider method.
    return Preconditions.checkNotNull(ApplicationModule.provideContext(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
