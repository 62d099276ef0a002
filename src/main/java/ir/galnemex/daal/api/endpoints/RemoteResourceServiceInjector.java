/*
 * Sets the text-fetch interface on a RemoteResourceService; the factory calls it once per built
 * instance.
 */
package ir.galnemex.daal.api.endpoints;

import ir.galnemex.daal.api.service.RawService;

public final class RemoteResourceServiceInjector {

    public static void setRetrofitApi(
            final RemoteResourceService instance,
            final RawService listener) {
        instance.retrofitApi = listener;
    }

}
