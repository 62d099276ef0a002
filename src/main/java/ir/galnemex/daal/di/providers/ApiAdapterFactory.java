/*
 * Supplies DrivingRestrictionPresenter instances for dependency injection. get() takes a
 * ConfigurationApiService and a Context from the two stored providers and passes them to
 * ProviderFactories.createApiAdapter, which builds a new presenter. The static createChecked path
 * lets callers that already hold both values skip the providers.
 */
package ir.galnemex.daal.di.providers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.restriction.DrivingRestrictionPresenter;

public final class ApiAdapterFactory implements Factory<DrivingRestrictionPresenter> {
    private final Provider<ConfigurationApiService> adapterProvider;
    private final Provider<Context> contextProvider;

    @Override
    public DrivingRestrictionPresenter get() {
        return provideAdapter();
    }

    public ApiAdapterFactory(Provider<ConfigurationApiService> adapterProvider,
                             Provider<Context> contextProvider) {
        this.adapterProvider = adapterProvider;
        this.contextProvider = contextProvider;
    }

    public DrivingRestrictionPresenter provideAdapter() {
        // The service is fetched before the context, matching the parameter order of
        // createChecked, and both providers are asked again on each call.
        return createChecked(adapterProvider.get(), contextProvider.get());
    }

    public static ApiAdapterFactory create(Provider<ConfigurationApiService> adapterProvider,
                                           Provider<Context> contextProvider) {
        return new ApiAdapterFactory(adapterProvider, contextProvider);
    }

    public static DrivingRestrictionPresenter createChecked(ConfigurationApiService adapter, Context context) {
        // checkNotNull throws NullPointerException with this message on a null result; here the
        // helper returns the result of new, which is never null, so the check does not throw.
        return Preconditions.checkNotNull(ProviderFactories.createApiAdapter(adapter, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
