// Stand-in for com.amplitude.api.Amplitude (Amplitude Android SDK, not served here): hands out
// the one shared client.
package com.amplitude.api;

public class Amplitude {

    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
