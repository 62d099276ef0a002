/*
 * Static setters that a factory calls to fill BaseApiService fields after construction.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.components.keys.DeviceKeys;

public final class ApiServiceInjector {

    /**
     * Besides the field, the same keys go to ApiParams.setKeys, once for every service a factory
     * builds.
     */
    public static void setSettings(
            final BaseApiService instance,
            final DeviceKeys listener) {
        instance.settings = listener;
        ApiParams.setKeys(listener);
    }

    public static void setApiService(
            final BaseApiService instance,
            final RemoteResourceService listener) {
        instance.apiService = listener;
    }

}
