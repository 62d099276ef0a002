// Stand-in for com.amplitude.api.AmplitudeClient (Amplitude Android SDK, not served here).
// It reports nowhere: each call writes a log line.
package com.amplitude.api;

import android.content.Context;

import org.json.JSONObject;

import java.util.logging.Logger;

public class AmplitudeClient {

    private static final Logger LOG = Logger.getLogger("Amplitude");

    public AmplitudeClient initialize(Context context, String apiKey) {
        LOG.info("initialize");
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties) {
        LOG.info("logEvent " + eventType + (eventProperties == null ? "" : " " + eventProperties));
    }
}
