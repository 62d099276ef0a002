/*
 * Firebase calls go straight through on the caller's thread, each building a fresh Bundle.
 * Amplitude calls pass through AmplitudeLogger, and before initAmplitude has run they are dropped
 * rather than queued. The multi-value methods pair keys and values by index.
 */
package ir.galnemex.daal.components.analytics;

import android.app.Application;
import android.os.Bundle;

import com.amplitude.api.AmplitudeClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONException;
import org.json.JSONObject;

import ir.galnemex.daal.components.log.LogManager;

/**
 * The app's analytics façade: Firebase events (logFirebase*, logEvent, logMetric) and Amplitude
 * events (logAmplitude*, trackEvent, trackMetric). Amplitude events are sent only after
 * initAmplitude; logAmplitudeEventUnchecked sends without that check.
 */
public class AnalyticsTracker {

    /** The product's Amplitude key is not part of these sources. */
    private static final String AMPLITUDE_API_KEY = "";

    private final AmplitudeClient amplitude;
    private final FirebaseAnalytics firebaseAnalytics;
    private final AmplitudeLogger amplitudeLogger;
    private final Application application;
    private final OneSignalManager oneSignalManager;
    /**
     * The flag is volatile, so once initAmplitude sets it on one thread, log calls on other
     * threads see it without taking the lock.
     */
    private volatile boolean amplitudeInitialized;

    public AnalyticsTracker(AmplitudeClient amplitude, FirebaseAnalytics firebaseAnalytics,
                            AmplitudeLogger amplitudeLogger, Application application,
                            OneSignalManager oneSignalManager) {
        this.amplitude = amplitude;
        this.firebaseAnalytics = firebaseAnalytics;
        this.amplitudeLogger = amplitudeLogger;
        this.application = application;
        this.oneSignalManager = oneSignalManager;
    }

    /**
     * It only logs a debug line when the token is null and does nothing otherwise.
     */
    public void initPush() {
        if (oneSignalManager.getFbToken() == null) {
            LogManager.logDebug("push: no push service token");
        }
    }

    /**
     * Being synchronized, together with the flag check, means two concurrent callers initialize
     * the client once. Every later call does nothing.
     */
    public synchronized void initAmplitude() {
        if (!amplitudeInitialized) {
            amplitude.initialize(application, AMPLITUDE_API_KEY);
            amplitudeInitialized = true;
        }
    }

    public void logFirebaseEvent(String name) {
        firebaseAnalytics.logEvent(name, new Bundle());
    }

    public void logFirebaseEventWithString(String name, String key, String value) {
        logFirebaseEventWithStrings(name, new String[]{key}, new String[]{value});
    }

    /**
     * Keys and values are paired by index. Extra values are ignored, and fewer values throw
     * ArrayIndexOutOfBoundsException; for example, keys {"a","b"} with values {"x"} throws at i =
     * 1.
     */
    public void logFirebaseEventWithStrings(String name, String[] keys, String[] values) {
        Bundle params = new Bundle();
        for (int i = 0; i < keys.length; i++) {
            params.putString(keys[i], values[i]);
        }
        firebaseAnalytics.logEvent(name, params);
    }

    /**
     * This sends to Firebase, whereas trackEvent, with the same signature, sends to Amplitude.
     */
    public void logEvent(String name, String key, String value) {
        logFirebaseEventWithString(name, key, value);
    }

    public void logMetric(String name, String key, long value) {
        Bundle params = new Bundle();
        // putLong keeps the value numeric in the event instead of turning it into text.
        params.putLong(key, value);
        firebaseAnalytics.logEvent(name, params);
    }

    public void logAmplitudeEvent(String name) {
        if (amplitudeInitialized) {
            amplitudeLogger.logEvent(name, null);
        }
    }

    /**
     * This skips the initialized check and hands the event to the logger whatever the state.
     */
    public void logAmplitudeEventUnchecked(String name) {
        amplitudeLogger.logEvent(name, null);
    }

    public void logAmplitudeEventWithString(String name, String key, String value) {
        logAmplitudeEventWithStrings(name, new String[]{key}, new String[]{value});
    }

    /**
     * Properties are built only after the check, so a dropped event costs no JSONObject. The
     * index-pairing rule of logFirebaseEventWithStrings applies here too.
     */
    public void logAmplitudeEventWithStrings(String name, String[] keys, String[] values) {
        if (amplitudeInitialized) {
            JSONObject properties = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                put(properties, keys[i], values[i]);
            }
            amplitudeLogger.logEvent(name, properties);
        }
    }

    public void trackEvent(String name, String key, String value) {
        logAmplitudeEventWithString(name, key, value);
    }

    public void trackMetric(String name, String key, long value) {
        if (amplitudeInitialized) {
            JSONObject properties = new JSONObject();
            // The long is boxed to a Long through the Object parameter of put.
            put(properties, key, value);
            amplitudeLogger.logEvent(name, properties);
        }
    }

    /**
     * A failed put, such as one with a null key, is logged and skipped, so the event is still sent
     * with its other properties.
     */
    private static void put(JSONObject properties, String key, Object value) {
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            LogManager.logWarningWithError("analytics property " + key, e);
        }
    }
}
