/*
 * Supplies a ConfigurationManager built from a RoutingApi and a PreferencesHelper. get() resolves
 * both providers, and proxyProvideClient then calls ClientModule.createClient and rejects a null
 * result with NullPointerException. No instance is kept, so each get() constructs a new manager
 * from freshly fetched dependencies.
 */
package ir.galnemex.daal.di.client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ir.galnemex.daal.api.endpoints.RoutingApi;
import ir.galnemex.daal.components.configuration.ConfigurationManager;
import ir.galnemex.daal.helper.PreferencesHelper;

import javax.inject.Provider;

public final class ClientFactory implements Factory<ConfigurationManager> {
  private final Provider<RoutingApi> api;
  private final Provider<PreferencesHelper> helper;

  public ClientFactory(Provider<RoutingApi> api, Provider<PreferencesHelper> helper) {
    this.api = api;
    this.helper = helper;
  }

  @Override
  public ConfigurationManager get() {
    return proxyProvideClient(api.get(), helper.get());
  }

  public static ClientFactory create(Provider<RoutingApi> api, Provider<PreferencesHelper> helper) {
    return new ClientFactory(api, helper);
  }

  public static ConfigurationManager proxyProvideClient(RoutingApi api, PreferencesHelper helper) {
    return Preconditions.checkNotNull(ClientModule.createClient(api, helper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
