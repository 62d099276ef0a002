package ir.galnemex.daal.di.modules.voiceconfig;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.configuration.VoiceManager;

public class ApiProviders {

    /**
     * Wraps the ConfigurationApiService in a new VoiceManager on each call.
     */
    static VoiceManager provideClient(ConfigurationApiService apiClientProvider) {
        return new VoiceManager(apiClientProvider);
    }

}
