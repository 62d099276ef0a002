/*
 * Supplies configuration-package VoiceManager objects built around a ConfigurationApiService. Each
 * provide call fetches the service from its Provider. provideInstance hands it to
 * ApiProviders.provideClient and throws NullPointerException if the result is null. This
 * VoiceManager is the type TrackingProviderFactory takes as its fieldProvider input.
 */
package ir.galnemex.daal.di.modules.voiceconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.VoiceManager;

public final class ApiClientProviderFactory implements Factory {
    private final Provider<ConfigurationApiService> apiClientProvider;

    public ApiClientProviderFactory(Provider<ConfigurationApiService> apiClientProvider) {
        this.apiClientProvider = apiClientProvider;
    }

    @Override
    public Object get() {
        return provide();
    }

    public VoiceManager provide() {
        return provideInstance(apiClientProvider.get());
    }

    public static ApiClientProviderFactory create(Provider<ConfigurationApiService> apiClientProvider) {
        return new ApiClientProviderFactory(apiClientProvider);
    }

    public static VoiceManager provideInstance(ConfigurationApiService apiClientProvider) {
        return Preconditions.checkNotNull(ApiProviders.provideClient(apiClientProvider), "Cannot return null from a non-@Nullable @Provides method");
    }
}
