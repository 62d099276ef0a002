/*
 * Dagger factory producing a new RemoteResourceService on each get() or create() call, with its
 * text-fetch interface injected from the provider right after construction.
 */
package ir.galnemex.daal.api.endpoints;

import dagger.internal.Factory;
import ir.galnemex.daal.api.service.RawService;
import javax.inject.Provider;

public final class RemoteResourceServiceFactory implements Factory {
    private final Provider<RawService> retrofitApiProvider;

    @Override
    public Object get() {
        return create();
    }

    public RemoteResourceServiceFactory(
            final Provider<RawService> retrofitApiProvider) {
        this.retrofitApiProvider = retrofitApiProvider;
    }

    public RemoteResourceService create() {
        final RemoteResourceService instance = newInstance();
        // Without this step retrofitApi stays null and fetch would throw NullPointerException.
        RemoteResourceServiceInjector.setRetrofitApi(instance, retrofitApiProvider.get());
        return instance;
    }

    public static RemoteResourceServiceFactory create(
            final Provider<RawService> retrofitApiProvider) {
        return new RemoteResourceServiceFactory(retrofitApiProvider);
    }

    /**
     * Plain construction; create() is what makes the instance usable.
     */
    public static RemoteResourceService newInstance() {
        return new RemoteResourceService();
    }
}
