package ir.galnemex.daal.di;

import android.app.Application;

import dagger.a.g;

import ir.galnemex.daal.DaalApplication;

/**
 * Supplies Application through ApplicationModule. Every get() asks the provider again, so nothing
 * is cached here.
 */
public final class ProvideApplicationFactory implements dagger.a.c_2 {
  private final javax.a.a_2<DaalApplication> provider;

  public ProvideApplicationFactory(javax.a.a_2<DaalApplication> provider) {
    this.provider = provider;
  }

  @Override
  public Object get() {
    return getApplication();
  }

  public Application getApplication() {
    return provideApplication(provider.get());
  }

  public static ProvideApplicationFactory create(javax.a.a_2<DaalApplication> provider) {
    return new ProvideApplicationFactory(provider);
  }

  public static Application provideApplication(DaalApplication instance) {
    // The module result goes through g.a with a message forbidding a null return from this
    // provider method.
    return g.a(ApplicationModule.provideApplication(instance), "Cannot return null from a non-@Nullable @Provides method");
  }
}
