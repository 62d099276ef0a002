/*
 * Sets the Retrofit interface on a ConfigurationApiService; the field is protected, so this setter
 * shares its package.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.ResourceService;

public final class ConfigurationApiServiceInjector {

    public static void setRetrofitApi(
            final ConfigurationApiService instance,
            final ResourceService listener) {
        instance.retrofitApi = listener;
    }

}
