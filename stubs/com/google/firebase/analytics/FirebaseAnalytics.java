// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics, not served
// here). It reports nowhere: each event writes a log line.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.logging.Logger;

public final class FirebaseAnalytics {

    private static final Logger LOG = Logger.getLogger("FirebaseAnalytics");
    private static FirebaseAnalytics instance;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        LOG.info("logEvent " + name + (params == null ? "" : " " + params));
    }
}
