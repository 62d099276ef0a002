/*
 * Returns the Amplitude SDK's shared default client instead of building a new one.
 */
package ir.galnemex.daal.di.amplitude;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

public class AmplitudeModule {
    static AmplitudeClient createAmplitude() {
        return Amplitude.getInstance();
    }
}
