package ir.galnemex.daal.di.modules.voiceconfig;

import ir.galnemex.daal.api.endpoints.ConfigurationApiService;
import ir.galnemex.daal.components.voiceconfig.VoiceConfigManager;

public class ApiProviders {

    /**
     * Wraps the ConfigurationApiService in a new VoiceConfigManager on each call.
     */
    static VoiceConfigManager provideClient(ConfigurationApiService apiClientProvider) {
        return new VoiceConfigManager(apiClientProvider);
    }

}
