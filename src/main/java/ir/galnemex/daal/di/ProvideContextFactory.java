package ir.galnemex.daal.di;

import android.content.Context;

import dagger.a.g;

import ir.galnemex.daal.DaalApplication;

/**
 * Supplies Context through ApplicationModule. Each get() calls provider.get() again, with no
 * caching.
 */
public final class ProvideContextFactory implements dagger.a.c_2 {
  private final javax.a.a_2<DaalApplication> provider;

  public ProvideContextFactory(javax.a.a_2<DaalApplication> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return getContext();
  }

  public Context getContext() {
    return provideContext(provider.get());
  }

  public static ProvideContextFactory create(javax.a.a_2<DaalApplication> provider) {
    return new ProvideContextFactory(provider);
  }

  public static Context provideContext(DaalApplication instance) {
    // The result is passed to g.a along with a message forbidding null from this provider method.
    return g.a(ApplicationModule.provideContext(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
