package ir.galnemex.daal.components.analytics;

import com.amplitude.api.AmplitudeClient;

import org.json.JSONObject;

/**
 * Sends events to Amplitude through the shared client. Properties may be null.
 */
public class AmplitudeLogger {

    private final AmplitudeClient amplitude;

    public AmplitudeLogger(AmplitudeClient amplitude) {
        this.amplitude = amplitude;
    }

    public void logEvent(String name, JSONObject properties) {
        amplitude.logEvent(name, properties);
    }
}
