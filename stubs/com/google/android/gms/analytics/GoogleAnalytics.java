// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics, not
// served here): the per-process singleton the app injects as its "googleService". The app calls
// no member on it; it reports nowhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }
}
