/*
 * Builds a TokenAuthInterceptor on demand: get() pulls an AuthApi and a TokenStore from its two
 * providers at call time and passes them to AdapterModule.createAdapter through
 * proxyProvideAdapter. Nothing is cached, so every get() yields a new interceptor. A null from the
 * module raises NullPointerException with the message below.
 */
package ir.galnemex.daal.di.adapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.interceptor.TokenAuthInterceptor;
import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.components.account.TokenStore;

import javax.inject.Provider;

public final class AdapterFactory implements Factory<TokenAuthInterceptor> {
  private final Provider<AuthApi> api;
  private final Provider<TokenStore> settings;

  public AdapterFactory(Provider<AuthApi> api, Provider<TokenStore> settings) {
    this.api = api;
    this.settings = settings;
  }

  @Override
  public TokenAuthInterceptor get() {
    return proxyProvideAdapter(api.get(), settings.get());
  }

  public static AdapterFactory create(Provider<AuthApi> api, Provider<TokenStore> settings) {
    return new AdapterFactory(api, settings);
  }

  public static TokenAuthInterceptor proxyProvideAdapter(AuthApi api, TokenStore settings) {
    return Preconditions.checkNotNull(AdapterModule.createAdapter(api, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
