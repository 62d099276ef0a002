/*
 * Shared fields for endpoint services, filled after construction by ApiServiceInjector.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.components.keys.DeviceKeys;

public abstract class BaseApiService {
    protected RemoteResourceService apiService;
    protected DeviceKeys settings;
}
