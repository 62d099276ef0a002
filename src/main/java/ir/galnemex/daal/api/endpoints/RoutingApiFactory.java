/*
 * Builds wired RoutingApi objects: each get() constructs a new instance and then fills its
 * dependencies from three providers, so callers receive a fresh object every time rather than a
 * shared one.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.DirectionService;
import ir.galnemex.daal.components.keys.DeviceKeys;

import javax.inject.Provider;

public final class RoutingApiFactory implements Factory<RoutingApi> {
  private final Provider<RemoteResourceService> routeProvider;
  private final Provider<DeviceKeys> componentProvider;
  private final Provider<DirectionService> serviceProvider;

  public RoutingApiFactory(
      Provider<RemoteResourceService> routeProvider,
      Provider<DeviceKeys> componentProvider,
      Provider<DirectionService> serviceProvider) {
      this.routeProvider = routeProvider;
      this.componentProvider = componentProvider;
      this.serviceProvider = serviceProvider;
  }

  @Override
  public RoutingApi get() {
    // Construction comes first, then three injections: the API service, the device keys, and the
    // DirectionService that every request method needs. Each provider's get() runs again on every
    // call.
    RoutingApi instance = newInstance();
    ApiServiceInjector.setApiService(instance, routeProvider.get());
    ApiServiceInjector.setSettings(instance, componentProvider.get());
    SettingsApiInjector.injectService(instance, serviceProvider.get());
    return instance;
  }

  public static RoutingApiFactory createFactory(
      Provider<RemoteResourceService> routeProvider,
      Provider<DeviceKeys> componentProvider,
      Provider<DirectionService> serviceProvider) {
    return new RoutingApiFactory(routeProvider, componentProvider, serviceProvider);
  }

  /**
   * Returns a bare instance with nothing injected; its service field must be set before any
   * request method is called.
   */
  public static RoutingApi newInstance() {
    return new RoutingApi();
  }
}
